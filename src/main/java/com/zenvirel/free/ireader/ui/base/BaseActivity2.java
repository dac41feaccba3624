/*
 * Subclasses give a layout id and override only the hooks they need, since every hook here is
 * empty. Subscriptions reach one CompositeDisposable owned by the screen through addDisposable or
 * requestDefault, and onDestroy clears it before the base destroy runs. The view lookup helpers
 * all end in findViewById, and no cache is kept.
 */
package com.zenvirel.free.ireader.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvirel.free.ireader.ui.base.action.DisposableHandler;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's screens: the layout of getLayoutId, then init, initView, initData and setListener;
 * subscriptions end with the screen.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements DisposableHandler {
    /**
     * Cleared, not disposed, in onDestroy; clear still disposes every subscription it holds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, because a
        // window feature has to be requested before any content is added.
        if (isFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The hooks run after setContentView, so each of them can already find the layout's views.
        init();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions first stops their callbacks from reaching the views of a
        // destroyed screen.
        disposables.clear();
        _$_clearFindViewByIdCache();
        super.onDestroy();
    }

    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * Subscribes a request for the screen. Bit 2 of mask leaves errorConsumer out, bit 4 leaves
     * isDefaultErrorConsumer at true: then the result goes through one ResultObserver, which hands
     * an error to errorConsumer when there is one.
     */
    public static <T> void requestDefault(BaseActivity2 activity, Single<T> single, Function1<? super T, Unit> consumer,
                                          Function1<? super Throwable, Unit> errorConsumer, boolean isDefaultErrorConsumer,
                                          int mask, Object handler) {
        // Worked example: with mask 6 and isDefaultErrorConsumer false, errorConsumer is dropped
        // and the flag is forced to true, so the ResultObserver branch runs with a null error
        // consumer.
        if ((mask & 2) != 0) {
            errorConsumer = null;
        }
        if ((mask & 4) != 0) {
            isDefaultErrorConsumer = true;
        }
        // Only a non-null errorConsumer with the default flag off gets its own ErrorConsumer. For
        // example, mask 0 with the flag false and a consumer given takes this branch.
        if (!isDefaultErrorConsumer && errorConsumer != null) {
            activity.addDisposable(single.subscribe(new SuccessConsumer<>(consumer), new ErrorConsumer<>(errorConsumer)));
        } else {
            activity.addDisposable(single.subscribe(new ResultObserver(consumer, errorConsumer)));
        }
    }

    /**
     * Each call does a fresh findViewById, so the clear method below has nothing to clear.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }

    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    public void clearCachedViews() {
        _$_clearFindViewByIdCache();
    }

    public void clearViewCache() {
        _$_clearFindViewByIdCache();
    }
}
