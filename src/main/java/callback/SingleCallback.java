/*
 * Implements BiConsumer so it can be passed straight to Single.subscribe. accept sends a null
 * error to onSuccess and anything else to onError.
 */
package callback;

import io.reactivex.functions.BiConsumer;

/**
 * A Single's result as onSuccess or onError.
 */
public interface SingleCallback<T> extends BiConsumer<T, Throwable> {
    void onSuccess(T t);

    void onError(Throwable throwable);

    @Override
    default void accept(T t, Throwable e) throws Exception {
        CallbackDefaults.accept(this, t, e);
    }
}
