package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

/**
 * Stand-in for the Sigmob ad SDK (not served): a splash ad's events.
 */
public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdClicked();

    void onSplashClosed();
}
