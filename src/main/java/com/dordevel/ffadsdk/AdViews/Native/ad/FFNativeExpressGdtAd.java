/*
 * Loads one express native ad through the com.qq.e NativeExpressAD SDK and adapts it to the
 * FFNativeAd base class. loadAd builds a listener and asks for a single ad at full width with
 * automatic height. On success it keeps the first returned view in gdtAdView, wraps it as the
 * child view of an FFNativeInfo, and reports it through adLoadSuccess and callAdNativeAdReceived.
 * renderAd only calls render() on that stored view, so it has effect only after a successful load.
 * Exposure and click callbacks are forwarded to the base class tracking and notification methods,
 * and onDestroy releases the stored view.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeExpressGdtAd  extends FFNativeAd {
    /**
     * Loader created in loadAd; each loadAd call replaces it with a new one.
     */
    public NativeExpressAD gdtExpressAD;
    /**
     * First view from the latest successful load; while it is null, renderAd and onDestroy do
     * nothing.
     */
    public NativeExpressADView gdtAdView;
    public FFNativeExpressGdtAd(Context context, int adType, String adId, String sdkAdSn, AdData2 adData, FFNativeLoadListener adLoadListener) {
        super(context, adType, adId, sdkAdSn, adData, adLoadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        FFAdLogger.e("开始调用广点通"+adData.getSdkInfo().getAppId()+"-"+adData.getSdkInfo().getPlacementId());
        NativeExpressAD.NativeExpressADListener mListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                ArrayList<FFNativeInfo>  ffNativeInfoList =  new ArrayList<>();
                //返回的素材不为空，则用返回的第一条素材
                if (null != list && !list.isEmpty()) {
                    FFNativeInfo ffNativeInfo = new FFNativeInfo();
                    // Type 0 is set only by this express wrapper; the other wrappers in this
                    // package use 1, 2 or 3.
                    ffNativeInfo.setAdType(0);
                    gdtAdView = list.get(0);
                    ffNativeInfo.setChildView(gdtAdView);
                    ffNativeInfo.setAdId(adId);
                    ffNativeInfoList.add(ffNativeInfo);
                    // The tag name is set after the info is added to the list; this works because
                    // the list holds the same object, and it still happens before adLoadSuccess
                    // receives the list.
                    ffNativeInfo.setkAdTagName(adData.getTagName());
                    // Both success notifications receive the same one-element list.
                    adLoadSuccess(ffNativeInfoList);
                    callAdNativeAdReceived(ffNativeInfoList);
                } else {
                    //未能返回广告，或者数据问题
                    adError(new AdError2(10007, sdkSn, 0, "加载失败"));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                adExposure();
                callAdShow();
            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {
                // A render failure uses the two-argument adError overload with false, unlike the
                // load failures, and can only follow the render() call made in renderAd.
                adError(false, new AdError2(10007, sdkSn, 0, "渲染失败"));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView ad) {
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
                adClick();
                callAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's own error code and message are passed on under the fixed code 10007,
                // whereas an empty result reports code 0.
                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }
        };
        ADSize adSize =  new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        gdtExpressAD = new NativeExpressAD(context, adSize, adData.getSdkInfo().getAppId(), adData.getSdkInfo().getPlacementId(), mListener);
        // Video creatives start muted; the option is set on the loader before loadAD so it is in
        // place for this request.
        gdtExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());

        // Requests exactly one ad, which matches the use of only the first returned view.
        gdtExpressAD.loadAD(1);
    }

    @Override
    public void onDestroy() {
        if (null != gdtAdView){
            // Releases the rendered view; before any successful load this does nothing.
            gdtAdView.destroy();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void renderAd(FFNativeViewContainer adContainer, List<View> clickViews, FFNativeShowListener adLoadListener) {
        // adContainer and clickViews are ignored here; the view to show is the child view handed
        // out in FFNativeInfo, and clicks arrive through onADClicked.
        super.renderAd(adLoadListener);
        if (null != gdtAdView){
            gdtAdView.render();
        }
    }

    @Override
    public void setVideoAdListener(final FFNativeVideoListener nativeVideoListener) {

    }
}
