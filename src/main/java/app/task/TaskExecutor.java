/*
 * Entry points for running AsyncTask2 instances: one at a time, as a Runnable, in parallel under a
 * shared timeout, or one after another. The parallel and serial paths do not call each task's
 * execute. Instead they run task.doBackground inside helper BaseTasks and post the task's own
 * MSG_START, MSG_SUCCESS or MSG_ERROR, after first storing the result or error on the task. A
 * TaskListener learns the group outcome through the helper's main-thread messages.
 */
package app.task;

import app.async.AsyncTask2;
import app.async.MainThreadHandler;
import app.listener.TaskListener;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 后台任务统一调度接口
 */

public class TaskExecutor {
    public static void runTask(AsyncTask2 task) {
        task.execute();
    }


    /**
     * A parallel run with a fixed wait of 30 seconds; the details are in runTasksWithTimeout.
     */
    public static void runTasks(final TaskListener listener, final AsyncTask2... tasks) {
        runTasksWithTimeout(listener, 30, tasks);
    }

    public static void runWithTimeout(final Runnable runnable, int second) {
        // Main-thread posting is turned off for this wrapper, so its own start, success and error
        // messages are dropped, and second is passed to execute(int).
        BaseTask task = new BaseTask<Void>() {
            @Override
            public Void doBackground() throws Throwable {
                runnable.run();
                return null;
            }
        };
        task.setEnableMainLooper(false);
        task.execute(second);
    }

    public static void runAsync(Runnable runnable) {
        runWithTimeout(runnable, 2);
    }

    /**
     * 启动多个后台任务，并开启一个等待任务等待其完成。存在超时时间，超时时间以最先启动的任务为基础，
     * 这期间所有的任务都完成那么直接执行。如果该期间，一旦有任务超出时限那么，直接取消其所有的任务，
     * 并调用异常回调。
     */
    public static void runTasksWithTimeout(final TaskListener listener, final int timeout, final AsyncTask2... tasks) {
        // A null or empty task list returns at once, and the listener gets no callback.
        if (tasks == null || tasks.length <= 0) {
            return;
        }


        // One count per task. Each helper counts down once on every path that ends normally or
        // with an Exception, so the waiter wakes when the last task finishes.
        final CountDownLatch latch = new CountDownLatch(tasks.length);

        BaseTask<Void> waitTask = new BaseTask<Void>() {
            @Override
            public Void doBackground() throws Throwable {
                // Posted before the wait begins; below it maps to listener.onCancelled.
                sendMessageToMainLooper(TaskListener.MSG_CANCEL, null);
                try {
                    // await returns false on timeout instead of throwing, so the leftover count is
                    // checked. Example: with three tasks and one still running after timeout
                    // seconds, the count is 1 and a TimeoutException is thrown.
                    latch.await(timeout, TimeUnit.SECONDS);
                    if (latch.getCount() > 0) {
                        throw new TimeoutException("task timeout");
                    }
                } catch (Exception e) {
                    // A timeout or an interrupted wait cancels every task and reports the
                    // exception as MSG_ERROR. Tasks that already finished have already posted
                    // their own results.
                    e.printStackTrace();
                    for (AsyncTask2 task : tasks) {
                        task.cancel();
                    }
                    sendMessageToMainLooper(TaskListener.MSG_ERROR, e);
                    return null;
                }

                // Reached only when the count hit zero in time; MSG_START maps to
                // listener.onStart, which here marks completion.
                sendMessageToMainLooper(TaskListener.MSG_START, null);
                return null;
            }

            @Override
            public void onCustomMainLooperMessage(int what, Object msg) {
                if (what == TaskListener.MSG_START && listener != null)
                    listener.onStart();
                if (what == TaskListener.MSG_CANCEL && listener != null)
                    listener.onCancelled();
                if (what == TaskListener.MSG_ERROR && listener != null)
                    listener.onError(msg instanceof Throwable ? (Throwable) msg : new Exception("uncaught exception"));
            }
        };
        // The waiter starts before the helpers, and the latch keeps the count correct even if a
        // helper finishes before await is reached.
        waitTask.execute();


        for (final AsyncTask2 task : tasks) {
            // Each task gets its own helper that calls doBackground directly. The helper's posting
            // is off, so only the wrapped task's messages reach the main thread.
            BaseTask waitSingleTask = new BaseTask() {
                @Override
                public Object doBackground() throws Throwable {
                    try {
                        // Cancellation is checked before start, after start, after the work and on
                        // failure. Once a task is cancelled it posts nothing further, but its
                        // helper still counts down.
                        if (task.isCancelled()) {
                            latch.countDown();
                            return null;
                        }
                        task.sendMessageToMainLooper(MainThreadHandler.MSG_START, null);

                        if (task.isCancelled()) {
                            latch.countDown();
                            return null;
                        }

                        // The result is stored on the task before MSG_SUCCESS is posted.
                        task.setResult(task.doBackground());

                        if (task.isCancelled()) {
                            latch.countDown();
                            return null;
                        }

                        task.sendMessageToMainLooper(MainThreadHandler.MSG_SUCCESS, null);

                    } catch (Exception e) {

                        if (task.isCancelled()) {
                            latch.countDown();
                            return null;
                        }

                        // The error is stored on the task before MSG_ERROR is posted, the same
                        // order used for a result and MSG_SUCCESS.
                        task.setError(e);
                        task.sendMessageToMainLooper(MainThreadHandler.MSG_ERROR, null);
                        latch.countDown();
                        return null;
                    }
                    latch.countDown();
                    return null;
                }
            };
            waitSingleTask.setEnableMainLooper(false);
            waitSingleTask.execute();
        }


    }


    /**
     * Runs the tasks one by one on a single background task, in array order.
     */
    public static void runTasksSerially(final TaskListener listener, final AsyncTask2... tasks) {
        if (tasks == null || tasks.length <= 0)
            return;

        BaseTask<Void> combine = new BaseTask<Void>() {
            @Override
            public Void doBackground() throws Throwable {
                for (AsyncTask2 task : tasks) {
                    try {

                        // A cancelled task cancels the whole chain and ends the loop, so tasks
                        // after it never run.
                        if (task.isCancelled()) {
                            cancel();
                            break;
                        }
                        task.sendMessageToMainLooper(MainThreadHandler.MSG_START, null);

                        if (task.isCancelled()) {
                            cancel();
                            break;
                        }

                        task.setResult(task.doBackground());

                        if (task.isCancelled()) {
                            cancel();
                            break;
                        }

                        task.sendMessageToMainLooper(MainThreadHandler.MSG_SUCCESS, null);

                    } catch (Exception e) {

                        if (task.isCancelled()) {
                            cancel();
                            break;
                        }

                        task.setError(e);
                        task.sendMessageToMainLooper(MainThreadHandler.MSG_ERROR, null);
                        // A failing task posts MSG_ERROR, and the chain goes on with the next task.
                        continue;
                    }

                }

                //task 已经完成了，这里做完成完成
                if (isCancelled()) {
                    // After a cancel, no completion message is posted.
                    return null;
                }
                // Posted once the loop ends, even if some tasks failed, so listener.onStart marks
                // the end of the chain.
                sendMessageToMainLooper(TaskListener.MSG_START, null);
                return null;
            }

            @Override
            public void onCancelled() {
                // A cancelled chain reaches the listener as onError with a "tasks cancel"
                // exception, not as onCancelled.
                if (listener != null) {
                    listener.onError(new Exception("tasks cancel"));
                }
            }

            @Override
            public void onCustomMainLooperMessage(int what, Object msg) {
                if (what == TaskListener.MSG_START && listener != null) {
                    listener.onStart();
                }
                if (what == TaskListener.MSG_CANCEL && listener != null)
                    listener.onCancelled();

            }

        };
        // Posted before execute; it arrives as MSG_CANCEL, which calls listener.onCancelled.
        combine.sendMessageToMainLooper(TaskListener.MSG_CANCEL, null);
        combine.execute();

    }
}
