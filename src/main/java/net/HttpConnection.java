/*
 * Used as a BiConsumer, accept chooses a branch by the throwable alone. A null throwable means
 * success, even when data is null too.
 */
package net;

import io.reactivex.functions.BiConsumer;

/**
 * A reader-API call's answer as onSuccess or onFailure.
 */
public interface HttpConnection<T> extends BiConsumer<T, Throwable> {
    void onSuccess(T data);

    void onFailure(Throwable throwable);

    @Override
    default void accept(T data, Throwable throwable) {
        if (throwable == null) {
            onSuccess(data);
        } else {
            onFailure(throwable);
        }
    }
}
