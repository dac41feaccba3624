/*
 * Builder or getDefault supply the executor, bus and failure class. The constructor looks up the
 * failure class's Throwable constructor once. execute wraps each task so that its exception
 * becomes an instance of that class, tagged with the builder's event object when it is a
 * ResultHolder.
 */
package eventbus;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs tasks on an executor and turns any exception they throw into a failure event, which is
 * posted through eventBus.
 */
public class AsyncExecutor {
    public final Executor executor;
    /**
     * Resolved in the constructor; it must be public, since getConstructor finds only public
     * constructors.
     */
    public final Constructor<?> failureConstructor;
    public final EventBus eventBus;
    /**
     * The object passed to buildWithEvent, which is null when built through build(); it is copied
     * into every failure event that is a ResultHolder.
     */
    public final Object event;

    public AsyncExecutor(Executor executor, EventBus eventBus, Class<?> failureEventClass, Object event) {
        this.executor = executor;
        this.eventBus = eventBus;
        this.event = event;

        try {
            // A missing constructor fails here at construction, not later when a task throws.
            failureConstructor = failureEventClass.getConstructor(Throwable.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Failure event class must have a constructor with one parameter of type Throwable", e);
        }
    }

    /**
     * Each call creates a new builder, so each default instance gets its own new cached thread
     * pool.
     */
    public static AsyncExecutor getDefault() {
        return AsyncExecutor.builder().build();
    }

    public void execute(final ThrowingRunnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    Object errorEvent = e;
                    try {
                        errorEvent = failureConstructor.newInstance(errorEvent);
                    } catch (Exception e1) {
                        // If the failure event cannot be built, the task's exception is logged
                        // first, because the RuntimeException thrown on the executor's thread
                        // carries only the construction failure as its cause.
                        eventBus.getLogger().log(Level.SEVERE, "Original exception:", e);
                        throw new RuntimeException("Could not create failure event", e1);
                    }
                    if (errorEvent instanceof ResultHolder) {
                        ((ResultHolder) errorEvent).setResult(event);
                    }
                    eventBus.post(errorEvent);
                }
            }
        });
    }

    public static AsyncExecutor.Builder builder() {
        return new AsyncExecutor.Builder();
    }

    public interface ThrowingRunnable {
        public void run() throws Exception;
    }

    public static class Builder {
        public Executor executor;
        public Class<?> failureEventClass;
        public EventBus eventBus;

        public AsyncExecutor.Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public AsyncExecutor.Builder setFailureEventClass(Class<?> failureEventClass) {
            this.failureEventClass = failureEventClass;
            return this;
        }

        public AsyncExecutor.Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public AsyncExecutor build() {
            return buildWithEvent(null);
        }

        /**
         * Each unset field gets a default: EventBus.getDefault(), a new cached thread pool,
         * or FailureEvent. The defaults are written back into the builder, so a second build
         * reuses the same pool.
         */
        public AsyncExecutor buildWithEvent(Object event) {
            if (eventBus == null) {
                eventBus = EventBus.getDefault();
            }
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            if (failureEventClass == null) {
                failureEventClass = FailureEvent.class;
            }
            return new AsyncExecutor(executor, eventBus, failureEventClass, event);
        }
    }
}
