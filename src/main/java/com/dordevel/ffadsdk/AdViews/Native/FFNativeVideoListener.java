/*
 * Receives a native video's playback changes from load to completion, an error code, and its
 * progress and duration as they become known.
 */
package com.dordevel.ffadsdk.AdViews.Native;

/**
 * A native video ad's playback.
 */
public interface FFNativeVideoListener {
    void onVideoLoad();

    void onVideoError(int code);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();

    void onProgressUpdate(long current, long duration);

    void getVideoDuration(double duration);
}
