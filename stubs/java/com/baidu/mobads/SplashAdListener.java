package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK (not served): a splash ad's events.
 */
public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
