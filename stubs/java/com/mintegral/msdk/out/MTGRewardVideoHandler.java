package com.mintegral.msdk.out;

import android.content.Context;

import adnetstub.Placeholder;

/**
 * Stand-in for the Mintegral ad SDK (not served): a reward video for a unit; ready once loaded, it
 * plays a placeholder video when shown.
 */
public class MTGRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(unitId)) {
                    listener.onVideoLoadFail("no fill for unit " + unitId);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The rewardId is ignored in this stub and the close always reports amount 1 named "reward",
     * while Mintegral uses the id to choose the reward configured for the unit.
     */
    public void show(String rewardId) {
        ready = false;
        Placeholder.playVideo(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(unitId);
                listener.onAdClose(true, "reward", 1);
            }
        });
    }
}
