/*
 * Plays a house ad whose JSON content names a video. loadAd downloads the video to a file, and
 * showAd hands that file and the ad JSON to VideoLauncher. The player reports back through local
 * broadcasts on the action FFFullScreenVideoAd, which a receiver registered at show time maps to
 * exposure, click and playback callbacks. The instance's uuid goes to the player and comes back in
 * each broadcast, so every receiver acts only on its own ad's events.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenAd;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenListener;
import com.dordevel.ffadsdk.AdViews.FullScreenVideo.FFFullScreenVideoAd;
import com.dordevel.ffadsdk.Common.Constants.FFAdConstants;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdDownMgr;

import ad.core.AdError2;

import app.http.AdRequestHelper;

import launcher.VideoLauncher;

import click.ClickModel;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import callback.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.AdData2;

public class FFFullScreenBrandAd extends FFFullScreenAd {

    public JSONObject data;
    /**
     * Random for each instance, and it links this object to the broadcasts sent by the player it
     * launched.
     */
    public String uuid = UUID.randomUUID().toString();
    public String videoPath;
    public ClickModel clickModel;
    public BroadcastReceiver receiver;

    public FFFullScreenBrandAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        super(context, curIndex, appId, adId, adData, fullScreenListener);
    }

    /**
     * Creates and registers the receiver once per instance, listening only for the
     * FFFullScreenVideoAd action.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String uuid = intent.getStringExtra("uuid");
                    if (FFFullScreenBrandAd.this.uuid.equals(uuid)) {
                        // A missing extra gives -1, which matches no case and is ignored, as is
                        // any code outside 1 to 6.
                        int status = intent.getIntExtra("callback", -1);
                        switch (status) {
                            case 1: {
                                adExposure();
                                callOnAdShow();
                                break;
                            }
                            case 2: {
                                callAdClick();
                                adClick();
                                if (clickModel != null) {
                                    // The no-WiFi alert is turned off for the duration of this
                                    // click and restored right after it.
                                    FFAdDownMgr.getInstance().setAlertNoWifi(false);
                                    FFAdClickMgr.getInstance().click(FFFullScreenBrandAd.this.context, clickModel);
                                    FFAdDownMgr.getInstance().setAlertNoWifi(true);
                                }
                                break;
                            }
                            case 3: {
                                callOnVideoComplete();
                                break;
                            }
                            case 4: {
                                callAdClose();
                                // Closing unregisters the receiver here as well as in destroy.
                                unRegisterReceiver();
                                break;
                            }
                            case 5: {
                                adError(new AdError2(10016, "play video failed!"));
                                break;
                            }
                            case 6: {
                                callAdSkip();
                                break;
                            }
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("FFFullScreenVideoAd"));
        }
    }

    private void unRegisterReceiver() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unRegisterReceiver();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        JSONObject video = null;
        try {
            JSONObject adItem = new JSONObject(adData.getAdContent());
            // A missing or empty data array, or an entry without a video object, throws and is
            // reported as error 10009.
            data = adItem.getJSONArray("data").getJSONObject(0);
            video = data.getJSONObject("video");
            clickModel = new ClickModel(adItem);
        } catch (JSONException e) {
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }

        // optString yields an empty string when url is absent, so the isEmpty check covers both a
        // missing url and a blank one.
        String url = video == null ? null : video.optString("url");
        if (TextUtils.isEmpty(url)) {
            adError(false, new AdError2(10015, "downloadurl is empty"));
            return;
        }else if(AdRequestHelper.isDownloading(url)) {
            adError(new AdError2(10015, "video is downloading"));
            return;
        }else{
            // The download runs asynchronously. Its result either sets videoPath and fires the
            // cached callback, or reports 10015 on a null file or an exception.
            AdRequestHelper.downloadFileWithParams(context, url, (Map) null, new HttpCallback<File>() {

                @Override
                public void onFinish(File file) {
                    if(file == null) {
                        adError(new AdError2(10015, "download failed"));
                    } else {
                        videoPath = file.getAbsolutePath();
                        callOnFullScreenVideoCache();
                    }
                }

                @Override
                public void onError(Exception e) {
                    adError(new AdError2(10015, e.getMessage()));
                }
            });
        }
        // Reached right after the download starts, so load success and onFullScreenVideoAdLoad
        // come before the video is cached. showAd does nothing until videoPath is set.
        adLoadSuccess();
        callAdLoaded();
    }

    @Override
    public void showAd(Activity activity, FFFullScreenVideoAd.ScreenVideoAdInteractionListener videoAdInteractionListener) {
        super.showAd(activity, videoAdInteractionListener);
        // Without a downloaded file the call only records the listener, and nothing plays.
        if (videoPath != null) {
            if (data == null) {
                adError(false, new AdError2(10009, "模版解析失败"));
                return;
            }
            // Registered before launch so the player's first broadcasts are not missed. Repeated
            // shows keep the one receiver because registerReceiver skips when one already exists.
            registerReceiver();
            int screenMode = FFAdConstants.VERTICAL;
            if (FFAdConstants.H_FULLSCREEN_VIDEO.equals(adData.getAdType())) {
                screenMode = FFAdConstants.HORIZONTAL;
            }
            VideoLauncher.launch(context, videoPath, data.toString(), adData.getAdExtra(), uuid, screenMode);
        }
    }
}
