package com.zenvirel.free.ireader.main;

import ttad.TtAdSplashHandler;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.model.local.BookRepository;
import com.zenvirel.free.ireader.model.objectbox.bean.DownloadTaskBean;
import com.zenvirel.free.ireader.ui.activity.GenderSelActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config.AdServiceHolder;

import app.util.AppExtensionsKt;
import app.util.Logger2;
import app.util.SystemUiUtils;
import app.util.ToastUtils;

import kotlin.Metadata;

import api.AppConfig;

import adv.AdManager;
import adv.AdType;

import baidu.BaiduSplashAdHandler;

import app.ads.chapterend.GdtSplashAdHandler;

import ads.SplashAd2;

import download.DownloadTaskStore;

import com.tbruyelle.rxpermissions2.RxPermissions;

@Metadata(bv = {1, 0, 3}, d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 '2\u00020\u0001:\u0001'B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0013\u001a\u00020\u0014H\u0014J\b\u0010\u0015\u001a\u00020\u0004H\u0016J\b\u0010\u0016\u001a\u00020\u0014H\u0014J\u0018\u0010\u0017\u001a\u00020\u00042\u0006\u0010\u0018\u001a\u00020\u00062\u0006\u0010\u0019\u001a\u00020\u001aH\u0016J\b\u0010\u001b\u001a\u00020\u0014H\u0014J\b\u0010\u001c\u001a\u00020\u0014H\u0014J\u0012\u0010\u001d\u001a\u00020\u00142\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0014J\b\u0010 \u001a\u00020\u0014H\u0014J\u0012\u0010!\u001a\u00020\u00142\b\u0010\"\u001a\u0004\u0018\u00010\u001fH\u0014J\b\u0010#\u001a\u00020\u0014H\u0014J\b\u0010$\u001a\u00020\u0014H\u0014J\b\u0010%\u001a\u00020\u0014H\u0002J\b\u0010&\u001a\u00020\u0014H\u0015R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0006X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006("}, d2 = {"Lcom/zenvirel/free/ireader/main/SplashActivity;", "Lcom/zenvirel/free/ireader/main/BaseSplashActivity;", "()V", "isSkip", "", "layoutId", "", "getLayoutId", "()I", "mBaiduAdSplashDel", "Lcom/zenvirel/free/ireader/common/adv/baiduad/BaiduSplashAdDel;", "mDordevelSplashAdDev", "Lcom/zenvirel/free/ireader/common/adv/dordevel/DordevelSplashAdDev;", "mGdtOpeningAdvDel", "Lcom/zenvirel/free/ireader/common/adv/gdt/GdtOpeningAdvDel;", "mSkipAction", "Ljava/lang/Runnable;", "mTtAdSplashAdDel", "Lcom/zenvirel/free/ireader/common/adv/ttad/del/TTAdSplashAdDel;", "init", "", "isFullScreen", "onDestroy", "onKeyDown", "keyCode", "event", "Landroid/view/KeyEvent;", "onPause", "onRestart", "onRestoreInstanceState", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "onSaveInstanceState", "outState", "onStart", "onStop", "runSplashLogic", "setListener", "Companion", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public final class SplashActivity extends BaseSplashActivity {
    public static final long SPLASH_DELAY_MS = 2000;
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache2;
    public GdtSplashAdHandler gdtSplashAd;
    public BaiduSplashAdHandler baiduSplashAd;
    public SplashAd2 dordevelSplashAd;
    public boolean isSkip;
    public TtAdSplashHandler ttSplashAd;
    public final int layoutId = R.layout.activity_splash;
    public final Runnable mSkipAction = new Runnable() {
        @Override
        public final void run() {
            synchronized (SplashActivity.this) {
                if (!SplashActivity.this.isSkip) {
                    SplashActivity.this.isSkip = true;
                    if (User.INSTANCE.isFirstRun()) {
                        GenderSelActivity.Companion.start(SplashActivity.this);
                    } else {
                        MainActivity.Companion.start(SplashActivity.this);
                    }
                    SplashActivity.this.finish();
                }
            }
        }
    };

    private final void runSplashLogic() {
        BookRepository.INSTANCE.migrateOldBookShelf();
        BookRepository.INSTANCE.migrateOldDownloadTask();
        BookRepository.INSTANCE.migrateOldReadRecord();
        AdType adType = AdManager.INSTANCE.getSplashAdType();
        switch (adType) {
            case GDT:
                this.gdtSplashAd = new GdtSplashAdHandler(this, (TextView) _$_findCachedViewById(R.id.splash_tv_skip), (FrameLayout) _$_findCachedViewById(R.id.fl_adv_container), this.mSkipAction);
                this.gdtSplashAd.load();
                break;
            case TTAD:
                this.ttSplashAd = new TtAdSplashHandler(this, (FrameLayout) _$_findCachedViewById(R.id.fl_adv_container), this.mSkipAction);
                this.ttSplashAd.load();
                break;
            case BDAD:
                this.baiduSplashAd = new BaiduSplashAdHandler(this, (FrameLayout) _$_findCachedViewById(R.id.fl_adv_container), this.mSkipAction);
                this.baiduSplashAd.load();
                break;
            case DORDEVEL:
                this.dordevelSplashAd = new SplashAd2(this, (FrameLayout) _$_findCachedViewById(R.id.fl_adv_container), this.mSkipAction);
                this.dordevelSplashAd.start();
                break;
            case NONE:
                ((TextView) _$_findCachedViewById(R.id.splash_tv_skip)).postDelayed(this.mSkipAction, SPLASH_DELAY_MS);
                break;
        }
        AppConfig.Companion.execute(PreloadTask.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache2 == null) {
            this._$_findViewCache2 = new HashMap();
        }
        View view = (View) this._$_findViewCache2.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache2.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void init() {
        Logger2.log("doms", "SplashActivity init ");
        if (!AppExtensionsKt.isToday(User.INSTANCE.getLastOpenAppTime())) {
            User.INSTANCE.setTodayReadTime(0L);
            User.INSTANCE.setTodayDownloadTimes(0);
            User.INSTANCE.setTodayShareCount(0);
            User.INSTANCE.setTodayWatchVideoAdCount(0);
            User.INSTANCE.setTodayIsSigned(false);
            User.INSTANCE.setTodayChapterEndVideoShowTimes(0);
            User.INSTANCE.setTodayShowedOpeningDialog(false);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_splash_bg)).setImageResource(AdServiceHolder.Companion.getInstance().getSplashBgRes());
        User.INSTANCE.setLastOpenAppTime(System.currentTimeMillis());
        Iterable<DownloadTaskBean> tasks = DownloadTaskStore.INSTANCE.getAllTasks();
        ArrayList<DownloadTaskBean> arrayList = new ArrayList<>();
        for (DownloadTaskBean obj : tasks) {
            if (obj.getStatus() == 1) {
                arrayList.add(obj);
            }
        }
        for (DownloadTaskBean downloadTaskBean : arrayList) {
            downloadTaskBean.setStatus(3);
        }
        SystemUiUtils.setStickyFullscreen(this);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void setListener() {
        Logger2.log("doms", "SplashActivity setListener ");
        new RxPermissions(this).request("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean granted) {
                Logger2.log("doms", "SplashActivity granted: " + granted);
                if (granted == null) {
                    Intrinsics.throwNpe();
                }
                if (granted.booleanValue()) {
                    SplashActivity.this.runSplashLogic();
                    return;
                }
                ToastUtils.show("未授予必要的权限，软件无法正常运行");
                SplashActivity.this.finish();
            }
        }, ErrorLogger.INSTANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isSkip = true;
        GdtSplashAdHandler gdtSplashAdHandler = this.gdtSplashAd;
        if (gdtSplashAdHandler != null) {
            gdtSplashAdHandler.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int i, @NotNull KeyEvent keyEvent) {
        Intrinsics.checkParameterIsNotNull(keyEvent, "event");
        if (!(i == 4 || i == 3)) {
            return super.onKeyDown(i, keyEvent);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("doms", "SplashActivity onPause ");
        GdtSplashAdHandler gdtSplashAdHandler = this.gdtSplashAd;
        if (gdtSplashAdHandler != null) {
            gdtSplashAdHandler.pause();
        }
        BaiduSplashAdHandler baiduSplashAdHandler = this.baiduSplashAd;
        if (baiduSplashAdHandler != null) {
            baiduSplashAdHandler.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.log("doms", "SplashActivity onRestart ");
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        Logger2.log("doms", "SplashActivity onRestoreInstanceState ");
        SplashAd2 splashAd2 = this.dordevelSplashAd;
        if (splashAd2 != null) {
            splashAd2.skip();
        }
        ((TextView) _$_findCachedViewById(R.id.splash_tv_skip)).postDelayed(this.mSkipAction, SPLASH_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("doms", "SplashActivity onResume ");
        GdtSplashAdHandler gdtSplashAdHandler = this.gdtSplashAd;
        if (gdtSplashAdHandler != null) {
            gdtSplashAdHandler.resume();
        }
        TtAdSplashHandler ttAdSplashHandler = this.ttSplashAd;
        if (ttAdSplashHandler != null) {
            ttAdSplashHandler.resume();
        }
        BaiduSplashAdHandler baiduSplashAdHandler = this.baiduSplashAd;
        if (baiduSplashAdHandler != null) {
            baiduSplashAdHandler.resume();
        }
        SplashAd2 splashAd2 = this.dordevelSplashAd;
        if (splashAd2 != null) {
            splashAd2.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Logger2.log("doms", "SplashActivity onSaveInstanceState ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("doms", "SplashActivity onStart ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log("doms", "SplashActivity onStop ");
        TtAdSplashHandler ttAdSplashHandler = this.ttSplashAd;
        if (ttAdSplashHandler != null) {
            ttAdSplashHandler.stop();
        }
        SplashAd2 splashAd2 = this.dordevelSplashAd;
        if (splashAd2 != null) {
            splashAd2.onPause();
        }
    }
}
