package com.baidu.mobads.rewardvideo;

import android.content.Context;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): a reward video for a slot; load downloads it, show plays
 * a placeholder video and closes.
 */
public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(adPlaceId)) {
                    listener.onVideoDownloadSuccess();
                } else {
                    listener.onAdFailed("no fill for slot " + adPlaceId);
                }
            }
        });
    }

    public void show() {
        Placeholder.playVideo(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        });
    }

    /**
     * pause and resume do nothing in this stub, while the Baidu SDK pauses and resumes the playing
     * video.
     */
    public void pause() {
    }

    public void resume() {
    }
}
