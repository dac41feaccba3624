/*
 * Loads one native ad through the com.qq.e NativeAD SDK and turns it into a single FFNativeInfo
 * for the shared FFNativeAd pipeline. loadAd requests one ad. The onADLoaded callback keeps the
 * first returned NativeADDataRef in gdtAdData, maps its pattern type to a single-image or
 * image-list entry, and reports it through adLoadSuccess and callAdNativeAdReceived; every failure
 * path goes through adError instead. renderAd depends on that stored data: it does nothing until a
 * load has succeeded, and afterwards it reports exposure and binds click listeners that forward
 * clicks to the same data object.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeOldGdtAd extends FFNativeAd {

    /**
     * Set only in onADLoaded and read by renderAd; it stays null until a load returns at least one
     * ad, which is what renderAd checks.
     */
    public NativeADDataRef gdtAdData;

    public FFNativeOldGdtAd(final Context context, int curIndex, String appId, String adId, AdData2 adData, FFNativeLoadListener loadListener) {
        super(context, curIndex, appId, adId, adData, loadListener);

    }

    @Override
    public void loadAd() {
        super.loadAd();

                // The SDK app id and position id come from the union block of adData, not from the
                // appId and adId constructor arguments.
                NativeAD gdtNativeAD = new NativeAD(context, adData.getUnion().getAppId(), adData.getUnion().getPosId(), new NativeAD.NativeAdListener() {
                    @Override
                    public void onADLoaded(List<NativeADDataRef> dataList) {

                        FFAdLogger.e("调用广点通成功");

                        // A null or empty list is reported as error 10007 with sub-code 0, which
                        // is the same outer code used for an unsupported pattern type below.
                        if (dataList == null || dataList.isEmpty()){
                            adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                            return;
                        }

                        // Only the first entry is used, which matches the count of one passed to
                        // loadAD.
                        gdtAdData = dataList.get(0);
                        ArrayList<FFNativeInfo> ffNativeInfos = new ArrayList<>();
                        final ArrayList<String> stringList = new ArrayList<>();
                        FFNativeInfo nativeInfo = new FFNativeInfo();

                        // Pattern types 1 and 4 both become adType 1 with a single image URL, and
                        // type 3 becomes adType 2 with the image list. Any other type ends the
                        // load as a 10007 error without calling adLoadSuccess.
                        if (gdtAdData.getAdPatternType() == 1){
                            nativeInfo.setkAdImageUrl(gdtAdData.getImgUrl());
                            nativeInfo.setkAdTitle(gdtAdData.getTitle());
                            nativeInfo.setkAdDesc(gdtAdData.getDesc());
                            nativeInfo.setAdType(1);
                        }else if (gdtAdData.getAdPatternType() == 4){
                            nativeInfo.setkAdImageUrl(gdtAdData.getImgUrl());
                            nativeInfo.setkAdTitle(gdtAdData.getTitle());
                            nativeInfo.setkAdDesc(gdtAdData.getDesc());
                            nativeInfo.setAdType(1);
                        }else if (gdtAdData.getAdPatternType() == 3){

                            // Copies each URL into stringList, so an ad with three images yields a
                            // three-element list for setkAdimgList.
                            for (int i=0; i<gdtAdData.getImgList().size(); i++){
                                stringList.add(gdtAdData.getImgList().get(i));
                            }

                            nativeInfo.setAdType(2);
                            nativeInfo.setkAdimgList(stringList);
                            nativeInfo.setkAdTitle(gdtAdData.getTitle());
                            nativeInfo.setkAdDesc(gdtAdData.getDesc());

                        }else {
                            adError(new AdError2(10007, sdkSn, 0, "广点通广告位配置错误"));
                            return;
                        }

                        nativeInfo.setAdId(adId);
                        ffNativeInfos.add(nativeInfo);
                        // The tag name is set after the info was added to the list; this still
                        // reaches consumers because the list holds the same object.
                        nativeInfo.setkAdTagName(adData.getTagName());

                        // adLoadSuccess runs before callAdNativeAdReceived, so the base class
                        // records the result before the listener sees it.
                        adLoadSuccess(ffNativeInfos);

                        callAdNativeAdReceived(ffNativeInfos);
                    }

                    @Override
                    public void onADStatusChanged(NativeADDataRef arg0) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {

                        FFAdLogger.e("调用广点通失败");
                        // Load failures wrap the SDK's own code and message in a 10007 error,
                        // whereas onADError uses 10011 to mark an error on an ad that was already
                        // returned.
                        adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));

                    }

                    @Override
                    public void onADError(NativeADDataRef arg0, AdError adError) {

                        FFAdLogger.e("调用广点通失败");
                        adError(new AdError2(10011, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));

                    }
                });
                // Starts the asynchronous request for one ad; results arrive only through the
                // listener above.
                gdtNativeAD.loadAD(1);

    }

    @Override
    public void renderAd(final FFNativeViewContainer viewContainer, List<View> clickViews, FFNativeShowListener showListener) {
        // Without loaded data there is nothing to expose or bind, so rendering returns silently
        // and no show callbacks fire.
        if (gdtAdData == null)
            return;

        // Exposure is counted and the show callback fires as soon as renderAd runs, without a
        // visibility check, and then the SDK is told of the exposure on the container.
        adExposure();
        callAdShow();

        gdtAdData.onExposured(viewContainer);
        if (clickViews != null) {
            for (View view : clickViews
            ) {
                // Each click view gets its own listener that notifies the app and the base class
                // first and then passes the clicked view to the SDK; any listener already set on
                // these views is replaced.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAdClick();
                        adClick();

                        gdtAdData.onClicked(view);
                    }
                });
            }
        }

    }
}
