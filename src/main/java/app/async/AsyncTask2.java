/*
 * Runs doBackground on a pool thread and reports each stage of its life on the Android main
 * thread. executeOnExecutor marks the task executed and posts a start message. It then wraps the
 * work in a PriorityRunnable and hands it to an executor, the shared TaskExecutor by default. The
 * worker stores the result or throwable in fields and posts a success or error message. Every
 * message carries the task in a TaskMessage to one lazily created MainThreadHandler, which calls
 * the matching abstract method; the cancel flag is checked by both the worker and the handler.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * android 异步任务 并不适用所有场景,简单封装android的异步任务类
 * 整体分为2个部分
 * 一部分负责在子线程执行 doBackground方法
 * 一部分是 Hanlder 类用于接收辅助线程的执行消息  在UI线程执行
 */

public abstract class AsyncTask2<Result> {

    /**
     * Created on first use by getHandler under the class lock, so callers should go through
     * getHandler rather than read this field.
     */
    public static MainThreadHandler sHandler;

    /**
     * Set only by cancel and never cleared, so once it is set executeOnExecutor refuses to start
     * the task.
     */
    public AtomicBoolean isCancelled = new AtomicBoolean(false);
    /**
     * Set by the first executeOnExecutor and never reset, so later calls on the same instance
     * return without submitting anything.
     */
    public AtomicBoolean isExecuted = new AtomicBoolean(false);
    public TaskCallback callBack;
    public PriorityRunnable mRunnable;
    /**
     * Written on the worker thread and read on the main thread by the handler after the error
     * message arrives.
     */
    public Throwable throwable;
    public Result result;
    /**
     * Read when the runnable is built, so changing it after the task is submitted does not reorder
     * the queued work.
     */
    public int priority = TaskPriority.PRIORITY_NORMAL;

    public static final TaskExecutor sDefaultExecutor = new TaskExecutor();

    /**
     * Always binds to the main looper, whatever thread calls it, so every callback runs on the UI
     * thread.
     */
    public static Handler getHandler() {
        synchronized (AsyncTask2.class) {
            if (sHandler == null) {
                sHandler = new MainThreadHandler(Looper.getMainLooper());
            }
            return sHandler;
        }
    }

    public abstract Result doBackground() throws Throwable;

    /**
     * Only sets the flag and posts a cancel message; a doBackground already running keeps going,
     * and its outcome is dropped by the later checks.
     */
    public synchronized void cancel() {
        if (!isCancelled.get()) {

            isCancelled.compareAndSet(false, true);

            //send cancel message  to android main Thread
            sendMessageToMainLooper(MainThreadHandler.MSG_CANCELLED);
        }
    }

    public abstract void onStart();


    public abstract void onSuccess(Result result);

    public abstract void onError(String msg, Throwable error);

    public abstract void onCancelled();

    /**
     * 在UI线程处理自定义消息
     */
    public abstract void onCustomMainLooperMessage(int arg, Object obj);


    public final boolean isCancelled() {
        return isCancelled.get();
    }

    public final void execute() {
        executeOnExecutor(sDefaultExecutor);
    }

    public void executeOnExecutor(Executor executor) {
        // Already started or already cancelled tasks return silently, with no callback.
        if (isExecuted() || isCancelled()) {
            return;
        } else {
            isExecuted.compareAndSet(false, true);

            //send start message  to android main Thread
            sendMessageToMainLooper(MainThreadHandler.MSG_START);

            // All messages share one handler queue in send order, and the start message is sent
            // before the work is submitted, so onStart is delivered before onSuccess or onError.
            mRunnable = new PriorityRunnable(getPriority(), new Runnable() {
                @Override
                public void run() {
                    try {
                        // Skips the work if cancel came while the runnable waited in the queue.
                        if (isCancelled()) {
                            return;
                        }

                        result = doBackground();

                        // A cancel during doBackground discards the result without posting
                        // success.
                        if (isCancelled()) {
                            return;
                        }

                        //send success message  to android main Thread
                        sendMessageToMainLooper(MainThreadHandler.MSG_SUCCESS);
                    } catch (Throwable e) {
                        // Failures after a cancel are swallowed, so onError never follows a cancel
                        // from here.
                        if (isCancelled()) {
                            return;
                        }

                        throwable = e;

                        e.printStackTrace();
                        //send error message  to android main Thread
                        sendMessageToMainLooper(MainThreadHandler.MSG_ERROR);
                    }
                }
            });

            executor.execute(mRunnable);
        }
    }

    public TaskCallback getCallBack() {
        return callBack;
    }

    public final boolean isExecuted() {
        return isExecuted.get();
    }

    public final Throwable getError() {
        return throwable;
    }

    public int getPriority() {
        return priority;
    }

    public final Result getResult() {
        return result;
    }

    public final void execute(int priority) {
        // The priority is set before execute builds the runnable, so it decides where the task
        // sits in the priority queue.
        setPriority(priority);
        execute();
    }

    public void sendMessageToMainLooper(int msg) {
        sendMessageToMainLooper(msg, null);
    }

    public void sendMessageToMainLooper(int msg, Object obj) {
        // The payload reaches the task only through onCustomMainLooperMessage, for codes the
        // handler does not treat as lifecycle messages.
        Message message = getHandler().obtainMessage(msg, new TaskMessage(this, obj));
        message.sendToTarget();
    }

    public void setCallBack(TaskCallback callBack) {
        this.callBack = callBack;
    }

    public void setError(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setPriority(int priority) {
        // Out-of-range values are not clamped but reset; for example 7 or -1 both become
        // PRIORITY_NORMAL (2).
        if (priority > TaskPriority.PRIORITY_HIGHEST || priority < TaskPriority.PRIORITY_LOWEST) {
            this.priority = TaskPriority.PRIORITY_NORMAL;
            return;
        }
        this.priority = priority;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
