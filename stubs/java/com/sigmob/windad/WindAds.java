package com.sigmob.windad;

import android.content.Context;

/**
 * Stand-in for the Sigmob ad SDK (not served): its entry point.
 */
public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions adOptions) {
        options = adOptions;
        return true;
    }
}
