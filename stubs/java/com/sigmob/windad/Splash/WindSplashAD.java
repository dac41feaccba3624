package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import adnetstub.Placeholder;

/**
 * Stand-in for the Sigmob ad SDK (not served): a splash ad, loaded and shown in the container as it is
 * made (one placeholder ad, or a failure without fill), closed after Placeholder.SPLASH_MILLIS.
 */
public class WindSplashAD {

    public WindSplashAD(final Activity activity, final ViewGroup container, final WindSplashAdRequest request, final WindSplashADListener listener) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(request.placementId)) {
                    listener.onSplashAdFailToPresent(new WindAdError(500422), request.placementId);
                    return;
                }
                View view = Placeholder.view(activity, "Sigmob", request.placementId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSplashAdClicked();
                    }
                });
                container.addView(view);
                listener.onSplashAdSuccessPresentScreen();
                Placeholder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashClosed();
                    }
                }, Placeholder.SPLASH_MILLIS);
            }
        });
    }
}
