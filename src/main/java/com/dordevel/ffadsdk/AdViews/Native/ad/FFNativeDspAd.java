/*
 * Native ad type that adds nothing to FFNativeBrandAd; its constructor passes every argument
 * straight to the parent.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;

import ad.data.AdData2;

public class FFNativeDspAd extends FFNativeBrandAd {

    public FFNativeDspAd(Context context, int code, String kAdZoneId, String mbSn, AdData2 adData, FFNativeLoadListener listener) {
        super(context, code, kAdZoneId, mbSn, adData, listener);
    }

}
