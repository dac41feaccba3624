/*
 * Controller for reward video requests that builds each ad item through FFRewardVideoFactory,
 * attaches the caller's slot to it, and routes show calls to the current item.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import ad.core.AdItem;
import ad.core.BaseAdController;

import ad.data.AdData2;

public class FFRewardVideoCtrl extends BaseAdController{

    public FFRewardVideoListener listener;
    public FFAdSlot adSlot;

    public FFRewardVideoCtrl(Context context, FFRewardVideoListener listener, FFAdSlot adSlot) {
        super(context, "REWARD_VIDEO", false, null);
        this.listener = listener;
        this.adSlot = adSlot;
    }

    @Override
    public void errHandler(AdError2 error) {
        super.errHandler(error);
        // Only errors whose status equals AdError2.TYPE_NONE reach the listener; other statuses
        // are left to the base handler.
        if (error.getStatus() == AdError2.TYPE_NONE) {
            if (null != listener) {
                listener.onError(error.getCode(), error.getMsg());
            }
        }

    }

    @Override
    public AdItem getCurAdItem(AdData2 data) {
        // curIndex goes into the factory's platform parameter; a null result gets no slot.
        FFRewardVideoAd ad = FFRewardVideoFactory.getAd(context, appId, adId, data, curIndex, listener);
        if (ad != null) {
            ad.setAdSlot(adSlot);
        }
        return ad;
    }


    public void showAd(Activity activity) {
        if (null != curAdItem) {
            ((FFRewardVideoAd)curAdItem).showRewardAd(activity);
        }

    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
