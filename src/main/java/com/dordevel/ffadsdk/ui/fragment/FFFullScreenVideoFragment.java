/*
 * A full-screen video ad fragment built on FFRewardVideoFragment that adds a skip button.
 * parseArguments reads ad text, images and video settings from a JSON string in the intent's
 * "data" extra. createView assembles the video view, its controls, the bottom bar and the end
 * card. The skip button appears when a handler message reports the configured skip second.
 * Skipping stops playback, shows the end card and sends a callback, and events go out as local
 * broadcasts tagged with the ad's uuid.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.FFCore.R;
import com.dordevel.ffadsdk.FFCore.layout.FFVideoView;

import org.json.JSONException;
import org.json.JSONObject;

public class FFFullScreenVideoFragment  extends FFRewardVideoFragment {

    public int skipSeconds;

    @Override
    public void parseArguments(Intent intent) {
        if (intent != null) {
            String dataStr = intent.getStringExtra("data");
            try {
                // getJSONObject("video") runs before any field is set, so a missing video object
                // throws and leaves every JSON-derived field unset. source, videoPath and uuid are
                // read outside the try and are always set.
                JSONObject jsonData = new JSONObject(dataStr);
                JSONObject jsonVideo = jsonData.getJSONObject("video");
                title = jsonData.optString("title");
                description = jsonData.optString("desc");
                buttonText = jsonData.optString("btn", "下载");
                bgImageUrl = jsonData.optString("bgimg");
                logoUrl = jsonData.optString("logourl");
                // When a key is absent, duration defaults to 15, skip to 5 and the button text to
                // 下载.
                duration = jsonVideo.optInt("duration", 15);
                coverUrl = jsonVideo.optString("cover");
                skipSeconds = jsonVideo.optInt("skip", 5);
            } catch (JSONException e) {
                FFAdLogger.e(e.getMessage());
            }
            source = intent.getStringExtra("source");
            videoPath = intent.getStringExtra("videoPath");
            uuid = intent.getStringExtra("uuid");
        }
    }

    @Override
    public View createView() {
        // The video view itself is the root, so every control is added directly on top of it; the
        // end card is stored in endCardLayout rather than returned.
        FFVideoView videoView = new FFVideoView(activity);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setupVideoSurface(videoView);
        View volumeView = createVolumeControl();
        addViewWithMargin(videoView, volumeView);
        addCloseButton(videoView);
        addSkipButton(videoView);
        View bottomView = createBottomBar();
        videoView.addView(bottomView);
        endCardLayout = createEndCard();
        return videoView;
    }

    /**
     *  添加跳过按钮
     * @param parentView
     */
    private void addSkipButton(ViewGroup parentView) {
        TextView skipBtn = new TextView(activity);
        skipBtn.setBackgroundDrawable(FFShapeUtil.createCycleRectangleShape(activity, "#7f444444",
                "#7fffffff", 1.5f, 10f));
        skipBtn.setId(R.id.video_skip);
        // Stays hidden until handleMessage sees the skip second.
        skipBtn.setVisibility(View.GONE);
        skipBtn.setText("跳过");
        skipBtn.setTextColor(Color.WHITE);
        skipBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int margin = FFDensityUtil.dip2px(activity, 20f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.topMargin = margin;
        layoutParams.rightMargin = margin;
        // Padding is half the margin sideways and a quarter vertically; a 40px margin gives 20px
        // side padding and 10px top and bottom padding.
        skipBtn.setPadding(margin / 2, margin / 4, margin / 2, margin / 4);
        parentView.addView(skipBtn, layoutParams);
        skipBtn.setOnClickListener(this);
    }


    @Override
    public void showEndCard() {
        // The skip button is hidden before the end card is shown, so it is gone while the end card
        // is displayed.
        rootView.findViewById(R.id.video_skip).setVisibility(View.GONE);
        super.showEndCard();
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own controls first; only the skip id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.video_skip) {
            //跳过事件
            duration = -1;
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
            showEndCard();
            sendCallback(6);
        }
    }

    @Override
    public void broadcastCallback(int action, int errCode) {
        Intent intent = new Intent("FFFullScreenVideoAd");
        intent.putExtra("uuid", uuid);
        intent.putExtra("callback", action);
        // errCode is attached only when it is non-zero, so receivers see no errCode extra for 0.
        if (errCode != 0) {
            intent.putExtra("errCode", errCode);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            // arg1 is compared exactly, so the button appears only on the message whose arg1
            // equals skipSeconds; every message still goes to the superclass afterwards.
            if (msg.arg1 == skipSeconds) {//显示跳过按钮
                rootView.findViewById(R.id.video_skip).setVisibility(View.VISIBLE);
            }
        }
        super.handleMessage(msg);
    }
}
