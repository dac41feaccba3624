/*
 * Lifecycle callbacks for a task group, whose codes 1001 to 1003 tag the start, cancel and error
 * events.
 */
package app.listener;

/**
 * A group of tasks run by app.task.TaskExecutor: started, cancelled, or failed. Its message codes
 * stay clear of AsyncTask2's own (502 to 506).
 */
public interface TaskListener {
    int MSG_START = 1001;
    int MSG_CANCEL = 1002;
    int MSG_ERROR = 1003;

    void onStart();

    void onCancelled();

    void onError(Throwable error);
}
