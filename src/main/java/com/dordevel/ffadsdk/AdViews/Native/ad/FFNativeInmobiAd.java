/*
 * Loads one native ad through the InMobi SDK and turns its title, description and icon into an
 * FFNativeInfo for the FFNativeAd base class. loadAd parses the configured placement id as a long,
 * creates an InMobiNative with a listener, and starts the load. The listener reports success or
 * failure, then forwards impressions and clicks to the base class tracking and notification
 * methods. The stored InMobiNative receives the resume and destroy lifecycle calls. renderAd binds
 * nothing itself and only hands the show listener to the base class.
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
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeInmobiAd  extends FFNativeAd {
    /**
     * Native ad created in loadAd; while it is null, onResume and onDestroy do nothing.
     */
    public InMobiNative inMobiNativeAd;
    public FFNativeInmobiAd(Context context, int adType, String adId, String sdkAdSn, AdData2 adData, FFNativeLoadListener adLoadListener) {
        super(context, adType, adId, sdkAdSn, adData, adLoadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        FFAdLogger.i("开始调用inmobi"+adData.getSdkInfo().getAppId()+"-"+adData.getSdkInfo().getPlacementId());
        // The placement id must be decimal digits that fit in a long, so "1234" becomes 1234L,
        // while text with letters makes Long.parseLong throw NumberFormatException before any
        // request is made.
        String adIdStr = adData.getSdkInfo().getPlacementId();
        inMobiNativeAd = new InMobiNative(context, Long.parseLong(adIdStr), new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(final InMobiNative inMobiNative) {
                FFAdLogger.e("调用inmobi成功");
                //在此回调中对广告素材进行赋值
                if (inMobiNative == null){
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }
                //处理广告数据回调
                ArrayList<FFNativeInfo>  ffNativeInfoList =  new ArrayList<>();
                ArrayList<String> ffNativeInfoItemList = new ArrayList<>() ;
                FFNativeInfo ffNativeInfo = new FFNativeInfo();
                // The icon URL fills the image slot, so each InMobi ad is reported as type 1 with
                // a single image.
                ffNativeInfo.setkAdImageUrl(inMobiNative.getAdIconUrl());
                ffNativeInfo.setkAdTitle(inMobiNative.getAdTitle());
                ffNativeInfo.setkAdDesc(inMobiNative.getAdDescription());
                ffNativeInfo.setAdType(1);
                ffNativeInfo.setAdId(adId);
                ffNativeInfoList.add(ffNativeInfo);
                ffNativeInfo.setkAdTagName(adData.getTagName());
                adLoadSuccess(ffNativeInfoList);
                callAdNativeAdReceived(ffNativeInfoList);
            }

            @Override
            public void onAdLoadFailed(final InMobiNative inMobiNative, final InMobiAdRequestStatus inMobiAdRequestStatus) {
                // The status message is passed under the fixed code 10007 with code 0, since no
                // numeric code is read from the status here.
                adError(new AdError2(10007, sdkSn, 0, inMobiAdRequestStatus.getMessage()));
            }

            @Override
            public void onAdReceived(InMobiNative inMobiNative){

            }

            @Override
            public void onAdClicked(final InMobiNative inMobiNative) {
                callAdClick();
                adClick();
            }

            @Override
            public void onAdImpressed(final InMobiNative inMobiNative) {
                // Impressions reported by the SDK count as exposure and then notify the show
                // listener.
                adExposure();
                callAdShow();
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative){

            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative){

            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {

            }
            @Override
            public void onRequestPayloadCreated(byte[] bytes) {

            }
            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {

            }
        });
        //开启广告加载
        inMobiNativeAd.load();
    }

    @Override
    public void onDestroy() {
        if (null != inMobiNativeAd){
            inMobiNativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        if (null != inMobiNativeAd){
            inMobiNativeAd.resume();
        }
    }

    @Override
    public void renderAd(FFNativeViewContainer adContainer, List<View> clickViews, FFNativeShowListener adLoadListener) {
        // No views are bound here; adContainer and clickViews are ignored.
        super.renderAd(adLoadListener);
    }

    @Override
    public void setVideoAdListener(final FFNativeVideoListener nativeVideoListener) {

    }
}
