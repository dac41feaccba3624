/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; each accepted value goes to the
 * function and its result is dropped.
 */
package com.zenvirel.free.ireader.ui.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerWrapper<T> implements Consumer<T> {
    public final Function1 consumer;
    
    @Override
    public final void accept(T t) {
        consumer.invoke(t);
    }
    
    public ConsumerWrapper(Function1 consumer) {
        this.consumer = consumer;
    }
}
