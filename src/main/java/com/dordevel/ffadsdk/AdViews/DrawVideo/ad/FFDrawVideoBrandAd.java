/*
 * Renders a self-hosted video ad inside an FFVideoView. The constructor reads text, video, logo
 * and cover fields from one ad JSON item, loads the cover into the background image, and stacks a
 * replay view, a play button and a progress bar on the video view. A player is built only when the
 * view's surface becomes available and is released when the surface is destroyed. Player callbacks
 * become numbered messages handled on the main looper; these drive a once-per-second position
 * poll, the progress bar, and the completed and error states. Being abstract, the class is used
 * through a subclass, as FFDrawFeedBrandAd does to supply registerViewForInteraction.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawVideoAd;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.FFCore.layout.FFVideoView;
import com.dordevel.ffadsdk.fffengfei.R;

import org.json.JSONObject;

import app.media.PlayerCallback;
import app.media.VideoPlayer;
import click.ClickModel;

public abstract class FFDrawVideoBrandAd implements FFDrawVideoAd {

    /**
     * Sentinel stored in duration once playback ends. Any duration at or below it makes taps on
     * the video ignored and stops the position poll.
     */
    public static final int PLAY_COMPLETED = -1;
    /**
     * Highest playback position reported so far. It only grows until createPlayer, retry or
     * surface destruction resets it to 0.
     */
    public int currentPosition;
    public VideoPlayer mediaPlayer;
    public FFDrawVideoListener drawVideoListener;
    public ClickModel mClickModel;
    public View replayLayout;
    public ProgressBar progressBar;
    public FFVideoView videoView;
    public String desc, title, btnText, videoUri, logoUrl;
    public View.OnClickListener childOnClickListener;
    public ImageView playBtn;
    /**
     * Starts at 0 and is set by message 5 when the prepared length exceeds 5. It becomes
     * PLAY_COMPLETED on completion and 15 on retry; progress is drawn only while it is positive.
     */
    public int duration;
    /**
     * Bound to the main looper, so player callbacks touch views on the UI thread whatever thread
     * they arrive on.
     */
    public Handler handler;

    public FFDrawVideoBrandAd(final Context context, JSONObject adItem, ClickModel model) {
        mClickModel = model;
        videoUri = adItem.optString("videoUrl");
        title = adItem.optString("title");
        desc = adItem.optString("desc");
        // A missing "btn" falls back to a fixed default label; other missing fields become empty
        // strings through optString.
        btnText = adItem.optString("btn", "下载");
        logoUrl = adItem.optString("logoUrl");
        String cover = adItem.optString("cover");

        videoView = new FFVideoView(context);
        // This id routes taps on the video itself to the pause/resume branch of
        // childOnClickListener.
        videoView.setId(R.id.video_view);
        childOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by view id: the replay view retries, the video view toggles pause and
                // play, and any other child counts as an ad click.
                int id = v.getId();
                if (id == R.id.video_replay) {
                    if (drawVideoListener != null) {
                        drawVideoListener.onClickRetry();
                    }
                    retry();
                } else if (id == R.id.video_view) {
                    // After completion, taps on the video do nothing; only the replay view
                    // restarts playback.
                    if (duration <= PLAY_COMPLETED) {
                        return;
                    }
                    // A visible play button means playback is paused, so a tap hides it and
                    // resumes; otherwise the tap pauses and shows it.
                    if (playBtn.isShown()) {
                        playBtn.setVisibility(View.GONE);
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } else {
                        playBtn.setVisibility(View.VISIBLE);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                } else {
                    if (drawVideoListener != null) {
                        drawVideoListener.onClick();
                    }
                    // The ad click goes through FFAdClickMgr with the ClickModel and is skipped
                    // when none was supplied.
                    if(mClickModel != null){
                        FFAdClickMgr.getInstance().click(context,mClickModel);
                    }
                }
            }
        };
        videoView.setOnChildClickListener(childOnClickListener);
        // The loading indicator stays visible until the player reports rendering start or
        // buffering end.
        videoView.getLoadingView().setVisibility(View.VISIBLE);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                FFDrawVideoBrandAd.this.createPlayer(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                currentPosition = 0;
                // Returning false tells TextureView that this code owns the SurfaceTexture, which
                // was released above. A later onSurfaceTextureAvailable builds a fresh player.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        new FFAdBitmap(videoView.getBackgroundImageView()).execute(cover);
        // Order sets the stacking: children added later draw on top, so the play button sits above
        // the replay view, and the progress bar is added last.
        this.addReplayLayout(context);
        this.addPlayBtn(context);
        this.addProgressBar(context);
        // Created after the views. The player that posts to it is built only once the surface is
        // available, which happens after construction.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                FFDrawVideoBrandAd.this.handleMsg(msg);
            }
        };
    }

    @Override
    public String getButtonText() {
        return btnText;
    }

    @Override
    public String getDescription() {
        return desc;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public View getAdView() {
        return videoView;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        videoView.setCanInterrupt(canInterruptVideoPlay);
    }

    @Override
    public void setDrawVideoListener(FFDrawVideoListener drawVideoListener) {
        this.drawVideoListener = drawVideoListener;
    }

    @Override
    public void setPauseIcon(Bitmap bitmapIcon, int iconSize) {
        // Only the bitmap is applied; the button keeps the 60dp square set in addPlayBtn.
        playBtn.setImageBitmap(bitmapIcon);
    }

    private void addPlayBtn(Context context) {
        playBtn = new ImageView(context);
        GradientDrawable shape = FFShapeUtil.createCycleRectangleShape(context, "#00000000", "#7fffffff", 2, 60);
        playBtn.setBackgroundDrawable(shape);

        playBtn.setImageResource(R.drawable.ff_play);


        int btnWidth = FFDensityUtil.dip2px(context, 60);

        // Padding is a quarter of the side: if 60dp maps to 120 px, each side gets 30 px, leaving
        // a 60 px icon area.
        int padding = btnWidth / 4;
        playBtn.setPadding(padding, padding, padding, padding);
        playBtn.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(btnWidth, btnWidth);
        lp.gravity = Gravity.CENTER;
        videoView.addView(playBtn, lp);

    }

    private void addProgressBar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setBackgroundColor(0);
        // A left-gravity horizontal ClipDrawable reveals the colour in proportion to progress out
        // of the max of 100, over a transparent background.
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#aa4488")), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        progressBar.setMax(100);
        progressBar.setProgress(0);
        int progressBarHeight = FFDensityUtil.dip2px(context, 3);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight);
        lp.gravity = Gravity.BOTTOM;
        videoView.addView(progressBar, lp);
    }

    private void addReplayLayout(Context context) {
        replayLayout = new View(context);
        replayLayout.setId(R.id.video_replay);
        replayLayout.setBackgroundResource(R.drawable.ff_play);
        // Shown only once playback completes or fails.
        replayLayout.setVisibility(View.GONE);
        int size = FFDensityUtil.dip2px(context, 60);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        videoView.addView(replayLayout, lp);
        replayLayout.setOnClickListener(childOnClickListener);
    }

    /**
     * Any previous player is stopped and released first, so one view never drives two players at
     * once.
     */
    private void createPlayer(SurfaceTexture surface) {
        Surface surface1 = new Surface(surface);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentPosition = 0;
        mediaPlayer = new VideoPlayer();
        mediaPlayer.setCallback(new PlayerCallback() {
            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {
                // Posted to the main looper because the loading view is a UI element.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.getLoadingView().setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onCompletion() {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onError(int i, String msg) {
                Message message = handler.obtainMessage(4);
                message.obj = msg;
                message.arg1 = i;
                message.sendToTarget();
            }

            @Override
            public void onPrepared(final int duration) {
                // Durations of 5 or less are not stored and duration stays unchanged. For a fresh
                // view it stays 0, so the progress bar never moves while taps still toggle
                // playback.
                if (duration > 5) {
                    Message message = handler.obtainMessage(5);
                    message.arg1 = duration;
                    message.sendToTarget();
                }
                // Sent after message 5, so the first poll already sees the stored duration and
                // keeps re-arming.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onRenderingStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.getLoadingView().setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void notifyPosition(int ms) {
                Message message = handler.obtainMessage(2);
                message.arg1 = ms;
                message.sendToTarget();


            }

            @Override
            public void onVideoSizeChanged(int w, int h) {

            }
        });
        mediaPlayer.open(videoUri, surface1);
        // Playback starts at once; the play button stays hidden until the user taps the video.
        mediaPlayer.start();
    }

    // 1: poll position, 2: position update, 3: completed, 4: error, 5: duration known
    private void handleMsg(Message msg) {
        int what = msg.what;
        // The poll repeats every 1000 ms until duration becomes PLAY_COMPLETED or the surface drops the
        // player; a new player starts it again from onPrepared.
        if (what == 1 && mediaPlayer != null) {
            mediaPlayer.requestPosition();
            if (duration > PLAY_COMPLETED) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if (what == 2) {
            int position = msg.arg1;
            // Positions not beyond the current one are dropped, so the bar never moves back. For
            // example, currentPosition 3000 with duration 12000 gives 3000*100/12000 = 25.
            if (position > currentPosition) {
                currentPosition = position;
                if (progressBar != null && duration > 0) {
                    progressBar.setProgress(currentPosition * 100 / duration);
                }
            }
        } else if (what == 3) {
            // Guards against a duplicate completion. Setting the sentinel also ends the poll at
            // its next check.
            if (duration == PLAY_COMPLETED) return;
            duration = PLAY_COMPLETED;
            // Paused, not stopped: replay restarts this player.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            replayLayout.setVisibility(View.VISIBLE);
        } else if (what == 4) {
            // An error leaves duration unchanged, so the poll keeps running while a player exists
            // and taps still toggle; the replay view offers a retry.
            videoView.getLoadingView().setVisibility(View.GONE);
            replayLayout.setVisibility(View.VISIBLE);
        } else if (what == 5) {
            duration = msg.arg1;
        }
    }

    private void retry() {
        // Does nothing once a destroyed surface has cleared mediaPlayer. Otherwise it restarts the
        // same player and lifts duration above the sentinel so taps work again. It posts no
        // message 1, so the poll resumes only when another message 1 arrives, such as from
        // onPrepared.
        if (mediaPlayer != null) {
            currentPosition = 0;
            progressBar.setProgress(0);
            mediaPlayer.restart();
            duration = 15;
            replayLayout.setVisibility(View.GONE);
            videoView.getLoadingView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Bitmap getAdLogo() {
        // No logo bitmap is supplied for this ad type.
        return null;
    }

}
