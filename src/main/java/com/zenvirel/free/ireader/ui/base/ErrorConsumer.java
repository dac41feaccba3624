/*
 * Adapts a Kotlin one-argument function to the RxJava error Consumer, so BaseFragment2 can pass a
 * caller's error handler to Single.subscribe.
 */
package com.zenvirel.free.ireader.ui.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ErrorConsumer<T> implements Consumer<java.lang.Throwable> {
    public final Function1 errorConsumer;
    
    @Override
    public final void accept(java.lang.Throwable t) {
        errorConsumer.invoke(t);
    }
    
    public ErrorConsumer(Function1 errorConsumer) {
        this.errorConsumer = errorConsumer;
    }
}
