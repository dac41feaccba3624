package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): its splash ad, loaded and shown in the container as it
 * is made (one placeholder ad, or a failure without fill), dismissed after Placeholder.SPLASH_MILLIS.
 */
public class SplashAd {
    public static String appSid;
    private final Runnable dismiss;

    /**
     * canClick is ignored in this stub, which always makes the splash clickable, while the Baidu
     * SDK uses it to decide whether the splash answers clicks.
     */
    public SplashAd(final Context context, final ViewGroup container, final SplashAdListener listener, final String adPlaceId, boolean canClick) {
        dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        };
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(adPlaceId)) {
                    listener.onAdFailed("no fill for slot " + adPlaceId);
                    return;
                }
                View view = Placeholder.view(context, "Baidu", adPlaceId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(view);
                listener.onAdPresent();
                Placeholder.postDelayed(dismiss, Placeholder.SPLASH_MILLIS);
            }
        });
    }

    public void destroy() {
        Placeholder.cancel(dismiss);
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
