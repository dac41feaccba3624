/*
 * Implementers supply addDisposable; add is only a shorter name that forwards to it.
 */
package com.zenvirel.free.ireader.ui.base.action;

import io.reactivex.disposables.Disposable;

/**
 * Owns subscriptions and disposes them when it ends (a screen).
 */
public interface DisposableHandler {
    void addDisposable(Disposable d);

    default void add(Disposable d) {
        addDisposable(d);
    }
}
