/*
 * Loads one express ad through the NativeExpressAD SDK into the stick-video container and passes
 * its lifecycle on. loadAd builds two listeners. The media listener forwards each video event to
 * the container's videoMediaListener. The express listener turns load, render, exposure, click,
 * close and overlay events into this class's report and callback methods. On load, the first
 * returned view is kept in adView, added to a newly created container and typed by its pattern;
 * render then asks the SDK to render it, and success or failure arrives later through the
 * listener. destroy releases adView and the SDK handle.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo.ad;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoListener;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import ad.core.AdError2;

import java.util.List;

import ad.data.AdData2;

public class FFStickVideoGdtAd extends FFStickVideoAd {

    /**
     * The SDK handle, created anew on each loadAd call.
     */
    public NativeExpressAD gdtExpressAD;
    /**
     * The first ad view of the last load, which is also the child added to the container; null
     * until loaded and after destroy.
     */
    public NativeExpressADView adView;


    public FFStickVideoGdtAd(Context context, int adSum, String app_key, String ad_key, AdData2 adData, FFStickVideoListener adListener) {
        super(context, adSum, app_key, ad_key, adData, adListener);

    }

    @Override
    public void destroy() {
        super.destroy();
        // adView.destroy releases the SDK view before both references are dropped; a later render
        // then does nothing.
        if (adView != null) {
            adView.destroy();
            if (gdtExpressAD != null)
                gdtExpressAD = null;
            adView = null;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        NativeExpressMediaListener videoMediaListener = new NativeExpressMediaListener() {
            @Override
            public void onVideoInit(NativeExpressADView nativeExpressADView) {
                // Each forwarder is wrapped in try/catch, so a null videoMediaListener or a
                // listener that throws is swallowed instead of escaping the SDK callback; the
                // container, not the SDK view, is passed as the event source.
                try {
                    FFAdLogger.e("gdt_onVideoInit videoMediaListener =="+stickVideoView.videoMediaListener);
                    stickVideoView.videoMediaListener.onVideoInit(stickVideoView);
                } catch (Exception e) {
                }

            }

            @Override
            public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoLoading videoMediaListener == "+stickVideoView.videoMediaListener);
                    stickVideoView.videoMediaListener.onVideoLoading(stickVideoView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                try {
                    // The log shows l divided by 1000, while the listener receives l unchanged.
                    FFAdLogger.i("gdt_onVideoReady videoMediaListener == "+
                            stickVideoView.videoMediaListener+" time == "+(l/1000));
                    stickVideoView.videoMediaListener.onVideoReady(stickVideoView, l);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoStart(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoStart videoMediaListener  == "+stickVideoView.videoMediaListener);
                    stickVideoView.videoMediaListener.onVideoStart(stickVideoView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoPause(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoPause videoMediaListener  == "+stickVideoView.videoMediaListener);
                    stickVideoView.videoMediaListener.onVideoPause(stickVideoView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoComplete videoMediaListener  == "+stickVideoView.videoMediaListener);
                    stickVideoView.videoMediaListener.onVideoComplete(stickVideoView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                try {
                    FFAdLogger.e("gdt_onVideoError videoMediaListener  == "+stickVideoView.videoMediaListener);
                    // Only the SDK's error message is forwarded, not its error code.
                    stickVideoView.videoMediaListener.onVideoError(stickVideoView, adError.getErrorMsg());
                } catch (Exception e) {
                }

            }

            @Override
            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoPageOpen videoMediaListener  == ");
                    stickVideoView.videoMediaListener.onVideoPageOpen(stickVideoView);
                } catch (Exception e) {
                }
            }

            @Override
            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                try {
                    FFAdLogger.e("gdt_onVideoPageClose videoMediaListener  == ");
                    stickVideoView.videoMediaListener.onVideoPageClose(stickVideoView);
                } catch (Exception e) {
                }
            }

            // Cache events are not forwarded.
            @Override
            public void onVideoCached(NativeExpressADView nativeExpressADView) {
            }
        };
        NativeExpressAD.NativeExpressADListener express_listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Unlike the other failure paths, this one keeps the SDK's own error code and
                // message.
                adError(new AdError2(10007, sdkSn, adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first view is used; a null or empty list is reported as an error.
                if (list != null && list.size() > 0) {
                    adView = list.get(0);
                    // Video events from this view go to the forwarders defined above.
                    adView.setMediaListener(videoMediaListener);
                    // createAdView must run before the view is added and before the container's
                    // source and ffAdData are set.
                    createAdView();
                    stickVideoView.addView(adView);
                    stickVideoView.setSource("广点通");
                    // Pattern NATIVE_VIDEO gives apply type 2; every other pattern gives 4, the
                    // value the image-only variants use.
                    if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        stickVideoView.ffAdData.setAdApplyType(2);
                    } else {
                        stickVideoView.ffAdData.setAdApplyType(4);
                    }
                    // The load is reported before rendering; render() is a separate step whose
                    // outcome comes back through onRenderSuccess or onRenderFail.
                    adLoadSuccess();
                    callAdLoaded();
                } else {
                    adError(new AdError2(10007, sdkSn, 0, "广告返回为null"));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // The failed view is destroyed, and the error goes through the two-argument
                // adError with false as its first argument.
                nativeExpressADView.destroy();
                adError(false, new AdError2(10007, sdkSn, 0, "渲染失败"));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // Render success only calls the callback, while exposure below both calls the
                // callback and runs the shared exposure hook.
                callAdRenderSuccess();
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                callAdExposure();
                adExposure();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adClick();
                callAdClick();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                callAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                callAdLeftApplication();
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                callAdOpenOverlay();
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                callAdCloseOverlay();
            }
        };
        // FULL_WIDTH with AUTO_HEIGHT lets the SDK size the view, unlike the fixed 16:9 image
        // variants; both ids come from this entry's SDK info.
        gdtExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adData.getSdkInfo().getAppId(), adData.getSdkInfo().getAdId(), express_listener);
        // playPolicy 0 selects autoplay on Wi-Fi only and any other value selects always;
        // playMuted and maxVideoDuration are inherited fields passed through as they are.
        gdtExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(playPolicy == 0 ? VideoOption.AutoPlayPolicy.WIFI : VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(playMuted)
                .build());
        //设置视频最大时长
        gdtExpressAD.setMaxVideoDuration(maxVideoDuration);
        // Requests a single ad, which fits onADLoaded using only the first view.
        gdtExpressAD.loadAD(1);
    }

    @Override
    public void render() {
        // Does nothing before a successful load or after destroy.
        if (adView != null) {
            adView.render();
        }
    }

}
