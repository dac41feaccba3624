/*
 * Adapts the Baidu feed SDK to the shared native-ad base class. loadAd starts the Baidu SDK if
 * needed, requests feed ads, and turns the first returned response into one FFNativeInfo, which it
 * passes to the base class's success and received callbacks. The kept NativeResponse is the state
 * that renderAd relies on. renderAd uses it to record an impression when the container is shown
 * and to forward clicks, so it only does that work after a load has succeeded.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeBaiduAd extends FFNativeAd {

    /**
     * Holds the first item of the last successful load. While it is null, renderAd only calls
     * super.renderAd.
     */
    public NativeResponse nativeResponse;

    public FFNativeBaiduAd(Context context, int adType, String adId, String placementId, AdData2 adData, FFNativeLoadListener nativeLoadListener) {
        super(context,adType, adId, placementId, adData, nativeLoadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // sdk初始化使用项目配置里面的id
        if (!FFBaiduConfig.isInit()){
            // Uses the app id from adData's SDK config. The isInit check stops a second init on
            // later loads.
            FFBaiduConfig.init(context, adData.getSdkConfig().getAppId());
        }

        // The Baidu placement is taken from adData's SDK config, not from the placementId passed
        // to the constructor.
        BaiduNative baiduNative = new BaiduNative(context, adData.getSdkConfig().getPlacementId(), new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                // The Baidu error code is dropped, so every network failure is reported as 10007
                // with sdkSn.
                adError(new AdError2(10007,sdkSn,0,"百度加载错误"));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                FFAdLogger.i("调用百度成功");
                // A null list and an empty list both give the same 10007 error; only the message
                // differs.
                if (list == null || list.isEmpty()) {
                    adError(new AdError2(10007,sdkSn,0,"返回数据为空"));
                } else {
                    ArrayList<FFNativeInfo> infoList = new ArrayList<>();
                    ArrayList<String> imgUlrs = new ArrayList<>();
                    FFNativeInfo ffNativeInfo = new FFNativeInfo();
                    // Only the first response is used; any others in the list are ignored.
                    nativeResponse = list.get(0);
                    // More than one picture URL gives the multi-image form: for example, three
                    // URLs give adType 2 with a three-entry list. One URL or none falls back to
                    // getImageUrl with adType 1.
                    if (nativeResponse.getMultiPicUrls()!=null && nativeResponse.getMultiPicUrls().size()> 1){
                        for (int i = 0;i < nativeResponse.getMultiPicUrls().size();i++){
                            imgUlrs.add(nativeResponse.getMultiPicUrls().get(i));
                        }
                        ffNativeInfo.setkAdimgList(imgUlrs);
                        ffNativeInfo.setkAdImageWidth(nativeResponse.getMainPicWidth());
                        ffNativeInfo.setkAdImageHeight(nativeResponse.getMainPicHeight());
                        ffNativeInfo.setAdType(2);
                    }else {
                        ffNativeInfo.setkAdImageUrl(nativeResponse.getImageUrl());
                        ffNativeInfo.setkAdImageWidth(nativeResponse.getMainPicWidth());
                        ffNativeInfo.setkAdImageHeight(nativeResponse.getMainPicHeight());
                        ffNativeInfo.setAdType(1);
                    }

                    ffNativeInfo.setAdId(adId);
                    ffNativeInfo.setkAdTitle(nativeResponse.getTitle());
                    ffNativeInfo.setkAdDesc(nativeResponse.getDesc());
                    ffNativeInfo.setkAdTagName(adData.getTagName());

                    infoList.add(ffNativeInfo);
                    // Success is reported to the base class before the received callback fires.
                    adLoadSuccess(infoList);
                    callAdNativeAdReceived(infoList);
                }
            }
        });

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        baiduNative.makeRequest(requestParameters);
    }

    @Override
    public void renderAd(FFNativeViewContainer nativeViewContainer, List<View> clickableViews, FFNativeShowListener adShowListener) {
        // Only the show listener goes to the base class; the container and clickable views are
        // handled here.
        super.renderAd( adShowListener);
        if (nativeResponse != null){
            FFAdCheckShow.registerViewForInteraction(context,nativeViewContainer, new FFAdView.AdShowListener() {
                @Override
                public void adShow() {
                    // The impression is recorded on the whole container before the show and
                    // exposure callbacks fire.
                    nativeResponse.recordImpression(nativeViewContainer);
                    callAdShow();
                    adExposure();
                }

                @Override
                public void adClose() {

                }
            });

            // Replaces any existing click listener on each view. clickableViews must be non-null
            // once a response is loaded. Each tap passes its own view to handleClick and then
            // reports the click.
            for (int i = 0;i < clickableViews.size();i++){
                View recordView = clickableViews.get(i);
                recordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nativeResponse.handleClick(recordView);
                        adClick();
                        callAdClick();
                    }
                });
            }
        }
    }

    /**
     * Baidu video events are not forwarded, so the listener is ignored.
     */
    @Override
    public void setVideoAdListener(FFNativeVideoListener nativeVideoListener) {

    }

}
