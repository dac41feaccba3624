/*
 * Builds a draw-feed ad from ad JSON that adData already holds, with no network request. loadAd
 * parses the first entry of the "data" array and a ClickModel from the whole object, wraps them in
 * an anonymous FFDrawVideoBrandAd, and reports success within the same call. The wrapper's
 * registerViewForInteraction ties click views, creative views and a visibility check to this
 * object's adClick and adExposure, then forwards each event to the caller's listener.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedAd;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedListener;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import click.ClickModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFDrawFeedBrandAd extends FFDrawFeedAd {

    public FFDrawFeedBrandAd(Context context, int adMediaType, String adSn, String sdkSn, AdData2 adData, FFDrawFeedListener feedListener) {
        super(context, adMediaType, adSn, sdkSn, adData, feedListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        ClickModel model;
        final JSONObject adItem;
        // A missing "data" key, an empty array or malformed JSON throws JSONException here, so
        // loadAd reports error 10009 and returns before videoAd is assigned.
        try {
            JSONObject jsonObj = new JSONObject(adData.getAdJson());
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            adItem = jsonArray.getJSONObject(0);
            model = new ClickModel(jsonObj);
        } catch (JSONException e) {
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }
        // The anonymous subclass adds only registerViewForInteraction; text, video and click
        // handling come from FFDrawVideoBrandAd built from adItem and model.
        videoAd = new FFDrawVideoBrandAd(context,adItem, model) {
            @Override
            public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @NonNull List<View> creativeViews, final FFAdInteractionListener listener) {
                // Each list gets one shared listener. setOnClickListener replaces any listener
                // those views already had, and a null or empty list leaves its views untouched.
                if (clickViews != null && !clickViews.isEmpty()) {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FFDrawFeedBrandAd.this.adClick();
                            if (listener != null){
                                listener.onAdClicked(v,videoAd);
                            }
                        }
                    };
                    for (View view : clickViews) {
                        view.setOnClickListener(onClickListener);
                    }
                }
                if (creativeViews != null && !creativeViews.isEmpty()) {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FFDrawFeedBrandAd.this.adClick();
                            if (listener != null){
                                listener.onAdCreativeClick(v,videoAd);
                            }
                        }
                    };
                    for (View view : creativeViews) {
                        view.setOnClickListener(onClickListener);
                    }
                }
                // Exposure is counted when FFAdCheckShow's show callback fires for the container,
                // not at registration time; its close callback does nothing here.
                FFAdCheckShow.registerViewForInteraction(container.getContext(), container, new FFAdView.AdShowListener() {
                    @Override
                    public void adShow() {
                        FFDrawFeedBrandAd.this.adExposure();
                        if (listener != null){
                            listener.onAdShow(videoAd);
                        }
                    }

                    @Override
                    public void adClose() {

                    }
                });
            }
        }   ;
        // Reached only after parsing succeeded and videoAd is set, so success is signalled
        // synchronously inside loadAd.
        adLoadSuccess();
        callDrawFeedAdLoad();
    }
}
