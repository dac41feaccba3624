package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): the native ad it serves, with the placeholder image;
 * impressions and clicks are counted.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private final String imageUrl;
    public int impressions;
    public int clicks;

    XAdNativeResponse(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
        this.imageUrl = Placeholder.imageUrl(context, "Baidu", adPlaceId);
    }

    public String getTitle() {
        return "Baidu ad " + adPlaceId;
    }

    public String getDesc() {
        return "Placeholder ad";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getMultiPicUrls() {
        return Collections.singletonList(imageUrl);
    }

    public int getMainPicWidth() {
        return 64;
    }

    public int getMainPicHeight() {
        return 36;
    }

    public boolean isAdAvailable(Context context) {
        return true;
    }

    /**
     * Here recordImpression and handleClick only bump counters; the Baidu SDK reports the
     * impression and, on a click, opens the ad's page or download.
     */
    public void recordImpression(View view) {
        impressions++;
    }

    public void handleClick(View view) {
        clicks++;
    }
}
