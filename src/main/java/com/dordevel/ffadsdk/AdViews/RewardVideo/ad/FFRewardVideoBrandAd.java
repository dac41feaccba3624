/*
 * Plays an ad whose video url comes from the ad response itself. loadAd parses the response JSON,
 * downloads the video file and reports load success once it has the local path. showAd hands that
 * path and the ad JSON to RewardVideoLauncher. The player reports back through in-process
 * broadcasts on the "FFRewardVideoAd" action, tagged with this instance's uuid. A receiver
 * registered at show time turns each callback code into the base class's reporting and listener
 * calls, and it is removed when the close code arrives or on destroy.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.Common.Constants.FFAdConstants;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdDownMgr;

import callback.HttpCallback;
import click.ClickModel;
import ad.core.AdError2;
import ad.data.AdData2;
import app.http.AdRequestHelper;
import player.RewardVideoLauncher;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FFRewardVideoBrandAd extends FFRewardVideoAd {

    /**
     * First entry of the response's data array; showAd also passes it to the player as a string.
     */
    public JSONObject data;
    public ClickModel clickModel;
    public BroadcastReceiver receiver;
    public String videoPath;
    /**
     * Random per instance and passed to the player, so broadcasts for other ads on the same action
     * are ignored.
     */
    public String uuid = UUID.randomUUID().toString();

    private void registerReceiver() {

        // Registers at most one receiver; a second showAd before close reuses the existing one.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String uuidTmp = intent.getStringExtra("uuid");
                    if (uuid.equals(uuidTmp)) {
                        int type = intent.getIntExtra("callback", -1);
                        // Callback codes from the player: 1 exposure, 2 click, 3 completion with
                        // reward, 4 close, 5 playback failure. Any other value, including the -1
                        // default, does nothing.
                        switch (type) {
                            case 1:
                                adExposure();
                                callADExpose();
                                break;
                            case 2:
                                adClick();
                                callADClick();
                                if (clickModel != null) {
                                    // The no-wifi alert is turned off only for this click and
                                    // turned back on right after it.
                                    FFAdDownMgr.getInstance().setAlertNoWifi(false);
                                    FFAdClickMgr.getInstance().click(FFRewardVideoBrandAd.this.context, clickModel);
                                    FFAdDownMgr.getInstance().setAlertNoWifi(true);
                                }

                                break;
                            case 3:
                                callVideoComplete();
                                callReward();
                                break;
                            case 4:
                                callADClose();
                                // Close ends the playback session, so the receiver is dropped here
                                // rather than waiting for destroy.
                                unRegisterReceiver();
                                break;
                            case 5:
                                adError(new AdError2(10016, "play video failed!"));
                                break;
                        }
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("FFRewardVideoAd"));
        }
    }

    private void unRegisterReceiver() {
        // Does nothing when no receiver is registered, so a close followed by destroy unregisters
        // only once.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public FFRewardVideoBrandAd(Context context, int adType, String sdkSn,String sn, AdData2 adData, FFRewardVideoListener rewardListener) {
        super(context, adType, sdkSn,sn, adData, rewardListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        unRegisterReceiver();
    }

    @Override
    public void loadAd() {
        super.loadAd();

        final String url;
        try {
            JSONObject obj = new JSONObject(adData.getResponse());
            data = obj.getJSONArray("data").getJSONObject(0);
            JSONObject video = data.getJSONObject("video");
            // The click model is built from the whole response object, not from the data entry.
            clickModel = new ClickModel(obj);
            url = video == null ? null : video.optString("url");

        } catch (JSONException e) {
            adError(false, new AdError2(10009, "模版解析失败"));
            return;
        }

        // An empty or missing url fails here, before any download starts.
        if (TextUtils.isEmpty(url)) {
            adError(false, new AdError2(10015, "downloadurl is empty"));
            return;
        }

        // A url that is already downloading for another ad is not fetched twice; this entry fails.
        if (AdRequestHelper.isDownloading(url)) {
            adError(new AdError2(10015, "video is downloading"));
            return;
        }

        // This download's callbacks complete the load: a null file or an exception becomes error
        // 10015.
        AdRequestHelper.downloadFileWithParams(context, url, null, new HttpCallback<File>() {
            @Override
            public void onFinish(File file) {
                if (file == null) {
                    adError(new AdError2(10015, "download failed"));
                    return;
                }
                videoPath = file.getAbsolutePath();
                // Load success is reported once the file exists, so a failed download moves on.
                adLoadSuccess();
                callADLoad();
                callVideoCached();
            }

            @Override
            public void onError(Exception e) {
                adError(new AdError2(10015, e.getMessage()));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // No downloaded file means the load has not finished; the call returns without reporting
        // anything.
        if (videoPath == null) {
            return;
        }

        if (data == null) {
            adError(false, new AdError2(10009, "模版解析失败"));
            return;
        }

        registerReceiver();

        // Ad type H_REWARD_VIDEO launches the player landscape; every other type portrait.
        int type = FFAdConstants.H_REWARD_VIDEO.equals(adData.getAdType()) ? FFAdConstants.HORIZONTAL : FFAdConstants.VERTICAL;
        RewardVideoLauncher.launchVideo(context, videoPath, data.toString(), adData.getSn(), uuid, type);
        // Show is reported right after the player launches; exposure waits for callback code 1.
        callADShow();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
