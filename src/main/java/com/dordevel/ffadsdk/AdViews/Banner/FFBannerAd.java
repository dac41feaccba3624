/*
 * Base for every banner ad item: it keeps the host's FFBannerListener and turns load, exposure,
 * click and close events into listener callbacks. Each callAd method forwards only when a listener
 * was given and the inherited isClear flag is false, so a cleared item stays silent. Subclasses
 * supply the shown view through getBannerView.
 */
package com.dordevel.ffadsdk.AdViews.Banner;

import android.content.Context;
import android.view.View;

import ad.core.AdItem;

import ad.data.AdData2;

public abstract class FFBannerAd extends AdItem {

    public FFBannerListener bannerListener;


    public FFBannerAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFBannerListener listener) {
        super(context, curIndex, appId, adId, adData);
        this.bannerListener = listener;

    }

    public void callAdLoaded() {
        if ((null != bannerListener) && !isClear) {
            bannerListener.onAdReceived();
        }
    }


    public void callAdExposure() {
        if ((null != bannerListener) && !isClear) {
            bannerListener.onAdDisplayed();
        }
    }

    public void callAdClick() {
        if ((null != bannerListener) && !isClear) {
            bannerListener.onAdClicked();
        }
    }

    public void callAdClose() {
        if ((null != bannerListener) && !isClear) {
            bannerListener.onAdClosed();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public abstract View getBannerView();
}
