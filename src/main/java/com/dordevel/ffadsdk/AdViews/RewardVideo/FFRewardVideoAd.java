/*
 * Base for a reward video ad item: subclasses supply showAd, onResume and onPause, while this
 * class relays events to the listener and allows one show per load. A show request that arrives
 * before the video is cached is parked in showActivity and isCallShowAd, and callVideoCached
 * replays it once caching finishes. loadAd resets the show state, and destroy drops the activity
 * and listener so later events go nowhere.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import android.app.Activity;
import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdItem;

import ad.data.AdData2;

public abstract class FFRewardVideoAd extends AdItem {

    public FFRewardVideoListener rewardVideoListener;
    public boolean hasShow = false;
    public boolean hasAdLoad;
    public boolean isCallShowAd;
    public Activity showActivity;
    public Context context;
    public FFAdSlot adSlot;

    public FFRewardVideoAd(Context context, int platform, String appID, String adID, AdData2 data, FFRewardVideoListener rewardVideoListener) {
        super(context, platform, appID, adID, data);
        this.rewardVideoListener = rewardVideoListener;
        this.context = context;
        hasShow = false;
        hasAdLoad = false;
        isCallShowAd = false;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void showAd(Activity activity);

    public void setAdSlot(FFAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void callADLoad() {
        // Every relay method checks that a listener is set and that the inherited isClear flag is
        // false, so events after destroy or clearing are dropped.
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onADLoad();
        }
    }

    public void callADShow() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onADShow();
        }
    }

    public void callADClick() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onADClick();
        }
    }

    public void callADClose() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onADClose();
        }
    }

    public void callADExpose() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onADExpose();
        }
    }

    public void callReward() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onReward();
        }
    }

    public void callVideoCached() {
        if (null != rewardVideoListener && !isClear) {
            // Marks the ad ready so a later showRewardAd shows at once instead of parking the
            // request.
            hasAdLoad = true;
            rewardVideoListener.onVideoCached();
            // show was requested before the video finished caching
            if (isCallShowAd && showActivity != null) {
                showAd(showActivity);
            }
        }
    }

    public void callVideoComplete() {
        if (null != rewardVideoListener && !isClear) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        showActivity = null;
        rewardVideoListener = null;
    }

    @Override
    public void loadAd() {
        // Clearing the three flags before the base load lets a reloaded ad be shown again.
        hasShow = false;
        hasAdLoad = false;
        isCallShowAd = false;
        super.loadAd();
    }

    public void showRewardAd(Activity activity) {
        if (!hasShow) {
            if (hasAdLoad) {
                showAd(activity);
            } else {
                showActivity = activity;
                isCallShowAd = true;
            }
            // hasShow is set even when the show is only deferred, so a second call made before
            // caching finishes is refused as well.
            hasShow = true;
        } else {
            FFAdLogger.d("激励视频一个广告只能调用一次show方法");
        }
    }
}
