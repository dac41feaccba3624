package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK (not served): a template ad's slot and view.
 */
public class BaiduNativeAdPlacement {
    public String apId;
    public BaiduNativeH5AdView adView;

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setAdView(BaiduNativeH5AdView adView) {
        this.adView = adView;
    }
}
