/*
 * Receives a shown native ad's click, its exposure, or the reason showing it failed.
 */
package com.dordevel.ffadsdk.AdViews.Native;

/**
 * A rendered native ad's events.
 */
public interface FFNativeShowListener {
    void onNativeAdClicked();

    void onNativeAdExposured();

    void onNativeAdShowFail(String reason);
}
