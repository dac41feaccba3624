package com.sigmob.windad.rewardedVideo;

import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK (not served): a reward video request.
 */
public class WindVideoAdRequest {
    private final String placementId;

    public WindVideoAdRequest(String placementId, String userId, boolean useMediaLoader, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
