/*
 * Base for native ad items: a subclass is built with a load listener, reports fetched material
 * through adLoadSuccess, and receives its show listener later through renderAd. Load, click and
 * exposure callbacks reach a listener only while it is set and isClear is false.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ad.core.AdItem;

import ad.data.AdData2;

public abstract class FFNativeAd extends AdItem {

    public FFNativeLoadListener loadListener;
    public FFNativeShowListener showListener;
    public FFNativeVideoListener nativeVideoListener;

    /**
     * Never reset in this class, so a second exposure of the same item is not reported.
     */
    public boolean isCallAdShow = false;

    public FFNativeAd(Context context, int index, String p_id, String i_id, AdData2 adData, FFNativeLoadListener loadListener) {
        super(context, index, p_id, i_id, adData);
        this.loadListener = loadListener;
    }

    //此方法调用，则表示广告素材获取成功。
    public void adLoadSuccess(ArrayList<FFNativeInfo> kAds) {

        // The material is recorded before the base success call, so it is already set when that
        // call runs.
        setUnionMaterial(kAds);

        super.adLoadSuccess();
    }

    public void callAdClick() {
        if (showListener != null && !isClear) {
            showListener.onNativeAdClicked();
        }
    }

    public void callAdNativeAdReceived(ArrayList<FFNativeInfo> nativeAds) {

        if (loadListener != null && !isClear) {
            loadListener.onNativeAdReceived(nativeAds);
        }
    }

    //曝光回调只触发一次
    public void callAdShow() {
        // The flag is set only when a listener exists and the item is not cleared, so a call made
        // before renderAd supplies a listener does not use up the single exposure. It is set
        // before the callback, so a re-entrant call from the listener does nothing.
        if (showListener != null && !isClear && !isCallAdShow) {
            isCallAdShow = true;
            showListener.onNativeAdExposured();
        }
    }

    public void renderAd(FFNativeShowListener showListener) {
        this.showListener = showListener;
    }

    public abstract void renderAd(FFNativeViewContainer viewGroup, List<View> clickableViews, FFNativeShowListener showListener);

    public void onDestroy() {
    }

    public void onResume() {
    }

    //设置联盟素材（标题与图片地址）
    public void setUnionMaterial(ArrayList<FFNativeInfo> kAds) {

        // Only the first entry counts, and only when getBType() is 1; an empty list sets nothing.
        // For example, title "T" with adType 2 and images [a, b] builds [T, a, b], which is joined
        // with commas and URL-encoded. adType 1 adds kAdImageUrl instead, and any other type sets
        // nothing.
        if (kAds.size() > 0 && adData.getBType() == 1) {

            FFNativeInfo _info = kAds.get(0);

            int adType = _info.getAdType();

            ArrayList<String> unionMaterials = new ArrayList<String>();

            unionMaterials.add(_info.getkAdTitle());

            if (adType == 2) {

                for (int i = 0; i < _info.getkAdimgList().size(); i++) {

                    unionMaterials.add(_info.getkAdimgList().get(i));
                }

            } else if (adType == 1) {

                unionMaterials.add(_info.getkAdImageUrl());
            }

            if (adType == 2 || adType == 1) {

                String mats = FFAdiTools.componentsJoinedByString(unionMaterials, ",");

                setAdMaterial(URLEncoder.encode(mats));
            }
        }
    }

    public void setVideoAdListener(FFNativeVideoListener videoListener) {
        this.nativeVideoListener = videoListener;
    }
}
