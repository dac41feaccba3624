/*
 * Controller that the BaseAdController machinery drives for the "OPEN_SCREEN" slot. For each
 * AdData2 it asks FFSplashFactory for a matching FFSplashAd and copies isAdapter onto it. Errors
 * are passed to the base handler first and then to the listener as a code string. The controller
 * destroys itself once its container is detached from the window, which ends the splash flow for
 * that container.
 */
package com.dordevel.ffadsdk.AdViews.Splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

/**
 * 开屏控制器
 *
 */

public class FFSplashCtrl extends BaseAdController {

    public FFSplashAdListener listener;

    public ViewGroup viewGroup;
    public boolean isAdapter;

    public FFSplashCtrl(Context context,ViewGroup viewGroup, FFSplashAdListener listener,boolean isAdapter) {
        super(context, "OPEN_SCREEN", true, "ktsplsCachekey");
        this.listener = listener;
        this.viewGroup = viewGroup;
        this.isAdapter = isAdapter;

        // Detaching the container stops the whole flow through destroy(); the listener then
        // removes itself, so this runs at most once.
        this.viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                destroy();
                FFSplashCtrl.this.viewGroup.removeOnAttachStateChangeListener(this);
                FFAdLogger.d("ViewGroup被移除，即不显示再屏幕内，则暂停整个流程");
            }
        });
    }

    @Override
    public void errHandler(final AdError2 e) {
        super.errHandler(e);
        if (listener != null) {
            FFAdLogger.d( "开屏回调错误");
            // The listener receives only the code; for example, code 10007 becomes "错误码：10007".
            listener.onAdFailed("错误码：" + e.getCode());
        }
    }

    public String getClickThrough() {
        // Returns "" while no ad item has been selected yet.
        if(curAdItem != null){
            return getCurAdItem().getClickThrough();
        }
        return "";
    }

    public String getClickType() {
        if(curAdItem != null){
            return getCurAdItem().getClickType();
        }
        return "";
    }

    @Override
    public FFSplashAd getCurAdItem(AdData2 adData) {
        FFSplashAd mFFSplashAd = FFSplashFactory.getAd(context, appId, adId, adData, curIndex, listener,viewGroup);
        // The factory returns null for an unknown type or platform, or when the class cannot be
        // built, so the flag is set only on a real item.
        if (mFFSplashAd != null) {
            mFFSplashAd.isAdapter = isAdapter;
        }
        return mFFSplashAd;
    }

    public FFSplashAd getCurAdItem() {
        // The cast holds because items for this controller come from getCurAdItem(AdData2), which
        // only returns FFSplashAd or null.
        return (FFSplashAd) curAdItem;
    }

}
