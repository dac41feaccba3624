/*
 * Loads and shows a rewarded video through the TTAdSdk ad manager. loadAd initialises the CSJ
 * config once, builds the SDK AdSlot from the caller's adSlot settings and the configured position
 * id, and requests one ad. When the ad arrives it is stored and given an interaction listener,
 * which maps show, click, close, completion, error and reward events onto the base class's calls.
 * Load success is reported when the ad arrives; the cached callback comes separately when the SDK
 * reports the video cached.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFRewardVideoCsjAd extends FFRewardVideoAd {

    public TTRewardVideoAd mTtRewardVideoAd;

    public FFRewardVideoCsjAd(Context context, int adType, String sdkSn,String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn, sn,adData, rewardListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, adData.getConfig().getAppId());
        }

        // The caller's adSlot is required; without it loadAd logs and returns, and the listener
        // gets neither a load nor an error.
        if (adSlot == null) {
            FFAdLogger.e("reward FFAdSlot == null， 请参考Demo配置slot");
            return;
        }
        // Requests one ad per load. An empty reward name falls back to "金币", and the other fields
        // are copied from the caller's adSlot as given.
        AdSlot realAdslot = new AdSlot.Builder()
                .setCodeId(adData.getConfig().getPosId())
                .setSupportDeepLink(adSlot.isSupportDeepLink())
                .setAdCount(1)
                .setImageAcceptedSize(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight())
                .setRewardName(TextUtils.isEmpty(adSlot.getRewardName()) ? "金币" : adSlot.getRewardName()) //奖励名称
                .setRewardAmount(adSlot.getRewardAmount())  //奖励数量
                .setUserID(adSlot.getUserID())//用户id
                .setOrientation(adSlot.getOrientation())//期望视频的播放方向
                .setMediaExtra(adSlot.getMediaExtra())
                .build();

        //请求激励视频广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadRewardVideoAd(realAdslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                adError(new AdError2(10007,sdkSn ,i, s));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mTtRewardVideoAd = ttRewardVideoAd;
                // The interaction listener is set before callADLoad, so it is already in place if
                // the caller shows the ad from the load callback.
                mTtRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // The SDK gives a single show event, so exposure is counted and the show and
                    // expose callbacks fire together.
                    @Override
                    public void onAdShow() {
                        adExposure();
                        callADShow();
                        callADExpose();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adClick();
                        callADClick();
                    }

                    @Override
                    public void onAdClose() {
                        callADClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        callVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is no completion; the close that follows it comes through onAdClose.
                    }

                    @Override
                    public void onVideoError() {
                        adError(false, new AdError2(10007,sdkSn ,0, "视频播放失败"));
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        // Only a verified reward is given. The flag, amount and name are logged.
                        if (b) {
                            callReward();
                        }
                        FFAdLogger.d("b" + b + " i" + i + " s" + s);
                    }
                });
                // Load success follows the ad object arriving; the video may still be caching
                // until onRewardVideoCached.
                adLoadSuccess();
                callADLoad();
            }

            @Override
            public void onRewardVideoCached() {
                callVideoCached();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Until an ad has arrived the field is null and the call does nothing.
        if (mTtRewardVideoAd != null) {
            mTtRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
