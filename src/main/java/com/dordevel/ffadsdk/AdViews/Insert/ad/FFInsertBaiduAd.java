/*
 * Loads and shows a Baidu interstitial for the insert flow. loadAd initialises the Baidu config
 * when needed, creates an InterstitialAd for the union code id, attaches a listener that maps
 * ready, present, click and failure to the base class reports, then starts loading. showAd
 * displays the ad only once the SDK says it is ready.
 */
package com.dordevel.ffadsdk.AdViews.Insert.ad;

import android.app.Activity;
import android.content.Context;

import ad.data.AdData2;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertAd;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;

import ad.core.AdError2;

public class FFInsertBaiduAd extends FFInsertAd {
    /**
     * Holds the same listener that is passed to the base constructor.
     */
    public FFInsertListener insertListener;
    public InterstitialAd interAd;

    public FFInsertBaiduAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFInsertListener insertListener) {
        super(context, curIndex, appId, adId, adData, insertListener);
        this.insertListener = insertListener;
    }

    @Override
    public void loadAd() {
        super.loadAd();

        String appId = adData.getUnionData().getAppId();
        String codeId = adData.getUnionData().getCodeId();
        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context, appId);
        }

        interAd = new InterstitialAd(context, codeId);
        // The listener is set before loading starts at the end of this method.
        interAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdPresent() {
                adExposure();
                callAdExposure();
            }

            @Override
            public void onAdReady() {
                callAdLoaded();
                adLoadSuccess();
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                adClick();
                callAdClick();
            }

            @Override
            public void onAdFailed(String s) {
                // Baidu reports only a message here, so -1 fills the SDK code slot.
                adError(new AdError2(10007, sdkSn, -1, s));
            }
        });

        interAd.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        // Calls made before the ad is ready, or before loadAd, do nothing.
        if (interAd != null && interAd.isAdReady()) {
            interAd.showAd(activity);
        }
    }
}
