/*
 * Loads one native ad through the Baidu feeds SDK, wraps it in a ready-made FeedNativeView, and
 * reports it as a single adType 0 FFNativeInfo that carries that view. loadAd initializes the
 * Baidu configuration on first use, sends the request, and in the load callback stores the first
 * NativeResponse. renderAd then uses that stored response: it registers the container with
 * FFAdCheckShow so the impression is recorded only when the view is reported shown, and it sets a
 * container click listener that hands clicks to the response.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeSmartBaiduAd extends FFNativeAd {

    /**
     * Assigned in onNativeLoad and used by renderAd's impression and click handlers; it is null
     * until a non-empty result arrives.
     */
    public NativeResponse nativeResponse;

    public FFNativeSmartBaiduAd(Context context, int index, String appId, String adId, AdData2 adData, FFNativeLoadListener loadListener) {
        super(context, index, appId, adId, adData, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // Initialization uses the union app id and is guarded by FFBaiduConfig's own flag, so it
        // happens before the first BaiduNative request is built.
        if (!FFBaiduConfig.isInit()){
            FFBaiduConfig.init(context, adData.getUnion().getAppId());
        }

        // The BaiduNative instance is not stored; makeRequest is chained onto it, so the request
        // starts immediately and results return only through this listener.
        new BaiduNative(context, adData.getUnion().getPosId(), new BaiduNative.BaiduNativeNetworkListener() {

            @Override
            public void onNativeFail(NativeErrorCode arg0) {
                // The SDK's error code is dropped; a load failure is reported as error 10007 with
                // sub-code 0 and a fixed message.
                adError(new AdError2(10007, sdkSn, 0, "百度加载错误"));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nrAdList) {

                FFAdLogger.i("调用百度成功");

                if (nrAdList == null || nrAdList.isEmpty()){
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }

                FeedNativeView feedNativeView = new FeedNativeView(context);
                // Only the first response is used, and the cast requires it to be an
                // XAdNativeResponse because that is the type FeedNativeView.setAdData takes.
                nativeResponse = nrAdList.get(0);
                feedNativeView.setAdData((XAdNativeResponse) nativeResponse);

                ArrayList<FFNativeInfo> ffNativeInfos = new ArrayList<>();

                FFNativeInfo nativeInfo = new FFNativeInfo();
                // adType 0 tells consumers to show the supplied child view rather than build one
                // from a title, description and images.
                nativeInfo.setAdType(0);
                nativeInfo.setChildView(feedNativeView);

                nativeInfo.setAdId(adId);
                ffNativeInfos.add(nativeInfo);
                nativeInfo.setkAdTagName(adData.getTagName());

                adLoadSuccess(ffNativeInfos);

                callAdNativeAdReceived(ffNativeInfos);
            }
        }).makeRequest(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build());
    }

    @Override
    public void renderAd(final FFNativeViewContainer viewContainer, List<View> clickViews, FFNativeShowListener showListener) {
        // The base renderAd receives the show listener first, so it is registered even when no
        // response has loaded and the rest of the method is skipped.
        super.renderAd(showListener);

        if (nativeResponse != null){

            // Impression recording, the show callback and exposure counting all wait until
            // FFAdCheckShow reports the container as shown.
            FFAdCheckShow.registerViewForInteraction(context, viewContainer, new FFAdView.AdShowListener() {
                @Override
                public void adShow() {
                    nativeResponse.recordImpression(viewContainer);
                    callAdShow();
                    adExposure();
                }

                @Override
                public void adClose() {

                }
            });

            // Only the container gets a click listener, and clickViews is not used. The SDK
            // handles the click before the base class and the listener are notified.
            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeResponse.handleClick(viewContainer);
                    adClick();
                    callAdClick();

                }
            });


        }
    }
}
