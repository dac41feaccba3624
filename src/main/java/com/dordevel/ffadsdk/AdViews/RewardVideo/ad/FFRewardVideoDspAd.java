/*
 * Behaves exactly like FFRewardVideoBrandAd and adds nothing of its own: it only passes its
 * constructor arguments through, so loading, playback and callbacks are all inherited.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;

import ad.data.AdData2;

public class FFRewardVideoDspAd extends FFRewardVideoBrandAd {

    public FFRewardVideoDspAd(Context context, int adType, String sdkSn, String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn, sn,adData, rewardListener);
    }
}
