package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): a reward video for a slot; it stays valid 30 minutes after
 * loading; shown, it plays a placeholder video, rewards and closes.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(posId)) {
                    listener.onError(new AdError(5004, "no fill for slot " + posId));
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        Placeholder.playVideo(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                // Playback here always runs to the end and always rewards, unlike the GDT SDK,
                // where a viewer can close early and then onReward is not called.
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
