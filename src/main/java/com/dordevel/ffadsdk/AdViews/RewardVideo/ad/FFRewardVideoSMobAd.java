/*
 * Adapts the Sigmob rewarded-video SDK to the FFRewardVideoAd base. loadAd initializes the SDK
 * config if needed and builds a request for the placement id. It passes that request to the shared
 * WindRewardedVideoAd instance and attaches a listener that maps SDK events onto the base class's
 * report and callback methods. The only per-ad SDK state kept here is the request, which showAd
 * reuses both to check readiness by placement id and to show. When the ad is not ready, or showing
 * throws, error 10018 is reported.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.ffsigmob.FFSigmobConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;

import ad.data.AdData2;

/**
 * 激励视频 sigmob
 */

public class FFRewardVideoSMobAd extends FFRewardVideoAd {

    /**
     * Null until loadAd runs; showAd before that fails on getPlacementId, and the catch reports it
     * as error 10018.
     */
    public WindVideoAdRequest rewardAdRequest;
    public FFRewardVideoSMobAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFRewardVideoListener listener) {
        super(context, curIndex, appId, adId, adData, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appID = adData.getSdkInfo().getAppId(); //key 配置参数
        String pid = adData.getSdkInfo().getPlacementId(); //key 配置参数
        if (!FFSigmobConfig.isInit()) {
            FFSigmobConfig.init(context, appID);
        }
        // Load and show both go through this shared instance rather than an object owned by this
        // ad.
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardAdRequest = new WindVideoAdRequest(pid, null, true,null);
        windRewardedVideoAd.loadAd(rewardAdRequest);

        windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                // In this SDK the preload callback means the ad is available, so it maps to load
                // success; onVideoAdLoadSuccess below maps to cached.
                adLoadSuccess();
                callADLoad();
            }

            @Override
            public void onVideoAdPreLoadFail(String s) {
                // Preload failure supplies only a message, so -1 stands in the platform code slot;
                // the load and play errors below pass the SDK's own error code.
                adError(new AdError2(10007, sdkSn,-1,s));
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String s) {
                adError(new AdError2(10007, sdkSn,windAdError.getErrorCode(),s));
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {
                adError(new AdError2(10007, sdkSn,windAdError.getErrorCode(),s));

            }

            @Override
            public void onVideoAdPlayStart(String s) {
                adExposure();
                callADExpose();
            }

            @Override
            public void onVideoAdPlayEnd(String s) {
                // The reward fires when playback ends; the WindRewardInfo delivered on close is
                // not consulted.
                callVideoComplete();
                callReward();
            }

            @Override
            public void onVideoAdClicked(String s) {
                adClick();
                callADClick();
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                callADClose();
            }

            @Override
            public void onVideoAdLoadSuccess(String s) {
                callVideoCached();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try{
            // Readiness is checked by the placement id of the same request used for loading, so it
            // matches what loadAd asked for.
            if(windRewardedVideoAd.isReady(rewardAdRequest.getPlacementId())){
                windRewardedVideoAd.show(activity, rewardAdRequest);
            }else{
                adError(new AdError2(10018, "ad not ready"));
            }
        }catch (Exception e){
            FFAdLogger.e("Exception error" + e.getMessage());
            adError(new AdError2(10018, "ad not ready"));
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


}
