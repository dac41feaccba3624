/*
 * Loads and shows a full-screen video through the TTAdSdk SDK. loadAd initializes the SDK config
 * once, requests one ad for the union code id and stores the returned TTFullScreenVideoAd. showAd
 * attaches a listener that reports exposure and clicks and forwards each playback event to the
 * app, then starts playback. Before loading finishes, showAd only records the listener.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenAd;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenListener;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenVideoAd;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdError2;

import ad.data.AdData2;

public class FFFullScreenCsjAd extends FFFullScreenAd {

    public TTFullScreenVideoAd ttScreenVideoAd;
    public TTAdNative ttAdNative;

    public FFFullScreenCsjAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        super(context, curIndex, appId, adId, adData, fullScreenListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appKey = adData.getUnionInfo().getAppKey();
        // Initialization runs only while FFCsjConfig reports that it has not happened, so several
        // ads share one SDK setup.
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, appKey);
        }
        // A new TTAdNative is made for each load from the same context.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // One ad is requested for the union code id, with deep links allowed and a 1080 by 1920
        // image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getUnionInfo().getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .setAdCount(1)
                .build();

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errCode, String error) {
                FFAdLogger.w("调用穿山甲失败");
                // The SDK's own code and message travel inside error 10007 along with the
                // inherited sdkSn.
                adError(new AdError2(10007, FFFullScreenCsjAd.this.sdkSn, errCode, error));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored before success is reported, so a showAd triggered from
                // onFullScreenVideoAdLoad already finds the ad.
                ttScreenVideoAd = ad;
                adLoadSuccess();
                callAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached() {
                callOnFullScreenVideoCache();
            }
        });
    }

    @Override
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        super.showAd(activity, videoAdInteractionListener);
        if (ttScreenVideoAd != null) {
            // Attached before showFullScreenVideoAd so the first onAdShow is caught.
            ttScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Exposure is recorded through the inherited method before the app's onAdShow
                    // fires.
                    adExposure();
                    callOnAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    callAdClick();
                    adClick();
                }

                @Override
                public void onAdClose() {
                    callAdClose();
                }

                @Override
                public void onVideoComplete() {
                    callOnVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    callAdSkip();
                }
            });
            ttScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }


}
