/*
 * Callbacks a banner ad makes as it loads, shows, is clicked, closes or fails to load.
 */
package com.dordevel.ffadsdk.AdViews.Banner;

/**
 * A banner's events.
 */
public interface FFBannerListener {
    void onAdReceived();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedReceived(String reason);
}
