/*
 * Callbacks a reward video makes through its life. Each is a separate event with no data, except
 * the code and message of onError.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

/**
 * What a reward video tells the app, from load to close; onError ends a request that found no ad.
 */
public interface FFRewardVideoListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(int code, String message);
}
