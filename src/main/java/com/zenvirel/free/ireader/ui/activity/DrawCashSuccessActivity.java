package com.zenvirel.free.ireader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \n2\u00020\u0001:\u0001\nB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0007\u001a\u00020\bH\u0014J\b\u0010\t\u001a\u00020\bH\u0014R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/zenvirel/free/ireader/ui/activity/DrawCashSuccessActivity;", "Lcom/zenvirel/free/ireader/ui/base/BaseActivity2;", "()V", "layoutId", "", "getLayoutId", "()I", "init", "", "setListener", "Companion", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public final class DrawCashSuccessActivity extends BaseActivity2 {
    public final int layoutId = R.layout.activity_draw_cash_success;
    public HashMap _$_findViewCache;
    public static final DrawCashSuccessActivity.DrawCashSuccessLauncher launcher = new DrawCashSuccessActivity.DrawCashSuccessLauncher((DefaultConstructorMarker)null);

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void init() {
    }

    @Override
    public void setListener() {
    }

    // Looks a view up once and keeps it by its id
    @Override
    public View findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void clearCachedViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public static final class DrawCashSuccessLauncher {
        public final void start(@NotNull Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intent intent = new Intent(activity, DrawCashSuccessActivity.class);
            activity.startActivity(intent);
        }

        public DrawCashSuccessLauncher() {
        }

        public DrawCashSuccessLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
