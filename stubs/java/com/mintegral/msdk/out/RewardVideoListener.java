package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK (not served): a reward video's events, by unit id.
 */
public interface RewardVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String reason);

    void onAdShow();

    void onAdClose(boolean rewarded, String rewardName, float rewardAmount);

    void onShowFail(String reason);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);
}
