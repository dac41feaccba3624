/*
 * Common base for interstitial ad items. It keeps the caller's FFInsertListener and gives
 * subclasses call methods that report received, displayed, clicked and closed events, while each
 * platform subclass loads through AdItem and implements showAd.
 */
package com.dordevel.ffadsdk.AdViews.Insert;

import android.app.Activity;
import android.content.Context;

import ad.core.AdItem;
import ad.data.AdData2;

public abstract class FFInsertAd extends AdItem {

    public FFInsertListener insertListener;

    public FFInsertAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFInsertListener insertListener) {
        super(context, curIndex, appId, adId, adData);
        this.insertListener = insertListener;
    }

    /**
     * Each call method forwards only when a listener exists and isClear is false, so events that
     * arrive after the item is cleared are dropped.
     */
    public void callAdLoaded() {
        if (insertListener != null && !isClear) {
            insertListener.onAdReceived();
        }
    }

    public void callAdExposure() {
        if (insertListener != null && !isClear) {
            insertListener.onAdDisplayed();
        }
    }

    public void callAdClick() {
        if (insertListener != null && !isClear) {
            insertListener.onAdClicked();
        }
    }

    public void callAdClose() {
        if (insertListener != null && !isClear) {
            insertListener.onAdClosed();
        }
    }

    public abstract void showAd(Activity activity);


    @Override
    public void destroy() {
        super.destroy();
    }
}
