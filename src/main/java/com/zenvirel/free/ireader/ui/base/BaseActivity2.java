package com.zenvirel.free.ireader.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvirel.free.ireader.ui.base.action.DisposableHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's screens: the layout of getLayoutId, then init, initView, initData and setListener;
 * subscriptions end with the screen.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements DisposableHandler {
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
        if (isFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        _$_clearFindViewByIdCache();
        super.onDestroy();
    }

    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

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
