/*
 * Loads one Baidu feed ad through BaiduNative and rejects it unless the SDK reports it available.
 * It then copies its images, title and style into the shared expressBean and builds the view with
 * createAdView. Loaded and render-success callbacks fire only if that produced an expressView.
 * Clicks are wired later, in render, which runs once. adExposure reports the impression through
 * the stored nativeResponse, so it must only be called after a successful load.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import ad.core.AdError2;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdData2;

public class FFNativeExpressBaiduAd extends FFNativeExpressAd {
    /**
     * Null until onNativeLoad accepts an ad; adExposure and the click handler both read it.
     */
    public NativeResponse nativeResponse;
    /**
     * Set on the first render call so that later calls return early and no second click listener
     * is attached.
     */
    public boolean isRender = false;

    public FFNativeExpressBaiduAd(Context context, int sdkSn, String unionId, String codeId, AdData2 adData, FFNativeExpressListener listener) {
        super(context, sdkSn, unionId, codeId, adData, listener);
    }

    @Override
    public void adExposure() {
        super.adExposure();
        callAdExposure();
        nativeResponse.recordImpression(expressView);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Baidu config is initialised once, with the app id from the ad's sdk info, before any
        // request is made.
        if (!FFBaiduConfig.isInit()) {
            FFBaiduConfig.init(context, adData.getSdkInfo().getAppId());
        }
        BaiduNative baiduNative = new BaiduNative(context, adData.getSdkInfo().getCodeId(), new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode arg0) {
                FFAdLogger.e("用百度回调加载失败");
                adError(new AdError2(10007, sdkSn, 0, "百度加载失败"));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                FFAdLogger.i("调用百度成功");
                // A null or empty list takes the same error path as a network failure, so callers
                // see one kind of failure.
                if (list == null || list.isEmpty()) {
                    adError(new AdError2(10007, sdkSn, 0, "百度加载失败"));
                    return;
                }
                nativeResponse = list.get(0);
                if (nativeResponse.isAdAvailable(context)) {
                    // The bean is filled before createAdView runs, and a null expressView ends the
                    // flow with neither loaded nor render callback.
                    setExpressBean(nativeResponse);
                    adLoadSuccess();
                    createAdView();
                    if (expressView == null) {
                        return;
                    }
                    callAdLoaded();
                    callAdRenderSuccess();
                } else {
                    FFAdLogger.e("百度广告无效");
                    adError(new AdError2(10007, sdkSn, 0, "百度广告无效"));
                }
            }
        });

        RequestParameters requestParameters =
                new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        // The request is sent only after the listener is attached; every result arrives through
        // the callbacks above.
        baiduNative.makeRequest(requestParameters);
    }

    @Override
    public void render() {
        if (isRender) {
            return;
        }
        isRender = true;
        FFAdLogger.d("回调render,百度");
        if (nativeResponse != null) {
            expressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes to Baidu first, then is counted locally and reported to the
                    // listener.
                    nativeResponse.handleClick(expressView);
                    adClick();
                    callAdClick();
                }
            });
        }
    }

    /**
     * More than one multi-picture URL gives a group style holding all of them; for example 3 URLs
     * give I_GROUP_IMAGE_INFO with 3 entries. A null list, or a list with 0 or 1 URLs, falls back
     * to the single image URL with I_SINGLE_IMAGE_INFO. setAdMaterial runs last, after every field
     * is set.
     */
    public void setExpressBean(NativeResponse nativeResponse) {
        ArrayList<String> imgArray = new ArrayList<>();
        if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 1) {
            for (int i = 0; i < nativeResponse.getMultiPicUrls().size(); i++) {
                imgArray.add(nativeResponse.getMultiPicUrls().get(i));
            }
            expressBean.setAdStyle("I_GROUP_IMAGE_INFO");
        } else {
            imgArray.add(nativeResponse.getImageUrl());
            expressBean.setAdStyle("I_SINGLE_IMAGE_INFO");
        }
        expressBean.setImgList(imgArray);
        expressBean.setIconText(adData.getIconText());
        expressBean.setTitle(nativeResponse.getTitle());
        setAdMaterial();
    }

}
