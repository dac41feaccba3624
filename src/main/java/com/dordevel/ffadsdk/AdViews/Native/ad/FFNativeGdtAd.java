/*
 * Loads one unified native ad through the com.qq.e NativeUnifiedAD SDK and turns its data into an
 * FFNativeInfo for the FFNativeAd base class. loadAd keeps the first returned ad in gdtAdData and
 * maps its pattern type to one of three forms: text with a single image, an image list, or a media
 * view. Any other pattern type is rejected. Both later calls depend on loadAd having delivered
 * data and do nothing while the fields are still null. renderAd attaches the event listener and
 * binds the ad to the caller's container, and setVideoAdListener binds the MediaView created
 * during load to the caller's video listener. onResume and onDestroy pass lifecycle events on to
 * the stored ad data.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeGdtAd extends FFNativeAd {
    /**
     * Loader created anew on each loadAd call.
     */
    public NativeUnifiedAD mAdManager; //广点通
    /**
     * First ad of the latest load; it is assigned before the pattern check, so even a rejected
     * pattern leaves it set for onResume and onDestroy.
     */
    public NativeUnifiedADData gdtAdData; //广点通
    /**
     * Set only when a load returns pattern type 2; setVideoAdListener does nothing while it is
     * null.
     */
    public MediaView gdtMediaView;//广点通
    public FFNativeGdtAd(Context context, int adType, String adId, String sdkAdSn, AdData2 adData, FFNativeLoadListener adLoadListener) {
        super(context, adType, adId, sdkAdSn,adData, adLoadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        FFAdLogger.e("开始调用广点通"+adData.getSdkInfo().getAppId()+"-"+adData.getSdkInfo().getPlacementId());
        mAdManager = new NativeUnifiedAD(context, adData.getSdkInfo().getAppId(), adData.getSdkInfo().getPlacementId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                FFAdLogger.e("调用广点通成功");
                //广告数据加载成功回调
                if (adList == null || adList.isEmpty()){
                    //返回为空
                    adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }
                // Only the first ad is used; if three ads come back, two are dropped.
                gdtAdData = adList.get(0);
                //处理广告数据回调
                ArrayList<FFNativeInfo>  ffNativeInfoList =  new ArrayList<>();
                // Filled only for pattern 3; for pattern 2 it is passed on empty.
                ArrayList<String> ffNativeInfoItemList = new ArrayList<>() ;
                FFNativeInfo ffNativeInfo = new FFNativeInfo();
                // Patterns 1 and 4 map to the same info: one image URL, title, description and
                // type 1.
                if (gdtAdData.getAdPatternType() == 1){
                    ffNativeInfo.setkAdImageUrl(gdtAdData.getImgUrl());
                    ffNativeInfo.setkAdTitle(gdtAdData.getTitle());
                    ffNativeInfo.setkAdDesc(gdtAdData.getDesc());
                    ffNativeInfo.setAdType(1);
                } else  if (gdtAdData.getAdPatternType() == 4){
                    ffNativeInfo.setkAdImageUrl(gdtAdData.getImgUrl());
                    ffNativeInfo.setkAdTitle(gdtAdData.getTitle());
                    ffNativeInfo.setkAdDesc(gdtAdData.getDesc());
                    ffNativeInfo.setAdType(1);
                } else  if (gdtAdData.getAdPatternType() == 3){
                    // Copies every image URL into a fresh list, so three URLs become a type 2 info
                    // with a three-entry kAdimgList and no single image URL.
                    for (int i = 0;i<gdtAdData.getImgList().size();i++){
                        ffNativeInfoItemList.add(gdtAdData.getImgList().get(i));
                    }
                    ffNativeInfo.setAdType(2);
                    ffNativeInfo.setkAdimgList(ffNativeInfoItemList);
                    ffNativeInfo.setkAdTitle(gdtAdData.getTitle());
                    ffNativeInfo.setkAdDesc(gdtAdData.getDesc());
                } else if (gdtAdData.getAdPatternType() == 2){
                    // Pattern 2 carries a new MediaView as its child view and no image URL; the
                    // view is kept so setVideoAdListener can bind it later.
                    gdtMediaView = new MediaView(context);
                    ffNativeInfo.setChildView(gdtMediaView);
                    ffNativeInfo.setAdType(3);
                    ffNativeInfo.setkAdimgList(ffNativeInfoItemList);
                    ffNativeInfo.setkAdTitle(gdtAdData.getTitle());
                    ffNativeInfo.setkAdDesc(gdtAdData.getDesc());
                } else {
                    // Any other pattern type ends the load as an error, so no success callback
                    // fires for it.
                    adError(new AdError2(10007, sdkSn, 0, "广点通广告位配置错误"));
                    return;
                }
                ffNativeInfo.setAdId(adId);
                ffNativeInfoList.add(ffNativeInfo);
                // The tag name comes from the ad configuration, not from the SDK data.
                ffNativeInfo.setkAdTagName(adData.getTagName());
                adLoadSuccess(ffNativeInfoList);
                callAdNativeAdReceived(ffNativeInfoList);
            }

            @Override
            public void onNoAD(AdError adError) {
                //广告请求失败回调
                FFAdLogger.e("调用广点通失败");
                // The SDK's code and message are passed on under the fixed code 10007.
                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }
        });
        // Both settings are applied to the loader before loadData so they are in place for this
        // request.
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);
        // Requests a single ad, which matches the use of only adList.get(0).
        mAdManager.loadData(1 /*要拉取的广告条数*/);
    }

    @Override
    public void onDestroy() {
        if (gdtAdData != null){
            // Releases the ad data; does nothing if no load has delivered data yet.
            gdtAdData.destroy();
        }

    }

    @Override
    public void onResume() {
        if (gdtAdData != null){
            gdtAdData.resume();
        }

    }

    @Override
    public void renderAd(FFNativeViewContainer adContainer, List<View> clickViews, FFNativeShowListener adLoadListener) {
        // The base class receives only the show listener; adContainer and clickViews are used
        // below.
        super.renderAd(adLoadListener);

        // Without loaded data nothing is bound, so no exposure or click can be reported.
        if (gdtAdData != null){
            // 设置广告事件监听器
            gdtAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    //广告曝光回调
                    adExposure();
                    callAdShow();
                }

                @Override
                public void onADStatusChanged() {
                    //广告状态变化回调
                }

                @Override
                public void onADError(AdError error) {
                    // Errors during display use the two-argument adError overload with false,
                    // unlike the load failures.
                    adError(false, new AdError2(10007, sdkSn, error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onADClicked() {
                    callAdClick();
                    adClick();
                }
            });
            // 绑定广告视图事件
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(2,2);
            params.width = 0;
            params.height = 0;
            // The caller's container must hold a NativeAdContainer as its inner view; any other
            // type makes this cast throw ClassCastException.
            NativeAdContainer  guaViewContainers = (NativeAdContainer) adContainer.getInnerContainer();
            // clickViews are the views the SDK makes clickable; their clicks then arrive through
            // onADClicked above.
            gdtAdData.bindAdToView(context, guaViewContainers, params, clickViews);
        }
    }

    @Override
    public void setVideoAdListener(final FFNativeVideoListener nativeVideoListener) {
        // Binding happens only when the loaded ad was pattern 2, since only that branch created a
        // MediaView.
        if (gdtAdData != null && gdtMediaView != null){
            // The video starts muted; the option and the listener are handed to the SDK together
            // in this single bind call.
            gdtAdData.bindMediaView(gdtMediaView, new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(0).build(),
                    new NativeADMediaListener() {

                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            // The duration is passed before onVideoLoad, so the listener already
                            // knows the length when told the video has loaded.
                            nativeVideoListener.getVideoDuration(videoDuration);
                            nativeVideoListener.onVideoLoad();
                        }

                        @Override
                        public void onVideoReady() {
                            // The caller's start-play event is tied to onVideoReady; onVideoStart
                            // below is left empty.
                            nativeVideoListener.onVideoAdStartPlay();
                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {
                            nativeVideoListener.onVideoAdPaused();
                        }

                        @Override
                        public void onVideoResume() {
                            nativeVideoListener.onVideoAdContinuePlay();
                        }

                        @Override
                        public void onVideoClicked() {

                        }

                        @Override
                        public void onVideoCompleted() {
                            nativeVideoListener.onVideoAdComplete();
                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoError(AdError error) {
                            // Only the numeric error code is passed on; the SDK's message is
                            // dropped.
                            nativeVideoListener.onVideoError(error.getErrorCode());
                        }
                    });
        }
    }
}
