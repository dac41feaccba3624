package com.dordevel.ffadsdk.AdViews.Banner;

import android.content.Context;
import android.view.View;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFBannerCtrl extends BaseAdController {

    public FFBannerListener bannerListener;

    public FFBannerCtrl(Context context, FFBannerListener listener) {
        super(context, "BANNER", false, null);
        this.bannerListener = listener;
    }


    /**
     * A load error (status 0) or a failed render (TYPE_RETRY) reaches the host listener, as a text
     * holding the error code. Other statuses go to the base handler alone.
     */
    @Override
    public void errHandler(AdError2 err) {
        super.errHandler(err);
        if (err.getStatus() == AdError2.TYPE_NONE || err.getStatus() == AdError2.TYPE_RETRY) {
            if (null != bannerListener) {
                bannerListener.onAdFailedReceived("错误码：" + err.getCode());
            }
        }
    }

    /**
     * Builds the source-specific item through the factory and hands it this controller's listener.
     */
    @Override
    public FFBannerAd getCurAdItem(AdData2 adData) {
        return FFBannerFactory.getAd(context, appId, adId, adData, curIndex, bannerListener);
    }

    /**
     * Returns null until an ad item has been created.
     */
    public View getBannerView(Context context) {
        if (null != curAdItem) {
            return ((FFBannerAd) curAdItem).getBannerView();
        }
        return null;
    }

}
