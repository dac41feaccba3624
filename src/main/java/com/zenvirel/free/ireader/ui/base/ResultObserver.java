/*
 * Single callback that routes success to consumer and failure to an optional errorHandler;
 * BaseFragment2.go builds one when no separate error consumer is used, and the errorConsumer it
 * passes may be null.
 */
package com.zenvirel.free.ireader.ui.base;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import callback.CallbackDefaults;
import callback.SingleCallback;

public final class ResultObserver implements SingleCallback {
    public final Function1 consumer;
    public final Function1 errorHandler;
    
    @Override
    public void onError(@NotNull()
    Throwable throwable) {
        Function1 handler = errorHandler;
        // With a null handler the error is ignored here, and no default error consumer is called.
        if (handler != null) {
            handler.invoke(throwable);
        }
    }
    
    @Override
    public void onSuccess(Object t) {
        consumer.invoke(t);
    }
    
    @Override
    public void accept(Object t, Object e) throws Exception {
        CallbackDefaults.accept(this, t, e);
    }
    
    @Override
    public void accept(Object t, Throwable e) throws Exception {
        CallbackDefaults.accept(this, t, e);
    }
    
    public ResultObserver(Function1 consumer, Function1 errorHandler) {
        this.consumer = consumer;
        this.errorHandler = errorHandler;
    }
}
