package com.bytedance.sdk.openadsdk;

import android.view.View;

import adnetstub.Placeholder;

/**
 * Stand-in for the CSJ ad SDK (not served): a splash ad. Shown once its view is on screen, clicked
 * with the view, over after Placeholder.SPLASH_MILLIS.
 */
public class TTSplashAd {
    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * This stub has no skip button, so onAdSkip is never called, unlike the CSJ splash, whose skip
     * button reports it.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        Placeholder.onShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
                Placeholder.postDelayed(timeOver, Placeholder.SPLASH_MILLIS);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, 0);
            }
        });
    }
}
