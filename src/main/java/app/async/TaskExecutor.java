/*
 * Executor backed by a ThreadPoolExecutor whose pool sizes follow the CPU count and whose default
 * queue is a PriorityBlockingQueue. AsyncTask2 submits its PriorityRunnable objects here, and once
 * the core threads are busy the queue hands them out highest priority first. removeTask takes a
 * still-queued runnable out of that same queue.
 */
package app.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor implements Executor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, kept between 3 and 5; with 8 CPUs min(7, 5) gives 5,
     * with 2 CPUs max(3, 1) gives 3.
     */
    public static final int CORE_POOL_SIZE = Math.max(3, Math.min(CPU_COUNT - 1, 5));
    /**
     * With one CPU this is 2, below the core size of 3, which the constructor resolves by raising
     * the maximum.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2;
    public static final int KEEP_ALIVE_SECONDS = 3;
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactoryImpl();

    public ThreadPoolExecutor threadPool;
    /**
     * Passed as the initial capacity when the constructor builds its own PriorityBlockingQueue.
     */
    public int queueCapacity = 64;
    public BlockingQueue<Runnable> workQueue;


    public TaskExecutor() {
        this(0, null, null);
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }


    public TaskExecutor(int capacity, BlockingQueue<Runnable> queue, RejectedExecutionHandler handler) {

        // A capacity of 0 means a size chosen from the CPU count: 256 from 8 CPUs, 128 from 4,
        // otherwise 64.
        if (capacity == 0) {
            if (CPU_COUNT >= 8) {
                queueCapacity = 256;
            } else if (CPU_COUNT >= 4) {
                queueCapacity = 128;
            } else {
                queueCapacity = 64;
            }
        } else {
            // Values from 1 to 63 are raised to 64; 64 and above, and negative values, are kept as
            // given.
            if (capacity > 0 && capacity < 64) {
                queueCapacity = 64;
            } else {
                queueCapacity = capacity;
            }
        }

        if (queue == null) {
            workQueue = new PriorityBlockingQueue<>(queueCapacity);
        } else {
            this.workQueue = queue;
        }

        if (handler == null) {
            // When no handler is given, a rejected task makes the pool drop the oldest queued task
            // and retry the new one.
            handler = new ThreadPoolExecutor.DiscardOldestPolicy();
        }

        //初始化时候 为了保证  maximumPoolSize >= corePoolSize
        int maximumPoolSize = -1;
        // ThreadPoolExecutor rejects a maximum below the core size, so the maximum is raised to
        // the core size when needed.
        if (MAX_POOL_SIZE < CORE_POOL_SIZE) {
            maximumPoolSize = CORE_POOL_SIZE;
        } else {
            maximumPoolSize = MAX_POOL_SIZE;
        }

        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, maximumPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                workQueue, THREAD_FACTORY, handler);
    }


    /**
     * Only tasks still waiting in the queue can be removed; a task already taken by a thread keeps
     * running.
     */
    public void removeTask(Runnable task) {
        try {
            if (workQueue != null && task != null) {
                workQueue.remove(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ThreadFactoryImpl implements ThreadFactory {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered from 1 across every pool built in this process, since the
            // factory is static.
            return new Thread(r, "taskthread#" + threadNumber.getAndIncrement());
        }

    }
}
