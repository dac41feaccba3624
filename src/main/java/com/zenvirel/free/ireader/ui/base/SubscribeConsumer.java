package com.zenvirel.free.ireader.ui.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to an RxJava Consumer; BaseFragment2.go uses it for each
 * item an Observable emits.
 */
public final class SubscribeConsumer<T> implements Consumer<T> {
    public final Function1 consumer;
    
    @Override
    public final void accept(T t) {
        consumer.invoke(t);
    }
    
    public SubscribeConsumer(Function1 consumer) {
        this.consumer = consumer;
    }
}
