/*
 * Public entry point for splash ads, wrapping FFSplashCtrl through AdWrapper. Each requestAd
 * builds a fresh controller for the given container and listener, copies the current timeout into
 * it and starts the request. Lifecycle calls and click queries go to whichever controller and ad
 * item are current, and do nothing or return "" when there are none. setTimeout must be called
 * before requestAd, because the value is copied only when a request starts.
 */
package com.dordevel.ffadsdk.AdViews.Splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdWrapper;

public class FFSplashManager extends AdWrapper<FFSplashCtrl> {
    /**
     * Defaults to 0 and is copied into each new controller at request time; later changes do not
     * affect a request already running.
     */
    public int timeout = 0;

    public FFSplashManager(Context ctx) {
        super(ctx);
    }

    @Deprecated
    public static FFSplashManager getInstance(Context context) {
        return new FFSplashManager(context);
    }


    public void onPause() {
        // A no-op before any request, or while the controller has not yet chosen an ad item.
        if (adCtrl == null || adCtrl.getCurAdItem() == null) return;
        adCtrl.getCurAdItem().onPause();
    }

    public void onResume() {
        if (adCtrl == null || adCtrl.getCurAdItem() == null) return;
        adCtrl.getCurAdItem().onResume();
    }

    public void onStop() {
        if (adCtrl == null || adCtrl.getCurAdItem() == null) return;
        adCtrl.getCurAdItem().onStop();
    }


    public void requestAd(Activity ctx, String appID, String pID, ViewGroup container, FFSplashAdListener listener) {
        // The short form defaults isAdapter to false.
        requestAd(ctx, appID, pID, container, listener, false);
    }

    public void requestAd(Activity ctx, String appID, String pID, ViewGroup container, View adContainer, FFSplashAdListener listener) {

        requestAd(ctx, appID, pID, container, listener);
    }

    public void requestAd(Activity ctx, String appID, String pID, ViewGroup container, FFSplashAdListener listener, boolean isAdapter) {
        // A new controller replaces the field, so click data and lifecycle forwarding afterwards
        // refer only to this latest request.
        this.adCtrl = new FFSplashCtrl(ctx,container,listener,isAdapter);
        try {
                adCtrl.timeout = this.timeout;
                adCtrl.requestAd(appID, pID);
        } catch (Exception e) {
            // An exception from starting the request is only logged here; this method does not
            // call the listener.
            FFAdLogger.e(e.getMessage());
        }
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getClickthrough() {
        return adCtrl==null?"":adCtrl.getClickThrough();
    }

    public String getClickType() {
        return adCtrl == null ? "" : adCtrl.getClickType();
    }
}
