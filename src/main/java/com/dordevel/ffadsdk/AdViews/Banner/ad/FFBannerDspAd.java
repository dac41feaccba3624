/*
 * Banner whose loading is exactly that of FFBannerBrandAd: its loadAd only calls the parent's
 * loadAd and adds nothing.
 */
package com.dordevel.ffadsdk.AdViews.Banner.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;

import ad.data.AdData2;

public class FFBannerDspAd extends FFBannerBrandAd {

    public FFBannerDspAd(Context context, int layoutId, String appId, String adId, AdData2 data, FFBannerListener listener) {
        super(context, layoutId, appId, adId, data, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
    }
}
