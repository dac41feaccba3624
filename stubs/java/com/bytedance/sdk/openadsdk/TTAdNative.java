package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adnetstub.Placeholder;

/**
 * Stand-in for the CSJ ad SDK (not served): loads ads for a slot; each answer is one placeholder ad
 * (see adnetstub.Placeholder), or an error when the slot has no fill.
 */
public class TTAdNative {
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(slot.codeId)) {
                    listener.onError(20001, "no fill for slot " + slot.codeId);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(slot.codeId)) {
                    listener.onSplashAdLoad(new TTSplashAd(Placeholder.view(context, "CSJ", slot.codeId)));
                } else {
                    listener.onError(20001, "no fill for slot " + slot.codeId);
                }
            }
        });
    }
}
