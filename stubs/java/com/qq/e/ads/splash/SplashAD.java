package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): a splash ad. fetchAndShowIn puts one placeholder ad into
 * the container (or reports no fill), ticks each second and is dismissed after
 * Placeholder.SPLASH_MILLIS.
 */
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private long left = Placeholder.SPLASH_MILLIS;

    /**
     * fetchDelay is ignored here, while GDT uses it as the longest wait for the ad before giving
     * up.
     */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(posId)) {
                    listener.onNoAD(new AdError(5004, "no fill for slot " + posId));
                    return;
                }
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                View view = Placeholder.view(activity, "GDT", posId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(view);
                listener.onADPresent();
                listener.onADExposure();
                tick();
            }
        });
    }

    private void tick() {
        listener.onADTick(left);
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        left -= 1000;
        Placeholder.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }
}
