/*
 * Builds a native express ad from JSON carried in adData instead of from a network SDK. loadAd
 * parses the content and fills expressBean through setExpressBean. It then builds a ClickModel
 * from the same JSON, creates the view and attaches a click listener that hands the ClickModel to
 * FFAdClickMgr. Any parse or style error ends in adError with code 10009 before a view exists.
 * render is empty because all the work happens in loadAd.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;
import android.view.View;

import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import ad.core.AdError2;

import click.ClickModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.AdData2;

public class FFNativeExpressBrandAd extends FFNativeExpressAd {

    /**
     * Built from the same JSON once the bean is filled; the click listener passes it to
     * FFAdClickMgr.
     */
    public ClickModel clickModel;

    public FFNativeExpressBrandAd(Context context, int sdkSn, String unionId, String codeId, AdData2 adData, FFNativeExpressListener listener) {
        super(context, sdkSn, unionId, codeId, adData, listener);
    }

    @Override
    public void adExposure() {
        super.adExposure();
        callAdExposure();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        JSONObject json;
        try {
            json = new JSONObject(adData.getContent());
            setExpressBean(json);
        } catch (JSONException e) {
            adError(new AdError2(10009, e.getMessage()));
            // Returning here means that for bad content no ClickModel, view or success callback is
            // ever produced.
            return;
        }
        clickModel = new ClickModel(json);
        // The view must exist before registerViewForInteraction, which sets its click listener.
        createAdView();
        adLoadSuccess();
        registerViewForInteraction();
        callAdLoaded();
        callAdRenderSuccess();
    }

    /**
     * Accepts only the three listed styles; any other style throws, and loadAd turns that into an
     * error. In the "data" array, type 0 adds its content as an image URL, type 1 sets the title,
     * and other types are ignored. For example [type 0, type 0, type 1] gives two images and a
     * title. A missing array or a non-object entry raises an exception, which is rethrown as
     * JSONException.
     */
    public void setExpressBean(JSONObject json) throws JSONException {
        switch (adData.getAdStyle()) {
            case "I_SINGLE_IMAGE_INFO":
            case "I_GROUP_IMAGE_INFO":
            case "I_IMAGE_TEXT_INFO":
                break;
            default:
                throw new JSONException(adData.getAdStyle() + "不存在");
        }
        expressBean.setIconText(adData.getIconText());
        expressBean.setAdStyle(adData.getAdStyle());
        try {
            JSONArray array = json.optJSONArray("data");
            ArrayList<String> imgArray = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.opt(i);
                int type = object.optInt("type");
                if (type == 0) {
                    imgArray.add(object.optString("content"));
                    expressBean.setImgList(imgArray);
                } else if (type == 1) {
                    expressBean.setTitle(object.optString("content"));
                }
            }
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
        setAdMaterial();
    }

    @Override
    public void render() {

    }

    private void registerViewForInteraction() {
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClick();
                callAdClick();
                FFAdClickMgr.getInstance().click(context, clickModel);
            }
        });
    }

}
