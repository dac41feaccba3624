package com.zenvirel.free.ireader.ui.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to the RxJava success Consumer that BaseFragment2.go pairs with
 * ErrorConsumer when subscribing to a Single.
 */
public final class SuccessConsumer<T> implements Consumer<T> {
    public final Function1 consumer;
    
    @Override
    public final void accept(T t) {
        consumer.invoke(t);
    }
    
    public SuccessConsumer(Function1 consumer) {
        this.consumer = consumer;
    }
}
