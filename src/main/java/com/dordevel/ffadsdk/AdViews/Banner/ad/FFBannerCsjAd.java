/*
 * Loads one express banner through the ad SDK and shows its rendered view as the banner. loadAd
 * sets up the SDK config if needed, requests a banner as wide as the device, and takes the first
 * ad returned. It routes that ad's click, show, render and dislike events into the base class
 * hooks, then starts rendering. getBannerView has a view only after a successful render.
 */
package com.dordevel.ffadsdk.AdViews.Banner.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;

import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFBannerCsjAd extends FFBannerAd {
    public TTAdNative ttAdNative;

    /**
     * Null until onRenderSuccess runs, so getBannerView returns null before rendering finishes or
     * after a render failure.
     */
    public View buBannerView;

    public FFBannerCsjAd(Context context, int layoutId, String appId, String adId, AdData2 adData, FFBannerListener listener) {
        super(context, layoutId, appId, adId, adData, listener);
    }

    @Override
    public View getBannerView() {
        return buBannerView;
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // The app and slot ids come from the ad data's SDK info, not from the appId and adId
        // passed to the constructor.
        String mAppId = this.adData.getSdkInfo().getAppId();
        String mAdId = this.adData.getSdkInfo().getAdId();

        // Setup runs only when isInit reports false, so a later banner with a different app id
        // reuses the earlier setup.
        if(!FFCsjConfig.isInit()){
            FFCsjConfig.init(this.context, mAppId);
        }

        this.ttAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        // The express view width is the device width in pixels converted by px2sp, with height 0;
        // the image size is fixed at 600 by 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 90)
                .setExpressViewAcceptedSize(FFDensityUtil.px2sp(this.context, FFAdiTools.getDeviceWidth(this.context)), 0)
                .build();

        this.ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own error code and message are kept inside an AdError2 tagged 10007
                // with the sdkSn.
                adError(new AdError2(10007, sdkSn, code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as an error.
                if (ads == null || ads.size() == 0){
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }
                // Load success is reported before the first ad is checked or rendered, so a null
                // ad or a later render failure comes after a success has already been reported.
                adLoadSuccess();

                // Only the first ad in the list is used; any others are ignored.
                TTNativeExpressAd ad = ads.get(0);
                if ( ad == null) {
                    return;
                }
                ad.setSlideIntervalTime(30 * 1000);

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adClick();
                        callAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adExposure();
                        callAdExposure();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adError(false, new AdError2(10007, sdkSn, code, "渲染失败"));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is stored before callAdLoaded, so a listener that calls
                        // getBannerView from the loaded callback gets this view.
                        buBannerView = view;
                        callAdLoaded();
                    }
                });

                // The context is cast to Activity here, so this banner must be built with an
                // Activity context; picking a dislike reason closes the banner, while cancelling
                // does nothing.
                ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        callAdClose();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Rendering starts only after the interaction and dislike callbacks are set, so
                // the render results reach them.
                ad.render();

                if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }
        });
    }


}
