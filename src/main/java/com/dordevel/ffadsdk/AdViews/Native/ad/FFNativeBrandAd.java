/*
 * Turns one ad record's JSON content into a single FFNativeInfo and manages the video playback,
 * clicks and exposure for it. loadAd parses the content: the single-video style builds an
 * FFVideoView, and the other styles collect image URLs and a title. It reports the result through
 * adLoadSuccess and callAdNativeAdReceived, and renderAd relies on the clickModel, style and
 * videoView it sets. VideoPlayer callbacks become messages on one Handler, which owns
 * videoduration and currentPosition and forwards events to nativeVideoListener. A local broadcast
 * receiver, registered on a video click, matches this instance by uuid, and destroy and onDestroy
 * release it along with the player.
 */
package com.dordevel.ffadsdk.AdViews.Native.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeAd;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeVideoListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdDownMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;
import com.dordevel.ffadsdk.FFCore.layout.FFVideoView;
import com.dordevel.ffadsdk.fffengfei.R;

import ad.core.AdError2;
import app.http.NetworkChecker;
import launcher.ClickLauncher;
import app.media.PlayerCallback;
import app.media.VideoPlayer;

import click.ClickModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.AdData2;

public class FFNativeBrandAd extends FFNativeAd {
    public ClickModel clickModel;
    /**
     * Sentinel stored in videoduration once playback finishes; it stops position polling in
     * message 1 and makes a second completion message a no-op.
     */
    public static final int PLAY_COMPLETED = -1;
    public ProgressBar progressBar;
    public BroadcastReceiver receiver;
    public ImageView playBtn;
    public FFVideoView videoView;
    public Handler handler;
    public String btnText;
    /**
     * Holds 0 until message 5 arrives, then the duration reported by the player, then
     * PLAY_COMPLETED. The progress bar only updates while it is above 0.
     */
    public int videoduration;
    /**
     * Only ever grows, because message 2 keeps the largest position seen, so a position reported
     * out of order cannot move the progress bar backwards.
     */
    public int currentPosition;
    public VideoPlayer mediaPlayer;
    public String title, style;
    public String cover;
    /**
     * Random per instance, sent to ClickLauncher and compared with the "uuid" extra of each
     * broadcast, so several ads sharing the same action only react to their own callbacks.
     */
    public String uuid = UUID.randomUUID().toString();

    public FFNativeBrandAd(Context context, int adType, String adId, String requestId, AdData2 adData, FFNativeLoadListener adListener) {
        super(context, adType, adId, requestId, adData, adListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        FFNativeInfo nativeInfo = new FFNativeInfo();
        try {
            // Any JSON parse failure here jumps to the catch block, which nulls nativeInfo so the
            // finally block reports nothing after the error.
            JSONObject content = new JSONObject(adData.getContent());
            clickModel = new ClickModel(content);
            JSONArray jsonArray = content.optJSONArray("data");
            style = adData.getStyle();
            ArrayList<String> imgList = new ArrayList<>();

            // Constant-first equals, so a null style falls to the image branch instead of throwing
            // here.
            if ("I_SINGLE_VIDEO_FLOW".equals(style)) {
                // Only the first entry of "data" is used for the video style; other entries are
                // ignored.
                JSONObject obj = jsonArray.optJSONObject(0);
                String videourl = obj.optString("videourl", null);
                if (TextUtils.isEmpty(videourl)) {
                    // No result follows the error from the finally block.
                    nativeInfo = null;
                    adError(new AdError2(10011, "url为空"));
                    return;

                }
                cover = obj.optString("cover");

                videoView = new FFVideoView(context);
                videoView.setCanInterrupt(true);
                // Fixes the view to a 16:9 aspect until onVideoSizeChanged calls fitInside with
                // the real frame size.
                videoView.setVideoSize(16, 9);
                nativeInfo.setChildView(videoView);
                // Ad types used here: 3 for video, 2 for an image group, 1 for a single image.
                nativeInfo.setAdType(3);
                title = obj.optString("title");
                btnText = obj.optString("btn", "下载");

                nativeInfo.setkAdTitle(title);
                nativeInfo.setkAdDesc(obj.optString("desc"));
                videoView.setOnChildClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses first so the muted video does not keep playing behind whatever
                        // the click opens.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        adClick();
                        callAdClick();
                        int type = clickModel.getActionType();

                        // Action type 3 is handled directly by FFAdClickMgr. Every other type
                        // opens through ClickLauncher, and the receiver is registered first so
                        // callbacks sent from the launched screen are caught.
                        if (type == 3) {
                            FFAdClickMgr.getInstance().click(context, clickModel);
                        } else {
                            registerReceiver();
                            ClickLauncher.launch(context, obj.toString(), clickModel.getPayload(), type, uuid);
                        }
                    }
                });
                setSurfaceTextureListener(videoView, videourl, cover);
            } else {
                // Entries with type 0 are images and type 1 a title; other types are skipped.
                // Outside the group style each image overwrites the previous one, so the last
                // image entry wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    int type = obj.optInt("type");
                    switch (type) {
                        case 0:
                            // Unlike the check above, this call throws if style is null.
                            if (style.equals("I_GROUP_IMAGE_FLOW")) {
                                imgList.add(obj.optString("content"));
                                nativeInfo.setAdType(2);
                            } else {
                                nativeInfo.setkAdImageUrl(obj.optString("content"));
                                nativeInfo.setkAdImageHeight(obj.optInt("h"));
                                nativeInfo.setkAdImageWidth(obj.optInt("w"));
                                nativeInfo.setAdType(1);
                            }
                            break;
                        case 1:
                            nativeInfo.setkAdTitle(obj.optString("content"));
                            break;
                    }
                }
            }
            nativeInfo.setAdId(adId);
            nativeInfo.setkAdTagName(adData.getTagName());
            nativeInfo.setkAdimgList(imgList);
        } catch (JSONException e) {
            nativeInfo = null;
            adError(new AdError2(10009, "自渲染出错"));
        } finally {
            // Reached after a successful parse only; both the error path and the JSON failure
            // leave nativeInfo null.
            if (nativeInfo != null) {
                ArrayList<FFNativeInfo> list = new ArrayList<>();
                list.add(nativeInfo);
                adLoadSuccess(list);
                callAdNativeAdReceived(list);
            }
        }
    }

    private void setSurfaceTextureListener(final FFVideoView videoView, final String url, final String cover) {
        // Messages: 1 poll position, 2 position update, 3 completion, 4 error, 5 prepared with duration
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        if (mediaPlayer != null) {
                            mediaPlayer.requestPosition();
                            // Reschedules itself every 1000 ms until completion sets videoduration
                            // to -1. A duration of 0 (not yet prepared) keeps polling.
                            if (videoduration > -1) {
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                        break;

                    case 2:
                        int pos = message.arg1;
                        if (pos > currentPosition) {
                            currentPosition = pos;
                            if (progressBar != null && videoduration > 0) {
                                // Integer percentage: position 4500 with duration 15000 gives
                                // 4500*100/15000 = 30.
                                progressBar.setProgress(currentPosition * 100 / videoduration);
                            }
                        }
                        // Fires on every position report, including ones not larger than
                        // currentPosition, passing the stored maximum rather than the raw value.
                        if (nativeVideoListener != null) {
                            nativeVideoListener.onProgressUpdate(currentPosition, videoduration);
                        }

                        break;

                    case 3:
                        // Completion can come both from the player and from a broadcast with
                        // callback 3; this guard makes the second one do nothing.
                        if (videoduration == PLAY_COMPLETED) {
                            break;
                        }
                        videoduration = PLAY_COMPLETED;

                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        showNext();

                        if (nativeVideoListener != null) {
                            nativeVideoListener.onVideoAdComplete();
                        }
                        break;
                    case 4:
                        videoView.getLoadingView().setVisibility(View.GONE);
                        showNext();
                        if (nativeVideoListener != null) {
                            nativeVideoListener.onVideoError(message.what);
                        }
                        break;
                    case 5:
                        // Only sent when the player reports a duration above 5, so shorter clips
                        // leave videoduration at 0 and the progress bar never moves.
                        videoduration = message.arg1;
                        if (nativeVideoListener != null) {
                            nativeVideoListener.onVideoLoad();
                            nativeVideoListener.getVideoDuration(videoduration);
                        }
                        break;
                    default:
                }
                return false;
            }
        });
        // On Wi-Fi the video stays hidden behind a play button and no surface listener is set, so
        // no player is created here. On other networks a thin progress bar is added and playback
        // starts as soon as the texture is available.
        if (NetworkChecker.isWifi(context)) {
            playBtn = new ImageView(context);
            GradientDrawable background = FFShapeUtil.createCycleRectangleShape(context, "#00000000", "#7fffffff", 2, 60);
            playBtn.setBackgroundDrawable(background);
            playBtn.setImageResource(R.drawable.ff_play);
            int size = FFDensityUtil.dip2px(context, 60);
            // Padding is a quarter of the button's side on each edge, so the icon fills the middle
            // half: a 60dp button gets 15dp of padding.
            int padding = size / 4;
            playBtn.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            videoView.addView(playBtn, params);
            videoView.hideVideo();
        } else {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setBackgroundColor(Color.TRANSPARENT);
            // The ClipDrawable reveals the colour from the left in proportion to the level that
            // setProgress sets, which gives a flat bar with no track.
            progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#aa4488")), Gravity.LEFT, ClipDrawable.HORIZONTAL));
            progressBar.setMax(100);
            progressBar.setProgress(0);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FFDensityUtil.dip2px(context, 3));
            flp.gravity = Gravity.BOTTOM;
            videoView.addView(progressBar, flp);
            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // A recreated texture, for example after the view is detached and re-attached,
                    // calls this again, and createPlayer releases any earlier player first.
                    createPlayer(surface, url);

                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Releases the player when the texture goes away so it does not keep decoding
                    // into a dead surface.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    private void createPlayer(SurfaceTexture surfaceTexture, String url) {
        final View loading = videoView.getLoadingView();
        // The loading view stays visible until either the first frame renders or buffering ends,
        // whichever callback comes first.
        loading.setVisibility(View.VISIBLE);
        Surface surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new VideoPlayer();
        mediaPlayer.setCallback(new PlayerCallback() {
            @Override
            public void onPrepared(int duration) {
                // Durations of 5 or less are not reported, but polling still starts on the next
                // line either way.
                if (duration > 5) {

                    Message message = handler.obtainMessage(5);
                    message.arg1 = duration;
                    message.sendToTarget();
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                // Each callback that touches views or the listener is routed through handler, so
                // it runs on the handler's thread whatever thread the player calls from.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.fitInside(width, height);
                    }
                });
            }

            @Override
            public void onBufferingStart() {
                if (nativeVideoListener == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nativeVideoListener.onVideoAdPaused();
                    }
                });
            }

            @Override
            public void onBufferingEnd() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        if (nativeVideoListener == null) {
                            return;
                        }
                        nativeVideoListener.onVideoAdContinuePlay();
                    }
                });
            }

            @Override
            public void onCompletion() {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void notifyPosition(int position) {
                Message message = handler.obtainMessage(2);
                message.arg1 = position;
                message.sendToTarget();
            }

            @Override
            public void onError(int what, String error) {
                // Message 4 handling does not read obj or arg1; it only hides the loading view and
                // shows the play button.
                Message message = handler.obtainMessage(4);
                message.obj = error;
                message.arg1 = what;
                message.sendToTarget();
            }


            @Override
            public void onRenderingStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        if (nativeVideoListener == null) {
                            return;
                        }
                        nativeVideoListener.onVideoAdStartPlay();
                    }
                });
            }
        });

        mediaPlayer.open(url, surface);
        // Muted before start, so the autoplayed video never begins with sound.
        mediaPlayer.setMuted(true);
        mediaPlayer.start();

    }

    /**
     * End state after completion or error: loading and progress are hidden, the play button is
     * shown, and the cover image is loaded behind the hidden video.
     */
    private void showNext() {
        videoView.getLoadingView().setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Only the Wi-Fi path creates the button in setSurfaceTextureListener, so on other
        // networks it is built here the first time playback ends.
        if (playBtn == null) {
            playBtn = new ImageView(context);
            GradientDrawable background = FFShapeUtil.createCycleRectangleShape(context, "#00000000", "#7fffffff", 2, 60);
            playBtn.setBackgroundDrawable(background);
            playBtn.setImageResource(R.drawable.ff_play);

            int size = FFDensityUtil.dip2px(context, 60);
            int padding = size / 4;
            playBtn.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            videoView.addView(playBtn, params);
        }
        playBtn.setVisibility(View.VISIBLE);
        videoView.hideVideo();
        new FFAdBitmap(videoView.getBackgroundImageView()).execute(cover);
    }

    private void registerReceiver() {
        // Registers at most one receiver per instance; repeated clicks reuse it until callback 4
        // or a destroy call clears it.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context c, Intent intent) {
                    String id = intent.getStringExtra("uuid");
                    if (!uuid.equals(id)) {
                        return;
                    }
                    // Callback codes: 3 ends playback as if it completed, 2 repeats the click
                    // action, 4 unregisters. Missing or other values are ignored.
                    int type = intent.getIntExtra("callback", -1);
                    switch (type) {
                        case 3:
                            handler.sendEmptyMessage(3);
                            break;

                        case 2:
                            if (clickModel != null) {
                                // Suppresses the no-Wi-Fi alert for this one click and turns it
                                // back on right after.
                                FFAdDownMgr.getInstance().setAlertNoWifi(false);
                                FFAdClickMgr.getInstance().click(context, clickModel);
                                FFAdDownMgr.getInstance().setAlertNoWifi(true);
                            }
                            break;
                        case 4:
                            unRegisterReceiver();
                            break;
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("FFNativeVideoAd"));
        }
    }


    private void unRegisterReceiver() {
        if (receiver != null) {
            // Clearing the field lets a later click register a fresh receiver, and makes further
            // calls from destroy or onDestroy do nothing.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unRegisterReceiver();
        // Same cleanup as onDestroy; the null checks make running both, in either order, harmless.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void renderAd(FFNativeViewContainer nativeViewContainer, List<View> nativeViews, FFNativeShowListener showListener) {
        super.renderAd(showListener);

        // A null clickModel means loadAd failed before parsing, so no exposure tracking or click
        // handling is attached.
        if (clickModel != null) {

            // Exposure is counted when FFAdCheckShow reports the container as shown, which calls
            // both the show listener and adExposure.
            FFAdCheckShow.registerViewForInteraction(context, nativeViewContainer, new FFAdView.AdShowListener() {
                @Override
                public void adShow() {
                    callAdShow();
                    adExposure();
                }

                @Override
                public void adClose() {

                }
            });

            if ("I_SINGLE_VIDEO_FLOW".equals(style)) {
                // Mirrors the Wi-Fi choice in loadAd: there the video is hidden, so the cover
                // image is loaded as its background when the ad is rendered.
                if (NetworkChecker.isWifi(context)) {
                    new FFAdBitmap(videoView.getBackgroundImageView()).execute(cover);
                }
            } else {
                for (int i = 0; i < nativeViews.size(); i++) {
                    // Every view passed in gets the same click action; the video style does not
                    // use these views because its clicks come from the video view itself.
                    nativeViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adClick();
                            callAdClick();
                            FFAdClickMgr.getInstance().click(context, clickModel);
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // Resumes the existing player, if any; nothing is created here when the texture
            // listener has not yet built one.
            mediaPlayer.play();
        }
    }

    @Override
    public void setVideoAdListener(FFNativeVideoListener listener) {
        // Read on each event, so a listener set after loading still gets later progress and
        // completion callbacks.
        this.nativeVideoListener = listener;
    }
}
