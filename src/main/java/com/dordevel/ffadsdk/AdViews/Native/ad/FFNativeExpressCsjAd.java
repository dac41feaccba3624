/*
 * Requests one express ad through TTAdSdk, initializing FFCsjConfig when needed, then wires its
 * interaction listener and dislike callback and asks the SDK to render it. Success is reported
 * only from onRenderSuccess, where the rendered view becomes the child view of a single
 * FFNativeInfo with adType 0, so an ad that fails to render never reaches adLoadSuccess. The ad
 * kept in mTTAd is what onDestroy releases and what the dislike handler removes from its parent.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeExpressCsjAd extends FFNativeAd {

    public TTAdNative ttAdNative;
    /**
     * Null until the first response with ads; each later load overwrites it.
     */
    public TTNativeExpressAd mTTAd;

    public FFNativeExpressCsjAd(Context context, int way, String kAdZoneId, String mbSn, AdData2 adData, FFNativeLoadListener listener) {
        super(context, way, kAdZoneId, mbSn, adData, listener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, adData.getSdkConfig().getAppId());
        }
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Accepted express view size of 500 by 300, passed as floats to
        // setExpressViewAcceptedSize; one ad is requested.
        float width = 500.0f;
        float height = 300.0f;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getSdkConfig().getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        //调用feed广告异步请求接口
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                adError(new AdError2(10007, sdkSn, code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    adError(new AdError2(10007, sdkSn, 0, "加载失败"));
                    return;
                }
                // Only the first ad is used.
                mTTAd = ads.get(0);
                // The listener and dislike callback are attached before render so the render
                // result and clicks are not missed.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adClick();
                        callAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adExposure();
                        callAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure keeps the SDK's code but uses a fixed message.
                        adError(false, new AdError2(10007, sdkSn, code, "渲染失败"));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // A new list per render success; the SDK-provided view is what the host
                        // displays.
                        ArrayList<FFNativeInfo> list = new ArrayList<>();
                        FFNativeInfo info = new FFNativeInfo();
                        info.setAdType(0);
                        info.setChildView(view);
                        info.setAdId(adId);
                        list.add(info);

                        info.setkAdTagName(adData.getTagName());

                        adLoadSuccess(list);
                        //处理广告生命周期
                        callAdNativeAdReceived(list);
                    }
                });

                bindDislike(mTTAd);
                mTTAd.render();
            }
        });

    }

    @Override
    public void renderAd(final FFNativeViewContainer ffNativeViewContainer, List<View> aClickViews, FFNativeShowListener listener) {
        // Display comes from the view handed over at load time, so this only runs the base
        // handling; the container and click views are unused.
        super.renderAd(listener);
    }

    @Override
    public void onDestroy() {
        // Does nothing when no ad was loaded.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void setVideoAdListener(FFNativeVideoListener nativeVideoListener) {

    }

    /**
     * 设置广告的不喜欢回调，选中后将广告视图从父布局移除
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Reads the field rather than the ad passed in, so after a later load the newest
                // ad's view is the one removed.
                if (mTTAd == null) {
                    return;
                }
                View expressView = mTTAd.getExpressAdView();
                if (expressView != null && expressView.getParent() != null) {
                    // Removal failures are logged and swallowed so a dislike choice does not throw
                    // into the SDK callback.
                    try {
                        ViewGroup adParent = (ViewGroup) expressView.getParent();
                        adParent.removeView(expressView);
                    } catch (Exception e) {
                        FFAdLogger.e("FFNativeExpressCsjAd dislike", e);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
