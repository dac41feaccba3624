/*
 * Adapts a Mintegral reward-video handler to the FFRewardVideoAd base. loadAd first makes sure the
 * SDK config is initialized, then builds a handler for the placement id from adData. It registers
 * a listener that turns each SDK event into the base class's paired report and callback calls, and
 * only then starts the load. showAd plays the video only when the handler reports it ready;
 * otherwise, or when showing throws, it reports error 10018.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;

import ad.core.AdError2;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.ffmobvista.FFMobvistaConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import ad.data.AdData2;

/**
 * 激励视频 Mobvista广告
 */

public class FFRewardVideoMvistaAd extends FFRewardVideoAd {

    /**
     * Stays null until loadAd runs; calling showAd earlier throws a NullPointerException inside
     * its try, which is caught and reported as error 10018.
     */
    public MTGRewardVideoHandler rewardVideoHandler;

    public FFRewardVideoMvistaAd(Context context, int curIndex, String appId, String pid, AdData2 adData, FFRewardVideoListener listener) {
        super(context, curIndex,appId, pid, adData, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appID = adData.getSdkInfo().getAppId(); //key 配置参数
        String playID = adData.getSdkInfo().getPlacementId(); //key 配置参数
        // SDK initialization runs only when FFMobvistaConfig says it has not happened yet, using
        // the app id of the ad being loaded.
        if (!FFMobvistaConfig.isInit()) {
            FFMobvistaConfig.init(context, appID);
        }
        rewardVideoHandler = new MTGRewardVideoHandler(context, playID);

        // The listener is attached before load() so that no load callback can arrive without a
        // receiver.
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(String s) {
                // The ad itself loading counts as load success; the video finishing its download
                // is reported separately below as cached.
                adLoadSuccess();
                callADLoad();
            }

            @Override
            public void onVideoLoadSuccess(String s) {
                callVideoCached();
            }

            @Override
            public void onVideoLoadFail(String s) {
                // This SDK callback carries only a message, so -1 fills the platform error code
                // slot.
                adError(new AdError2(10007, sdkSn,-1,s));
            }

            @Override
            public void onAdShow() {
                adExposure();
                callADExpose();
            }

            @Override
            public void onAdClose(boolean b, String s, float v) {
                callADClose();
            }

            @Override
            public void onShowFail(String s) {
                adError(new AdError2(10007, sdkSn,-1,s));
            }

            @Override
            public void onVideoComplete(String s) {
                // The reward is granted when the video completes, not on close; the arguments of
                // onAdClose are not consulted.
                callVideoComplete();
                callReward();
            }

            @Override
            public void onEndcardShow(String s) {

            }

            @Override
            public void onVideoAdClicked(String s) {
                adClick();
                callADClick();
            }
        });
        rewardVideoHandler.load();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void showAd(Activity activity) {
        try{
            if (rewardVideoHandler.isReady()) {
                rewardVideoHandler.show("1");
            } else {
                adError(new AdError2(10018, "ad not ready"));
            }
        }catch (Exception e){
            adError(new AdError2(10018, "ad not ready"));
            FFAdLogger.e("Exception error" + e.getMessage());
        }
    }

}
