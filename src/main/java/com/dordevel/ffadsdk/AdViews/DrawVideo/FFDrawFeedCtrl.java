/*
 * Controller for the VERTICAL_VIDEO ad type. It builds each ad item through FFDrawFeedFactory and
 * passes errors to the feed listener after the base handling.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo;

import android.content.Context;

import ad.core.AdError2;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFDrawFeedCtrl extends BaseAdController {
    public FFDrawFeedListener listener;

    public FFDrawFeedCtrl(Context context, FFDrawFeedListener listener) {
        super(context, "VERTICAL_VIDEO", false, null);

        this.listener = listener;
    }

    @Override
    public FFDrawFeedAd getCurAdItem(AdData2 adData) {
        // curIndex is passed in the factory's layoutId position.
        return FFDrawFeedFactory.getAd(context, appId, adId, adData, this.curIndex, this.listener);
    }

    @Override
    public void errHandler(AdError2 error) {
        super.errHandler(error);

        // The listener receives only the error's code and message.
        if(null != this.listener)
            this.listener.onError(error.getCode(), error.getMsg());
    }
}
