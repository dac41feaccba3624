/*
 * Lifecycle hooks for a task: start, success with its result, error, cancel.
 */
package app.async;

public interface TaskCallback<Result>{
    void onStart();

    void onSuccess(Result result);

    void onError(String msg, Throwable error);

    void onCancelled();
}
