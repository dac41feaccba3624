/*
 * Controller that turns the chosen ad data into a concrete full-screen ad and passes errors on to
 * the app. The base controller calls getCurAdItem with the selected AdData2, and showAd reaches
 * that item once it exists.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFFullScreenCtrl extends BaseAdController {

    public FFFullScreenListener fullScreenListener;
    public FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener;

    public FFFullScreenCtrl(Context context, FFFullScreenListener fullScreenListener) {
        super(context, "FULL_SCREEN", false, null);
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Does nothing until an ad item has been chosen. The cast holds because getCurAdItem only
     * builds FFFullScreenAd instances.
     */
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        if (curAdItem != null) {
            ((FFFullScreenAd) curAdItem).showAd(activity, videoAdInteractionListener);
        }
    }

    @Override
    public void errHandler(AdError2 error) {
        super.errHandler(error);
        // Only errors whose status is TYPE_NONE reach the app's onError, and only after the base
        // controller has handled them.
        if (error.getStatus() == AdError2.TYPE_NONE && fullScreenListener != null) {
            fullScreenListener.onError(error.getCode(), error.getMsg());
        }
    }

    @Override
    public FFFullScreenAd getCurAdItem(AdData2 curAd) {
        // Can return null when the factory maps the data to no class.
        return FFFullScreenFactory.getAd(context, appId, adId, curAd, curIndex, fullScreenListener);
    }
}
