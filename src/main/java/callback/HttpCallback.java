/*
 * Callback for one HTTP call: the parsed response, or the exception.
 */
package callback;

/**
 * Result of one asynchronous HTTP call, delivered on the main thread.
 */
public interface HttpCallback<T> {
    void onFinish(T response);

    void onError(Exception e);
}
