/*
 * RxJava error consumer that only writes the throwable's string form to the debug log, swallowing
 * the error.
 */
package com.zenvirel.free.ireader.main;

import io.reactivex.functions.Consumer;

import app.util.Logger2;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger2.debug(String.valueOf(th));
    }
}
