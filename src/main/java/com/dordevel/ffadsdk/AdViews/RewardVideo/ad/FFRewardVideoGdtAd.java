/*
 * Loads and shows a rewarded video through the GDT RewardVideoAD class, built from the configured
 * app and position ids. Each SDK listener event forwards to the base class's reporting and
 * listener calls, with show and exposure reported as separate events. showAd plays the ad at most
 * once, and only while it is more than a second from its expiry timestamp.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFRewardVideoGdtAd extends FFRewardVideoAd {
    public RewardVideoAD rewardVideoAD;

    public FFRewardVideoGdtAd(Context context, int adType, String sdkSn,String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn,sn, adData, rewardListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        RewardVideoADListener gdtListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoadSuccess();
                callADLoad();
            }

            @Override
            public void onVideoCached() {
                callVideoCached();
            }

            // Fires only the show callback; the exposure count and the expose callback come from
            // onADExpose.
            @Override
            public void onADShow() {
                callADShow();
            }

            @Override
            public void onADExpose() {
                adExposure();
                callADExpose();
            }

            @Override
            public void onReward() {
                callReward();
            }

            @Override
            public void onADClick() {
                adClick();
                callADClick();
            }

            @Override
            public void onVideoComplete() {
                callVideoComplete();
            }

            @Override
            public void onADClose() {
                callADClose();
            }

            @Override
            public void onError(AdError adError) {
                adError(new AdError2(10007, sdkSn,adError.getErrorCode(), adError.getErrorMsg()));
            }
        };
        rewardVideoAD = new RewardVideoAD(context, adData.getConfig().getAppId(), adData.getConfig().getPosId(), gdtListener);
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        // A missing ad, or one already shown, only logs; no error reaches the listener.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            // Worked case: with an expiry of 50000 and a current time of 49200, the test 49200 <
            // 49000 fails and error 10018 is reported. At 48500 the ad shows.
            long curTime = SystemClock.elapsedRealtime();
            // 距离过期不足1秒时不再展示
            if (curTime < rewardVideoAD.getExpireTimestamp() - 1000) {
                rewardVideoAD.showAD();
            } else {
                adError(new AdError2(10018, "ad not ready"));
            }
        } else {
            FFAdLogger.d("showAd只能调用一次");
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
