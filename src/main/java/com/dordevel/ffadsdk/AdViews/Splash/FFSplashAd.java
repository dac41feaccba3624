/*
 * Abstract base for splash ads that keeps the context, the listener and the container view group,
 * and requires pause, resume and stop hooks from each subclass. The call methods forward click,
 * close and display events to the listener only while one is set and the inherited isClear flag is
 * false, so a cleared item stays silent. Click-through and click-type default to empty strings
 * until a subclass overrides them.
 */
package com.dordevel.ffadsdk.AdViews.Splash;

import android.content.Context;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdItem;

import ad.data.AdData2;

/**
 * 开屏广告基类
 *
 */

public abstract class FFSplashAd extends AdItem {

    public Context context;

    public FFSplashAdListener listener;


    public ViewGroup viewGroup;

    /**
     * Not set by the constructor; FFSplashCtrl copies it onto each item after the factory creates
     * it.
     */
    public boolean isAdapter;

    public FFSplashAd(Context context, int curIndex, String appId, String pid, AdData2 adData, FFSplashAdListener listener, ViewGroup vg) {
        super(context, curIndex, appId, pid, adData);
        this.context = context;
        this.listener = listener;
        this.viewGroup = vg;
    }


    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public void callAdClick() {
        if (listener != null && !isClear) {
            FFAdLogger.d("开屏回调展示点击");
            listener.onAdClick();
        }
    }

    public void callAdClose() {
        if (listener != null && !isClear) {
            FFAdLogger.d("开屏回调广告关闭");
            listener.onAdClose();
        }
    }

    public void callAdDisplay() {
        if (listener != null && !isClear) {
            FFAdLogger.d( "开屏回调展示成功");
            listener.onAdDisplay();
        }
    }


    /**
     * FFSplashCtrl returns this value to callers, so a subclass without click data yields "".
     */
    public String getClickThrough() {
        return "";
    }

    public String getClickType() {
        return "";
    }
}
