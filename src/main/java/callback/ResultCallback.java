/*
 * A single-method callback, so it can be supplied as a lambda.
 */
package callback;

/**
 * The result of an action that the user went through, such as a reward video.
 */
public interface ResultCallback<T> {
    void accept(T result);
}
