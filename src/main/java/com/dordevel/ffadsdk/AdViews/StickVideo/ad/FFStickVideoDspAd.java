/*
 * Handles Dsp entries with exactly the materials parsing, rendering, click routing and cleanup of
 * FFStickVideoBrandAd, adding only a constructor.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoListener;

import ad.data.AdData2;

public class FFStickVideoDspAd extends FFStickVideoBrandAd {
    public FFStickVideoDspAd(Context context, int adSum, String app_key, String ad_key, AdData2 adData, FFStickVideoListener adListener) {
        super(context, adSum, app_key, ad_key, adData, adListener);
    }

}
