/*
 * Shows a self-served image ad whose materials arrive as JSON in the ad data, in the same 16:9
 * stick-video container as the SDK-backed variants. loadAd parses the materials into a ClickModel
 * and takes the image URL from the data array, then either creates the container and reports a
 * load or reports an error. render builds the ImageView, counts exposure through the show checker
 * and sends taps to FFAdClickMgr with the parsed ClickModel. clickModel and imageUrl carry state
 * from loading to rendering; render draws only when both are set.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoListener;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import ad.core.AdError2;

import click.ClickModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.AdData2;

public class FFStickVideoBrandAd extends FFStickVideoAd {

    /**
     * Built from the whole materials object; null after a parse error, which stops both the load
     * report and rendering.
     */
    public ClickModel clickModel;
    /**
     * Holds the content of the last data entry whose type is 0, because later entries overwrite
     * earlier ones; it stays null when no entry has that type.
     */
    public String imageUrl;

    public FFStickVideoBrandAd(Context context, int adSum, String app_key, String ad_key, AdData2 adData, FFStickVideoListener adListener) {
        super(context, adSum, app_key, ad_key, adData, adListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            JSONObject materialsObj = new JSONObject(adData.getMaterials());
            clickModel = new ClickModel(materialsObj);
            // getJSONArray throws when data is missing or is not an array, which leads to the
            // catch below.
            JSONArray adArray = materialsObj.getJSONArray("data");
            adData.getMaterialType();
            List<String> materialList = new ArrayList<>();
            for (int i = 0; i < adArray.length(); i++) {
                JSONObject object = adArray.optJSONObject(i);
                // optInt gives 0 when type is missing, so an entry without a type is also taken as
                // an image.
                if (object.optInt("type") == 0) {
                    // 图片
                    imageUrl = (object.optString("content"));
                }
            }
        } catch (JSONException e) {
            clickModel = null;
            adError(new AdError2(10009, "自渲染出错"));
        } finally {
            // This runs after both success and a parse error. Because a parse error clears
            // clickModel, a failed parse is never also reported as loaded. Load is reported only
            // with a non-empty image URL; without one the entry fails.
            if (clickModel != null) {
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    createAdView();
                    stickVideoView.setSource(adData.getSource());
                    stickVideoView.ffAdData.setAdApplyType(4);
                    adLoadSuccess();
                    callAdLoaded();
                } else {
                    // A parse failure and a missing image both report code 10009 with the same
                    // message.
                    adError(new AdError2(10009, "自渲染出错"));
                }
            }
        }
    }

    @Override
    public void render() {
        // Draws only when loading left a model and a non-empty image URL; otherwise render does
        // nothing.
        if (clickModel != null) {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                View childView = getAdView();
                if (childView != null) {
                    // Same 16:9 correction as the other image variants: a container 720 pixels
                    // wide gives an image 405 pixels high (720*9/16).
                    stickVideoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // 获取宽带
                            int width = right - left;
                            childView.getLayoutParams().height = width * 9 / 16;
                        }
                    });
                    stickVideoView.removeAllViews();
                    stickVideoView.addView(childView);
                    FFAdCheckShow.registerViewForInteraction(context, stickVideoView, new FFAdView.AdShowListener() {
                        @Override
                        public void adShow() {
                            // Exposure is only counted locally; there is no SDK to notify.
                            adExposure();
                        }

                        @Override
                        public void adClose() {

                        }
                    });
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The local click hooks run before FFAdClickMgr acts on the
                            // ClickModel.
                            adClick();
                            callAdClick();
                            FFAdClickMgr.getInstance().click(context, clickModel);
                        }
                    });
                }
            }
        }
    }

    /**
     * Needs a non-null imageUrl, which render checks before calling; sets the starting height to
     * 16:9 of the device width.
     */
    private View getAdView() {
        if (!imageUrl.isEmpty()) {
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.height = FFAdiTools.getDeviceWidth(context) * 9 / 16;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FFAdBitmap FFAdBitmap = new FFAdBitmap(imageView);
            FFAdBitmap.execute(imageUrl);
            return imageView;
        }
        return null;
    }

    @Override
    public void destroy() {
        // Only the parent's cleanup runs; clickModel and imageUrl stay set.
        super.destroy();
    }

}
