package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adnetstub.Placeholder;

/**
 * Stand-in for the CSJ ad SDK (not served): a reward video. Shown, it plays a placeholder video, then
 * verifies the reward and closes.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored, and the reward always verifies as amount 1 named "reward", while
     * the CSJ SDK reports the slot's configured reward.
     */
    public void showRewardVideoAd(Activity activity) {
        Placeholder.playVideo(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward");
                listener.onAdClose();
            }
        });
    }
}
