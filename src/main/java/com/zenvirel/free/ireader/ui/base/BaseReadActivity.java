/*
 * Base activity for screens that want a transparent status bar and a portrait layout. onCreate
 * runs a fixed sequence: optional EventBus registration, window setup, content view and status bar
 * styling, then the subclass hooks init, ButterKnife binding, toolbar setup, initViews, initData
 * and setListener. Subclasses change behavior by overriding the boolean flags and the empty hooks.
 * onDestroy undoes the registration, the binding and any Rx subscriptions collected through
 * addDisposable, and onResume and onPause report to the MobclickAgent analytics.
 */
package com.zenvirel.free.ireader.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.free.hkxiaoshuo.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import action.DisposableHandler;

import app.util.StatusBarUtils;

import statusbar.StatusBarHelper;
import event.EventBusUtils;

public abstract class BaseReadActivity extends AppCompatActivity implements DisposableHandler {
    public static final int NONE = -1;
    public Toolbar toolbar;
    public Unbinder unbinder;
    /**
     * Created lazily by addDisposable, so it stays null for activities that never add one.
     */
    public CompositeDisposable disposables;
    
    /**
     * 获取布局文件
     */
    @LayoutRes
    public abstract int getContentViewId();
    
    /**
     * 是否使用EventBus
     */
    public boolean isEventBusEnabled() {
        return false;
    }
    
    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return false;
    }
    
    /**
     * 是否状态栏暗黑
     */
    public boolean isDarkStatusBar() {
        return false;
    }
    
    /**
     * 初始化参数
     */
    public void init(Bundle savedInstanceState) {
    }
    
    /**
     * 初始化布局
     */
    public void initViews() {
    }
    
    /**
     * 初始化数据
     */
    public void initData() {
    }
    
    /**
     * 设置监听
     */
    public void setListener() {
    }
    
    @java.lang.Override()
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy unregisters under the same flag, so the flag must return the same value for
        // the whole life of the activity.
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature must come before setContentView, which Android enforces by
            // throwing if content was already added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getContentViewId());
        Window window = getWindow();
        if (window != null) {
            // Devices before Lollipop keep this translucent flag; Lollipop and later clear it
            // again below and use a transparent status bar color instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0 以上改为透明状态栏，内容延伸到状态栏下方
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (isDarkStatusBar()) {
            StatusBarHelper.setDarkMode(this);
        } else {
            StatusBarHelper.setLightMode(this);
        }
        // init runs before ButterKnife.bind, so views are not yet bound inside init.
        init(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initToolbar();
        initViews();
        initData();
        setListener();
    }
    
    private void initToolbar() {
        // Looked up by the fixed id R.id.toolbar; layouts without that id skip all toolbar setup
        // and leave toolbar null.
        toolbar = ButterKnife.findById(this, R.id.toolbar);
        Toolbar found = toolbar;
        if (found != null) {
            setupToolbar(found);
            onToolbarReady(toolbar);
            // Runs after onToolbarReady, so a title set there is overwritten with an empty one.
            getSupportActionBar().setTitle("");
        }
    }
    
    /**
     * 当Toolbar准备就绪的时候调用此方法，如果你需要在Toolbar上填充数据
     * 可以重载此方法
     *
     * @param toolbar AppCompatActivity中的Toolbar
     */
    public void onToolbarReady(Toolbar toolbar) {
    }
    
    @java.lang.Override()
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Once onDestroy has disposed the container, anything added here is disposed immediately.
        disposables.add(disposable);
    }
    
    /**
     * 设置toolbar
     */
    public ActionBar setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The up arrow enabled above finishes the activity when tapped.
        toolbar.setNavigationOnClickListener(view -> finish());
        return actionBar;
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
        // unbinder is set in onCreate, so onDestroy expects onCreate to have reached the bind
        // step.
        unbinder.unbind();
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
    }
    
    @java.lang.Override()
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    public void setStatusBarColor(int color) {
        // color is a color resource id, resolved to an ARGB value before being passed on.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, color));
    }
    
    /**
     * 简化跳转Activity的方法
     */
    public void navigateTo(Class<? extends AppCompatActivity> activity) {
        // Starts the target with an explicit intent that carries no extras.
        startActivity(new Intent(this, activity));
    }
    
    public BaseReadActivity() {
        super();
    }
}
