/*
 * Loads one draw-feed video ad through the TTAdSdk library and adapts it to FFDrawVideoAd. loadAd
 * initialises the library config if needed and requests a single ad for the configured code id. On
 * success it wraps the first returned TTDrawFeedAd in an anonymous adapter that forwards getters,
 * playback settings and interaction to it. Library interaction events are first counted through
 * this object's adClick or adExposure, then passed to the caller's listener with the adapter as
 * argument. An empty result and a load error both end in adError with code 10007.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedAd;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedListener;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawVideoAd;
import com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig;

import java.util.List;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFDrawFeedCsjAd extends FFDrawFeedAd {

    public FFDrawFeedCsjAd(Context context, int adMediaType, String adSn, String sdkSn, AdData2 adData, FFDrawFeedListener feedListener) {
        super(context, adMediaType, adSn, sdkSn, adData, feedListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // Skipped when FFCsjConfig already reports initialisation; otherwise it uses the app id
        // from this ad's SDK config, the same config that supplies the code id below.
        if (!FFCsjConfig.isInit()) {
            FFCsjConfig.init(context, adData.getSdkConfig().getAppId());
        }
        // Asks for exactly one ad, accepting 1080x1920 images and allowing deep links; only
        // ads.get(0) is used below.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adData.getSdkConfig().getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadDrawFeedAd(mAdSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list counts as a failure with vendor code 0, since there is no
                // ad to wrap.
                if (ads == null || ads.isEmpty()) {
                    FFDrawFeedCsjAd.this.adError(new AdError2(10007, sdkSn, 0, "返回数据为空"));
                    return;
                }
                final TTDrawFeedAd ttAd = ads.get(0);
                // Each getter and setting delegates straight to ttAd. The adapter is assigned to
                // videoAd before adLoadSuccess and callDrawFeedAdLoad run.
                videoAd = new FFDrawVideoAd() {
                    @Override
                    public Bitmap getAdLogo() {
                        return ttAd.getAdLogo();
                    }

                    @Override
                    public View getAdView() {
                        return ttAd.getAdView();
                    }

                    @Override
                    public String getButtonText() {
                        return ttAd.getButtonText();
                    }

                    @Override
                    public String getDescription() {
                        return ttAd.getDescription();
                    }

                    @Override
                    public String getTitle() {
                        return ttAd.getTitle();
                    }

                    @Override
                    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @NonNull List<View> creativeViews, final FFAdInteractionListener listener) {
                        // Each callback counts the event on this loader first, then forwards it.
                        // The try blocks swallow any exception from the caller's listener,
                        // including one from a null listener, so it does not propagate back into
                        // the library.
                        TTNativeAd.AdInteractionListener mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                FFDrawFeedCsjAd.this.adClick();
                                try {
                                    listener.onAdClicked(view, videoAd);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                FFDrawFeedCsjAd.this.adClick();
                                try {
                                    listener.onAdCreativeClick(view, videoAd);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                FFDrawFeedCsjAd.this.adExposure();
                                try {
                                    listener.onAdShow(videoAd);
                                } catch (Exception e) {

                                }
                            }
                        };
                        // The library attaches to the views itself and decides when a click or
                        // show happened; this adapter sets no view listeners of its own.
                        ttAd.registerViewForInteraction(container, clickViews, creativeViews, mAdInteractionListener);
                    }

                    @Override
                    public void setCanInterruptVideoPlay(boolean canInterrupt) {
                        ttAd.setCanInterruptVideoPlay(canInterrupt);
                    }

                    @Override
                    public void setDrawVideoListener(final FFDrawVideoListener ffDrawVideoListener) {
                        // Wraps the caller's listener in the library's interface, forwarding only
                        // click and retry-click.
                        ttAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                            @Override
                            public void onClick() {
                                ffDrawVideoListener.onClick();
                            }

                            @Override
                            public void onClickRetry() {
                                ffDrawVideoListener.onClickRetry();
                            }
                        });
                    }

                    @Override
                    public void setPauseIcon(Bitmap icon, int iconSize) {
                        ttAd.setPauseIcon(icon, iconSize);
                    }
                };
                adLoadSuccess();
                callDrawFeedAdLoad();
            }

            @Override
            public void onError(int code, String message) {
                // Load failures keep the library's own code and message alongside sdkSn, under the
                // shared code 10007.
                FFDrawFeedCsjAd.this.adError(new AdError2(10007, sdkSn, code, message));
            }
        });
    }
}
