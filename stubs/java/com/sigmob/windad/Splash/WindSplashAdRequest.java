package com.sigmob.windad.Splash;

import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK (not served): a splash request.
 */
public class WindSplashAdRequest {
    public final String placementId;
    public int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setFetchDelay(int seconds) {
        fetchDelay = seconds;
    }
}
