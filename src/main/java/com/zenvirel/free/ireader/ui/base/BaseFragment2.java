package com.zenvirel.free.ireader.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;

import action.DisposableHandler;

import callback.RxFunctions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.Metadata;

import util.RxBus;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0003\n\u0000\n\u0002\u0010\u000b\n\u0000\b&\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016J\b\u0010\n\u001a\u00020\u000bH%J\u0012\u0010\f\u001a\u00020\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u000eH$J\u0012\u0010\u000f\u001a\u00020\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016J&\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0006\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u00152\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0017J\b\u0010\u0016\u001a\u00020\u0007H\u0016J\b\u0010\u0017\u001a\u00020\u0007H$J3\u0010\u0018\u001a\u00020\u0007\"\u0004\b\u0000\u0010\u00192\f\u0010\u001a\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001b2\u0014\b\u0004\u0010\u001c\u001a\u000e\u0012\u0004\u0012\u0002H\u0019\u0012\u0004\u0012\u00020\u00070\u001dH\u0086\bJ\u001d\u0010\u001e\u001a\u00020\u0007*\u00020\u001f2\u000e\b\u0006\u0010 \u001a\b\u0012\u0004\u0012\u00020\u00070!H\u0086\bJ*\u0010\u001e\u001a\u00020\u0007\"\u0004\b\u0000\u0010\u0019*\b\u0012\u0004\u0012\u0002H\u00190\"2\u0012\u0010\u001c\u001a\u000e\u0012\u0004\u0012\u0002H\u0019\u0012\u0004\u0012\u00020\u00070\u001dJ*\u0010\u001e\u001a\u00020\u0007\"\u0004\b\u0000\u0010\u0019*\b\u0012\u0004\u0012\u0002H\u00190#2\u0012\u0010\u001c\u001a\u000e\u0012\u0004\u0012\u0002H\u0019\u0012\u0004\u0012\u00020\u00070\u001dJL\u0010\u001e\u001a\u00020\u0007\"\u0004\b\u0000\u0010\u0019*\b\u0012\u0004\u0012\u0002H\u00190#2\u0012\u0010\u001c\u001a\u000e\u0012\u0004\u0012\u0002H\u0019\u0012\u0004\u0012\u00020\u00070\u001d2\u0016\b\u0002\u0010$\u001a\u0010\u0012\u0004\u0012\u00020%\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u001d2\b\b\u0002\u0010&\u001a\u00020\'R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006("}, d2 = {"Lcom/zenvirel/free/ireader/ui/base/BaseFragment2;", "Landroid/support/v4/app/Fragment;", "Lcom/zenvirel/free/ireader/ui/base/action/DisposableHandler;", "()V", "mDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "addDisposable", "", "d", "Lio/reactivex/disposables/Disposable;", "getContentViewId", "", "init", "savedInstanceState", "Landroid/os/Bundle;", "onActivityCreated", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onDestroy", "setListener", "subscribeEvent", "T", "clz", "Ljava/lang/Class;", "consumer", "Lkotlin/Function1;", "go", "Lio/reactivex/Completable;", "action", "Lkotlin/Function0;", "Lio/reactivex/Observable;", "Lio/reactivex/Single;", "errorConsumer", "", "isDefaultErrorConsumer", "", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public abstract class BaseFragment2 extends Fragment implements DisposableHandler {
    public HashMap _$_findViewCache;
    public final CompositeDisposable mDisposable = new CompositeDisposable();
    
    @Override()
    public void addDisposable(@org.jetbrains.annotations.Nullable()
    io.reactivex.disposables.Disposable d) {
        if (d != null) {
            mDisposable.addAll(d);
        }
    }
    
    @Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
        setListener();
    }
    
    @org.jetbrains.annotations.Nullable()
    @android.support.annotation.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        mDisposable.dispose();
    }
    
    public abstract void init(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState);
    
    @android.support.annotation.LayoutRes()
    public abstract int getContentViewId();
    
    public abstract void setListener();
    
    public final <T extends java.lang.Object>void go(@org.jetbrains.annotations.NotNull()
    io.reactivex.Single<T> $this$go, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        addDisposable($this$go.subscribe(new ConsumerWrapper<>(consumer), RxFunctions.INSTANCE));
    }
    
    public final <T extends java.lang.Object>void go(@org.jetbrains.annotations.NotNull()
    io.reactivex.Single<T> $this$go, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Throwable, kotlin.Unit> errorConsumer, boolean isDefaultErrorConsumer) {
        if (!isDefaultErrorConsumer && errorConsumer != null) {
            addDisposable($this$go.subscribe(new SuccessConsumer<>(consumer), new ErrorConsumer<>(errorConsumer)));
            return;
        }
        addDisposable($this$go.subscribe(new ResultObserver(consumer, errorConsumer)));
    }
    
    // 默认参数：位 2 未传 errorConsumer 时为 null，位 4 未传 isDefaultErrorConsumer 时为 true
    public static void go$default(BaseFragment2 fragment, io.reactivex.Single $this$go,
    kotlin.jvm.functions.Function1 consumer, kotlin.jvm.functions.Function1 errorConsumer,
    boolean isDefaultErrorConsumer, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: go");
        }
        fragment.go($this$go, consumer, (mask & 2) != 0 ? null : errorConsumer, (mask & 4) != 0 ? true : isDefaultErrorConsumer);
    }
    
    public final <T extends java.lang.Object>void go(@org.jetbrains.annotations.NotNull()
    io.reactivex.Observable<T> $this$go, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        addDisposable($this$go.subscribe(new SubscribeConsumer<>(consumer), RxFunctions.INSTANCE));
    }
    
    public final void go(@org.jetbrains.annotations.NotNull()
    io.reactivex.Completable $this$go, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        $this$go.subscribe(new LifecycleCompletableObserver(this, action));
    }
    
    // 默认参数：位 1 未传 action 时使用空实现
    public static void go$default(BaseFragment2 fragment, io.reactivex.Completable $this$go,
    kotlin.jvm.functions.Function0 action, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: go");
        }
        if ((mask & 1) != 0) {
            action = EmptyAction.INSTANCE;
        }
        $this$go.subscribe(new LifecycleCompletableObserver(fragment, action));
    }
    
    public final <T extends java.lang.Object>void subscribeEvent(@org.jetbrains.annotations.NotNull()
    java.lang.Class<T> clz, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        addDisposable(RxBus.Companion.getBus().ofType(clz).subscribe(consumer::invoke, Throwable::printStackTrace));
    }
    
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public void clearViews() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
