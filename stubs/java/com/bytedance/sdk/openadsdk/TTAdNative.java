package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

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

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);

        void onError(int code, String message);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(slot.codeId)) {
                    listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot.codeId)));
                } else {
                    listener.onError(20001, "no fill for slot " + slot.codeId);
                }
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(slot.codeId)) {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.codeId)));
                } else {
                    listener.onError(20001, "no fill for slot " + slot.codeId);
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(slot.codeId)) {
                    listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot.codeId)));
                } else {
                    listener.onError(20001, "no fill for slot " + slot.codeId);
                }
            }
        });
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

    /**
     * The timeout argument is ignored and onTimeout is never called in this stub, while the CSJ
     * SDK calls onTimeout when a splash load runs past that timeout.
     */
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
