/*
 * Loads and shows a full-screen video through the Sigmob rewarded-video SDK for its base class's
 * full-screen ad flow. loadAd initialises the Sigmob config if needed, builds a placement request
 * from the union data's code id, keeps it in rewardAdRequest, and registers a listener that turns
 * SDK events into the base class's load, cache, exposure, click, completion, close and error
 * reports. showAd later reuses that same request to check readiness and to play, so it depends on
 * loadAd having run first.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo.ad;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import ad.data.AdData2;

import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenAd;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenListener;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenVideoAd;
import com.dordevel.ffadsdk.AdViews.ffsigmob.FFSigmobConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;

public class FFFullScreenSMobAd extends FFFullScreenAd {

    /**
     * Set by loadAd and read by showAd; it stays null until loadAd runs.
     */
    public WindVideoAdRequest rewardAdRequest;

    public FFFullScreenSMobAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        super(context, curIndex, appId, adId, adData, fullScreenListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appId = adData.getUnionData().getAppId();
        String posId = adData.getUnionData().getCodeId();
        // Initialisation is skipped when the config reports that it is already done.
        if (!FFSigmobConfig.isInit()) {
            FFSigmobConfig.init(context, appId);
        }
        WindRewardedVideoAd wind = WindRewardedVideoAd.sharedInstance();
        rewardAdRequest = new WindVideoAdRequest(posId, null, false, null);
        wind.loadAd(rewardAdRequest);
        wind.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                adLoadSuccess();
                callAdLoaded();
            }

            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                callOnFullScreenVideoCache();
            }

            @Override
            public void onVideoAdPreLoadFail(String s) {
                // Preload failures carry no SDK error code, so -1 fills that slot; load and play
                // errors pass the SDK's own code with the same code 10007.
                adError(new AdError2(10007, sdkSn, -1, s));
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                adError(new AdError2(10007, sdkSn, windAdError.getErrorCode(), s));
            }

            @Override
            public void onVideoAdPlayStart(String s) {
                adExposure();
                callOnAdShow();
            }

            @Override
            public void onVideoAdPlayEnd(String s) {
                callOnVideoComplete();
            }

            @Override
            public void onVideoAdClicked(String s) {
                callAdClick();
                adClick();
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // The reward info and id passed on close are not used; only the close itself is
                // reported.
                callAdClose();
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {
                adError(new AdError2(10007, sdkSn, windAdError.getErrorCode(), s));
            }
        });
    }

    @Override
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener adInteractionListener) {
        super.showAd(activity, adInteractionListener);
        WindRewardedVideoAd wind = WindRewardedVideoAd.sharedInstance();
        try {
            // If loadAd has not run, rewardAdRequest is null and the resulting exception is caught
            // and logged below; a request that is not ready is only logged and nothing is shown.
            if (wind.isReady(rewardAdRequest.getPlacementId())) {
                wind.show(activity, rewardAdRequest);
            } else {
                FFAdLogger.e("Ad not Ready");
            }
        } catch (Exception e) {
            FFAdLogger.e("Exception error" + e.getMessage());
        }
    }
}
