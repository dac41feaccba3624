/*
 * Adapts an Rx BiConsumer to success and failure callbacks. accept forwards to onAccept, whose
 * default in CallbackDefaults splits on whether the error is null.
 */
package callback;

import io.reactivex.functions.BiConsumer;

/**
 * A reader-API result as onSuccess or onFailure; onAccept and onAcceptError are the steps between,
 * with their defaults in CallbackDefaults.
 */
public interface ApiCallback<T> extends BiConsumer<T, Object> {
    void onSuccess(T t);

    void onFailure(Throwable th);

    void onAccept(Object t, Object e) throws Exception;

    void onAcceptError(Object t, Throwable th) throws Exception;

    @Override
    default void accept(T t, Object e) throws Exception {
        onAccept(t, e);
    }
}
