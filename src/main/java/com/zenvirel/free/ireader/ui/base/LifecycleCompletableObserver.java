/*
 * Used by BaseFragment2.go on a Completable, which subscribes with it and does not track the
 * result itself; onSubscribe is where the disposable reaches the fragment.
 */
package com.zenvirel.free.ireader.ui.base;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import callback.RxFunctions;

/**
 * Completable 的观察者：订阅时交给 Fragment 统一释放，完成时执行 action，出错时交给默认错误处理
 */
public final class LifecycleCompletableObserver implements CompletableObserver {
    public final BaseFragment2 fragment;
    public final Function0 action;
    
    @Override
    public void onSubscribe(@NotNull()
    Disposable d) {
        // If the fragment's container was already disposed in onDestroy, this subscription is
        // disposed at once.
        fragment.addDisposable(d);
    }
    
    @Override
    public void onError(@NotNull()
    Throwable e) {
        RxFunctions.INSTANCE.accept(e);
    }
    
    @Override
    public void onComplete() {
        action.invoke();
    }
    
    public LifecycleCompletableObserver(BaseFragment2 fragment, Function0 action) {
        this.fragment = fragment;
        this.action = action;
    }
}
