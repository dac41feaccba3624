/*
 * Loads a Baidu H5 native ad into an FFNativeExpressBaiduView, initializing FFBaiduConfig first
 * when needed, and delivers that view itself as the child view of one FFNativeInfo with adType 0.
 * Show and click events from the view are forwarded to the base tracking and callback methods.
 * Video listening and destruction are left empty here.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdView;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeExpressBaiduAd extends FFNativeAd {

    /**
     * Replaced on every loadAd call; the delivered info refers to this instance as its child view.
     */
    public FFNativeExpressBaiduView newAdView;
    public FFNativeInfo nativeInfo; //广告数据信息

    public FFNativeExpressBaiduAd(Context context, int way, String kAdZoneId, String mbSn, AdData2 adData, FFNativeLoadListener listener) {
        super(context, way, kAdZoneId, mbSn, adData, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context, adData.getSdkConfig().getAppId());
        }

        final BaiduNativeAdPlacement adPlacement = new BaiduNativeAdPlacement();
        adPlacement.setApId(adData.getSdkConfig().getCodeId());
        // The placement and the view are linked both ways before the request is made.
        newAdView = new FFNativeExpressBaiduView(context, 0);
        newAdView.setAdPlacement(adPlacement);
        adPlacement.setAdView(newAdView);

        // The listener is set before makeRequest so the load and fail callbacks are not missed.
        newAdView.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void onAdFail(String reason) {
                adError(new AdError2(10007, sdkSn, 0, reason));
            }

            @Override
            public void onAdDataLoaded() {
                // Each data load builds a fresh list and info, replacing the nativeInfo field.
                ArrayList<FFNativeInfo> list = new ArrayList<>();
                nativeInfo = new FFNativeInfo();
                nativeInfo.setAdType(0);
                nativeInfo.setChildView(newAdView);
                nativeInfo.setAdId(adId);
                list.add(nativeInfo);
                nativeInfo.setkAdTagName(adData.getTagName());

                adLoadSuccess(list);
                callAdNativeAdReceived(list);
            }

            @Override
            public void onAdShow() {
                adExposure();
                callAdShow();
            }

            @Override
            public void onAdClick() {
                adClick();
                callAdClick();
            }
        });

        // 调用makeRequest完成广告请求
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Height is width divided by 1.5, so a 1080-pixel-wide screen requests 1080 by 720; the
        // int cast drops any fraction.
        int adWidth=displayMetrics.widthPixels; // 广告位宽高比为 3:2
        int adHeight = (int) (adWidth/1.5);
        RequestParameters requestParameters = new RequestParameters.Builder().setWidth(adWidth).setHeight(adHeight).build();
        newAdView.makeRequest(requestParameters);
        newAdView.recordImpression();
    }


    @Override
    public void setVideoAdListener(FFNativeVideoListener nativeVideoListener) {

    }

    /**
     * 渲染广告
     */
    @Override
    public void renderAd(FFNativeViewContainer ffNativeViewContainer, List<View> aClickViews, FFNativeShowListener listener) {
        // Click and show tracking come from the view's own event listener, so the container and
        // aClickViews are not used here.
        super.renderAd(listener);
        if (newAdView != null && newAdView.getParent() != null) {
            View parent = (View) newAdView.getParent();
        }
    }

    @Override
    public void onDestroy() {

    }
}
