/*
 * Loads and shows a full-screen video through the Mintegral interstitial video handler. loadAd
 * initializes FFMobvistaConfig once, builds a handler for the union code id, attaches one listener
 * that carries both load and playback events, and starts loading. showAd plays only when the
 * handler reports ready, and otherwise raises error 10018.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo.ad;

import android.app.Activity;
import android.content.Context;

import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenAd;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenListener;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenVideoAd;
import com.dordevel.ffadsdk.AdViews.ffmobvista.FFMobvistaConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

import ad.core.AdError2;

import ad.data.AdData2;

public class FFFullScreenMovistaAd extends FFFullScreenAd {

    public MTGInterstitialVideoHandler interstitialVideoHandler;

    public FFFullScreenMovistaAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        super(context, curIndex, appId, adId, adData, fullScreenListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appKey = adData.getUnionInfo().getAppKey();
        String unitId = adData.getUnionInfo().getCodeId();
        if (!FFMobvistaConfig.isInit()) {
            FFMobvistaConfig.init(context, appKey);
        }
        // A fresh handler is built for each load, and showAd uses whichever handler the last load
        // created.
        interstitialVideoHandler = new MTGInterstitialVideoHandler(context, unitId);
        // Set before load() so no load callback is missed. Playback events use this same listener,
        // so they reach the app only after showAd has stored the interaction listener.
        interstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(String unitId) {
                adLoadSuccess();
                callAdLoaded();
            }

            @Override
            public void onVideoLoadSuccess(String unitId) {
                callOnFullScreenVideoCache();
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                // Video and show failures both become error 10007, with -1 as the SDK code and the
                // SDK's message.
                adError(new AdError2(10007, FFFullScreenMovistaAd.this.sdkSn, -1, errorMsg));
            }

            @Override
            public void onAdShow() {
                adExposure();
                callOnAdShow();
            }

            @Override
            public void onAdClose(boolean b) {
                // The boolean from the SDK is ignored, and every close maps to onAdClose.
                callAdClose();
            }

            @Override
            public void onShowFail(String s) {
                adError(new AdError2(10007, FFFullScreenMovistaAd.this.sdkSn, -1, s));
            }

            @Override
            public void onVideoAdClicked(String unitId) {
                callAdClick();
                adClick();
            }

            // End-card display has no counterpart in the app listener and is ignored.
            @Override
            public void onEndcardShow(String unitId) {

            }

            @Override
            public void onVideoComplete(String unitId) {
                callOnVideoComplete();
            }
        });
        interstitialVideoHandler.load();
    }

    @Override
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        super.showAd(activity, videoAdInteractionListener);
        // Exceptions thrown while checking readiness or showing are only logged, so no error
        // callback fires for them.
        try {
            if (interstitialVideoHandler.isReady()) {
                interstitialVideoHandler.show();
            } else {
                FFAdLogger.e("Ad not Ready");
                adError(new AdError2(10018, "ad not ready"));
            }
        } catch (Exception e) {
            FFAdLogger.e("Exception error" + e.getMessage());
        }
    }
}
