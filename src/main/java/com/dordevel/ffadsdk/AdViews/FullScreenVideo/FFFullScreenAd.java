/*
 * Base class for the full-screen video ad types, forwarding SDK-neutral events to two app
 * listeners. The load listener arrives with the constructor, while the playback listener is stored
 * only when showAd runs, so subclasses call super.showAd before starting playback. Each call*
 * helper fires one callback and does nothing when its listener is null or the inherited isClear
 * flag is set.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo;

import android.app.Activity;
import android.content.Context;

import ad.core.AdItem;

import ad.data.AdData2;

public abstract class FFFullScreenAd extends AdItem {

    public FFFullScreenListener fullScreenListener;
    public FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener;

    public FFFullScreenAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        super(context, curIndex, appId, adId, adData);
        this.fullScreenListener = fullScreenListener;

    }

    /**
     * Subclasses override this and call super first; without that call, playback events find a
     * null listener and are dropped.
     */
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        this.videoAdInteractionListener = videoAdInteractionListener;
    }

    @Override
    public void destroy() {
        super.destroy();

    }

    public void callAdClose() {
        if (videoAdInteractionListener != null && !isClear) {
            videoAdInteractionListener.onAdClose();
        }
    }

    public void callAdClick() {
        if (videoAdInteractionListener != null && !isClear) {
            videoAdInteractionListener.onAdVideoBarClick();
        }
    }

    /**
     * Signals that the video file or SDK cache is ready, which can arrive after callAdLoaded has
     * already fired.
     */
    public void callOnFullScreenVideoCache() {
        if (fullScreenListener != null && !isClear) {
            fullScreenListener.onFullScreenVideoCached();
        }
    }

    public void callAdLoaded() {
        if (fullScreenListener != null && !isClear) {
            fullScreenListener.onFullScreenVideoAdLoad();
        }
    }

    public void callAdSkip() {
        if (videoAdInteractionListener != null && !isClear) {
            videoAdInteractionListener.onSkippedVideo();
        }
    }

    public void callOnVideoComplete() {
        if (videoAdInteractionListener != null && !isClear) {
            videoAdInteractionListener.onVideoComplete();
        }
    }

    public void callOnAdShow() {
        if (videoAdInteractionListener != null && !isClear) {
            videoAdInteractionListener.onAdShow();
        }
    }
}
