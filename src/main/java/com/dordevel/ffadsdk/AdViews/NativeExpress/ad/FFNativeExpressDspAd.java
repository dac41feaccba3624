/*
 * Reuses the brand ad's JSON-driven loading, style checks and click handling unchanged; only a
 * constructor is declared.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;

import ad.data.AdData2;

public class FFNativeExpressDspAd extends FFNativeExpressBrandAd {


    public FFNativeExpressDspAd(Context context, int sdkSn, String unionId, String codeId, AdData2 adData, FFNativeExpressListener listener) {
        super(context,sdkSn,unionId,codeId,adData,listener);
    }

}
