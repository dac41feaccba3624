package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): one ad of the older native API, an image ad (pattern 1);
 * the app reports its exposure and clicks.
 */
public class NativeADDataRef {
    private final String posId;
    private final String imgUrl;
    private final NativeAD.NativeAdListener listener;
    public boolean exposured;
    public int clicks;

    NativeADDataRef(Context context, String posId, NativeAD.NativeAdListener listener) {
        this.posId = posId;
        this.imgUrl = Placeholder.imageUrl(context, "GDT", posId);
        this.listener = listener;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "Placeholder ad";
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imgUrl);
    }

    public void onExposured(View view) {
        exposured = true;
        listener.onADStatusChanged(this);
    }

    public void onClicked(View view) {
        clicks++;
        listener.onADStatusChanged(this);
    }
}
