/*
 * Interstitial ad with no behaviour of its own: the constructor passes every argument to
 * FFInsertBrandAd, so loading and showing follow that class.
 */
package com.dordevel.ffadsdk.AdViews.Insert.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Insert.FFInsertListener;

import ad.data.AdData2;

public class FFInsertDspAd
extends FFInsertBrandAd
{
    public FFInsertDspAd(Context context, int adType, String appId, String adId, AdData2 adData2, FFInsertListener insertListener)
    {
        super(context, adType, appId, adId, adData2, insertListener);
    }
}
