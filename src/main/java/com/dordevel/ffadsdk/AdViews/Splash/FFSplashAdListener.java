/*
 * Callbacks a splash ad makes. Only onAdFailed carries data: a message explaining the failure.
 */
package com.dordevel.ffadsdk.AdViews.Splash;

/**
 * What a splash ad tells the app: shown, clicked, closed (the splash may end) or failed.
 */
public interface FFSplashAdListener {
    void onAdClick();

    void onAdClose();

    void onAdDisplay();

    void onAdFailed(String msg);
}
