package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

import adnetstub.Placeholder;

/**
 * Stand-in for the Sigmob ad SDK (not served): the one reward-video loader; a loaded placement is
 * ready until shown, and plays a placeholder video.
 */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();
    private WindRewardedVideoAdListener listener;
    private final Set<String> ready = new HashSet<>();

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindVideoAdRequest request) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (!Placeholder.hasFill(id)) {
                    listener.onVideoAdLoadError(new WindAdError(500422), id);
                    return;
                }
                ready.add(id);
                listener.onVideoAdPreLoadSuccess(id);
                listener.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public boolean show(Activity activity, WindVideoAdRequest request) {
        final String id = request.getPlacementId();
        ready.remove(id);
        Placeholder.playVideo(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayStart(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayEnd(id);
                // Every close reports a completed reward in this stub, unlike the Sigmob SDK,
                // whose WindRewardInfo tells whether the viewer watched enough to earn it.
                listener.onVideoAdClosed(new WindRewardInfo(true), id);
            }
        });
        return true;
    }
}
