/*
 * Controller for stick-video requests. It registers the STICK_VIDEO type with BaseAdController and
 * builds each ad item through FFStickVideoFactory. It then copies its playback settings into the
 * item. errHandler turns errors into listener callbacks according to their status.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo;

import android.content.Context;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFStickVideoCtrl extends BaseAdController {

    /**
     * FFStickVideoManager sets these before requestAd, and getCurAdItem copies them onto every
     * item.
     */
    public int maxVideoDuration;

    public int playPolicy;
    public boolean playMuted;
    public FFStickVideoListener stickListener;

    public FFStickVideoCtrl(Context context, FFStickVideoListener stickListener) {
        super(context, "STICK_VIDEO", false, null);
        this.stickListener = stickListener;
    }

    @Override
    public void errHandler(AdError2 error) {
        super.errHandler(error);
        // Status 0 goes to onADFaliedLoaded with a message carrying the error code, and status 1
        // goes to onRenderFail with a null view. Any other status reaches only the base handler.
        switch (error.getStatus()) {
            case 0:
                if (stickListener != null) {
                    stickListener.onADFaliedLoaded("错误码：" + error.getCode());
                }

                break;
            case 1:
                if (stickListener != null) {
                    stickListener.onRenderFail(null);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public FFStickVideoAd getCurAdItem(AdData2 adData) {
        // The factory returns null for an unmatched type or union or a failed construction; the
        // controller then moves to the next entry.
        FFStickVideoAd ad = FFStickVideoFactory.getAd(context, appId, adId, adData, curIndex, stickListener);
        if (ad != null) {
            // The settings are copied after the factory has constructed the item, so they override
            // the item's field defaults.
            ad.maxVideoDuration = maxVideoDuration;
            ad.playMuted = playMuted;
            ad.playPolicy = playPolicy;
        }
        return ad;
    }

}
