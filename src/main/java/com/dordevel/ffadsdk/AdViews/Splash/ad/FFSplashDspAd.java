/*
 * Behaves exactly like FFSplashBrand. It adds only a constructor that passes every argument
 * through, so these splashes use the same template parsing, image loading and countdown.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;

import ad.data.AdData2;

public class FFSplashDspAd extends FFSplashBrand {


    public FFSplashDspAd(Context context, int outerLoadTimeOut, String dspNo, String simplePoiId, AdData2 listData, FFSplashAdListener adapterSplashListener, ViewGroup adParent) {
        super(context, outerLoadTimeOut, dspNo, simplePoiId, listData, adapterSplashListener, adParent);
    }





}
