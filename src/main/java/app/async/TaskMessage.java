package app.async;

/**
 * Pairs a task with an optional payload as a message's obj, so the handler knows which task to
 * call.
 */
public class TaskMessage<Result> {

    public AsyncTask2<Result> task;
    public Object payload;

    public TaskMessage(AsyncTask2<Result> task) {
        this(task, null);
    }

    public TaskMessage(AsyncTask2<Result> task, Object payload) {
        this.task = task;
        this.payload = payload;
    }
}
