/*
 * Serves a rewarded video through an InMobi interstitial. loadAd initialises the InMobi config
 * once with the app id, creates the interstitial for the numeric placement id and loads it. The
 * event listener maps load, display, click, dismiss and reward events onto the base class's
 * reporting and listener calls. Completion and reward are both reported when rewards are unlocked.
 * showAd shows the interstitial only when it reports ready, and every failure there becomes error
 * 10018.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.ffinmobi.FFInmobiConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFRewardVideoInmobiAd extends FFRewardVideoAd {
    public InMobiInterstitial interstitialAd;

    public FFRewardVideoInmobiAd(Context context, int adType, String sdkSn, String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn, sn,adData, rewardListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        String tmpAppId = adData.getConfig().getAppId();
        final String tmpPosId = adData.getConfig().getPosId();

        if (!FFInmobiConfig.isInit()) {
            FFInmobiConfig.init(context, tmpAppId);
        }

        // The position id is parsed as a long; a non-numeric id throws NumberFormatException out
        // of loadAd before any request is made.
        interstitialAd = new InMobiInterstitial(context, Long.parseLong(tmpPosId), new InterstitialAdEventListener() {

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                adClick();
                callADClick();
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                adError(new AdError2(10016, sdkSn,0, "inmobi reward displayfailed"));
            }

            // Exposure is counted on display; no separate show callback is fired for this ad type.
            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                adExposure();
                callADExpose();
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                callADClose();
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            }

            // There is no separate cache event, so load success also stands for a cached video.
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                adLoadSuccess();
                callADLoad();
                callVideoCached();
            }

            // The error text joins the status code name and the status message with a space.
            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                adError(new AdError2(10007, sdkSn, 0, inMobiAdRequestStatus.getStatusCode().toString() + " " + inMobiAdRequestStatus.getMessage()));
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

            }

            // Unlocked rewards are taken as a finished video, so completion and reward fire
            // together; the rewards map is not read.
            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> rewards) {
                callVideoComplete();
                callReward();
            }
        });
        interstitialAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // If loadAd never ran, the null interstitial throws here and lands in the catch, which
        // reports the same 10018 as an ad that is not ready.
        try {
            if (interstitialAd.isReady()) {
                interstitialAd.show();
            } else {
                adError(new AdError2(10018, "ad not ready"));
            }
        } catch (Exception e) {
            adError(new AdError2(10018, "ad not ready"));
            FFAdLogger.e("Exception error" + e.getMessage());
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
