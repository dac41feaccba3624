package com.sigmob.windad.rewardedVideo;

/**
 * Stand-in for the Sigmob ad SDK (not served): whether a closed video earned its reward.
 */
public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
