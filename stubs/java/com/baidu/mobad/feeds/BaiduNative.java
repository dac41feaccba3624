package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the Baidu ad SDK (not served): loads native ads for a slot.
 */
public class BaiduNative {
    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode code);
    }

    private final Context context;
    private final String adPlaceId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * Fill depends only on the slot id and the parameters are ignored; a fill always gives exactly
     * one ad, where the Baidu SDK asks its servers and may return several.
     */
    public void makeRequest(RequestParameters parameters) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.hasFill(adPlaceId)) {
                    listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse(context, adPlaceId)));
                } else {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                }
            }
        });
    }
}
