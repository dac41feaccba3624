/*
 * Receives either the loaded draw-video ads as a list, or an error code with its message.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo;

import java.util.List;

/**
 * The result of a draw-video feed request.
 */
public interface FFDrawFeedListener {
    void onDrawFeedAdLoad(List<FFDrawVideoAd> ads);

    void onError(int code, String message);
}
