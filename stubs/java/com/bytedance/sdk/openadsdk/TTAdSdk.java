package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK (not served): its entry point.
 */
public class TTAdSdk {
    public static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * This stub only stores the config, while the CSJ SDK's init starts the SDK with it.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }
}
