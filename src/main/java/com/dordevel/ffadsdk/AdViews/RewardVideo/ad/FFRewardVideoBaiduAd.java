/*
 * Adapts the Baidu RewardVideoAd SDK object to FFRewardVideoAd. loadAd initialises the Baidu
 * config once, creates the SDK ad for the configured position id and loads it. The SDK listener
 * turns each event into the base class's reporting and listener calls. Failed loads are retried on
 * the same object before an error is passed up.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFRewardVideoBaiduAd extends FFRewardVideoAd {

    public RewardVideoAd baiduRewardVideoAd;
    /**
     * Counts failed loads since the last loadAd, which resets it so each new load gets its own
     * retry budget.
     */
    public int loadErrNum;

    public FFRewardVideoBaiduAd(Context context, int adType, String sdkSn,String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn,sn, adData, rewardListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        loadErrNum = 0;
        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context, adData.getConfig().getAppId());
        }

        baiduRewardVideoAd = new RewardVideoAd(context, adData.getConfig().getPosId(), new RewardVideoAd.RewardVideoAdListener() {
            // Baidu gives one show event, so it counts the exposure and fires both the show and
            // expose callbacks.
            @Override
            public void onAdShow() {
                adExposure();
                callADShow();
                callADExpose();
            }

            @Override
            public void onAdClick() {
                adClick();
                callADClick();
            }

            @Override
            public void onAdClose(float v) {
                callADClose();
            }

            @Override
            public void onAdFailed(String s) {
                // 重试加载，最多5次，且没有后续广告时才重试
                if (loadErrNum < 5 && !hasNextAd) {
                    // Worked count: a failure with the counter at 0 to 4 raises it and reloads, so
                    // up to five reloads follow the first load. The sixth failure, with the
                    // counter at 5, reports error 10007 with the SDK message.
                    loadErrNum++;
                    FFAdLogger.d("调用百度load第" + loadErrNum + "次");
                    baiduRewardVideoAd.load();
                } else {
                    adError(new AdError2(10007, sdkSn,0, s));
                }
            }

            @Override
            public void playCompletion() {
                callVideoComplete();
                callReward();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Load success, the load callback and the cached callback all wait for the video
                // download, not for the ad response.
                adLoadSuccess();
                callADLoad();
                callVideoCached();
            }

            @Override
            public void onVideoDownloadFailed() {
                adError(new AdError2(10007, sdkSn,0, "视频下载失败"));
            }
        });
        baiduRewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        if (baiduRewardVideoAd != null) {
            baiduRewardVideoAd.show();
        }
    }

    @Override
    public void onPause() {

        if (baiduRewardVideoAd != null) {
            baiduRewardVideoAd.pause();
        }
    }

    @Override
    public void onResume() {

        if (baiduRewardVideoAd != null) {
            baiduRewardVideoAd.resume();
        }
    }
}
