/*
 * Banner item backed by the imported AdView SDK. loadAd reads the union app and ad ids,
 * initialises FFBaiduConfig once, creates the AdView and attaches a listener that maps the SDK
 * callbacks onto the base reporting methods (adLoadSuccess, adExposure, adClick, adError) and the
 * host callbacks. getBannerView returns null until loadAd has run.
 */
package com.dordevel.ffadsdk.AdViews.Banner.ad;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import ad.core.AdError2;

import org.json.JSONObject;

import ad.data.AdData2;

public class FFBannerBaiduAd extends FFBannerAd {

    public AdView baiduView;

    public FFBannerBaiduAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFBannerListener listener) {
        super(context, curIndex, appId, adId, adData, listener);
    }


    @Override
    public View getBannerView() {
        return baiduView;
    }

    public boolean isBaiduLoad = false;

    @Override
    public void loadAd() {
        super.loadAd();

        String sdkSn = adData.getUnionInfo().getAppId();
        String adId = adData.getUnionInfo().getAdId();
        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context, sdkSn);
        }

        baiduView = new AdView(context, adId);
        FFAdLogger.e("baiduView ==== 开始 ");
        // The host hears onAdReceived here, as soon as the view exists, before the SDK reports
        // ready and before the listener is attached.
        callAdLoaded();
        // 设置异步监听器
        baiduView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                adLoadSuccess();
                isBaiduLoad = true;
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                // If a show arrives before onAdReady set isBaiduLoad, success is reported first so
                // the base sees a load before the exposure.
                if (!isBaiduLoad) {
                    adLoadSuccess();
                }

                adExposure();
                callAdExposure();
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                adClick();
                callAdClick();
            }

            @Override
            public void onAdFailed(String s) {
                // Failures go only to the base error path, with code 10007 and the SDK's message;
                // no host callback is made here.
                adError(new AdError2(10007, FFBannerBaiduAd.this.sdkSn, -1, s));
            }

            @Override
            public void onAdSwitch() {
                FFAdLogger.e("onAdSwitch ==== null ");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                callAdClose();
            }
        });


    }

}
