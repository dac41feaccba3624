/*
 * Runs a full-screen rewarded video ad inside a fragment. parseArguments fills the ad text, image
 * URLs, video path and uuid from the launching Intent, and createView builds the video surface
 * with overlay controls. Once a texture exists, the surface listener starts a VideoPlayer. Player
 * callbacks do not touch views; they post numbered messages to the base class handler, and
 * handleMessage drives a once-per-second position poll, the countdown, completion and errors. The
 * field duration is shared state: it is the countdown target and, once set to TIMER_STOPPED, the
 * flag that ends polling and blocks resuming playback, while every ad event leaves as a local
 * broadcast tagged with uuid.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;
import com.dordevel.ffadsdk.FFCore.R;
import com.dordevel.ffadsdk.FFCore.layout.FFVideoView;

import app.http.NetworkChecker;

import app.media.PlayerCallback;
import app.media.VideoPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class FFRewardVideoFragment extends FFAdBaseFragment implements View.OnClickListener {

    public String title, description, buttonText, source, coverUrl, videoPath;
    /**
     * Sentinel written into duration at completion; handleMessage, onPause and onResume compare
     * against it to treat playback as finished.
     */
    public static final int TIMER_STOPPED = -1;
    /**
     * Countdown target compared with player positions in handleMessage. It starts at the JSON
     * value (15 when absent), may be replaced by the value the player reports, drops by one when
     * the countdown reaches zero, and ends as TIMER_STOPPED.
     */
    public int duration;
    public RelativeLayout bottomLayout;
    public LinearLayout endCardLayout;
    public ImageView volumeView;
    public String logoUrl, uuid, bgImageUrl;
    public TextView timerView;
    /**
     * Created by the surface listener and released by onDestroyView or onDestroy, whichever runs
     * first, so every use is null-checked.
     */
    public VideoPlayer videoPlayer;
    /**
     * Desired audio state for the volume toggle; setupVideoSurface sets it to true, matching the
     * initial sound icon.
     */
    public boolean soundEnabled;

    /**
     * Makes the root view focusable and consumes the Back key-up event, so Back does not leave the
     * ad; the close button revealed by showEndCard is the exit. It is called from onResume so
     * focus is requested again each time the fragment returns.
     */
    private void setupBackKeyListener() {
        View view = getView();

        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only Back key-up is swallowed; every other key or action returns false and
                    // goes on to normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Reads the ad payload from the "data" extra as JSON. The "video" object is fetched first with
     * getJSONObject, so a payload without it throws before any other field is set. Title,
     * description, button text, images and duration then keep their defaults, and the error is
     * only logged.
     */
    @Override public void parseArguments(Intent intent) {
        if(intent != null){

            String src = intent.getStringExtra("data");
            try {
                JSONObject obj = new JSONObject(src);

                JSONObject video = obj.getJSONObject("video");
                title = obj.optString("title");
                description = obj.optString("desc");
                // Falls back to "下载" when "btn" is absent.
                buttonText = obj.optString("btn", "下载");
                bgImageUrl = obj.optString("bgimg");
                logoUrl = obj.optString("logourl");
                //video
                duration = video.optInt("duration",15);
                coverUrl = video.optString("cover");
            }catch(JSONException ex){
                FFAdLogger.e(ex.getMessage());
            }

            // These extras are read outside the try block, so they are set even when the JSON
            // fails to parse.
            source = intent.getStringExtra("source");
            videoPath = intent.getStringExtra("videoPath");
            uuid = intent.getStringExtra("uuid");
        }
    }

    //触发回调方法
    public void sendCallback(int type){
        // Passes 0 as the error so no errCode extra is attached. Codes used in this class: 1
        // rendering started, 2 download clicked, 3 completed, 4 closed; 5 (error) goes through
        // broadcastCallback directly.
        broadcastCallback(type, 0);
    }

    /**
     * Children are added in z-order, so the volume/timer row, the hidden close button and the
     * bottom bar draw over the video. The end card, attached later by showEndCard, goes on top of
     * all of them. parseArguments must have run first, because text and URLs are read while the
     * views are built.
     */
    @Override public View createView() {

        Context ctx = activity;
        //主容器
        FFVideoView contentLayout = new FFVideoView(ctx);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setupVideoSurface(contentLayout);

        addViewWithMargin(contentLayout, createVolumeControl());

        addCloseButton(contentLayout);

        contentLayout.addView(createBottomBar());

        //endcard
        endCardLayout = createEndCard();

        return contentLayout;
    }

    public View createBottomBar(){
        Context ctx = activity;
        // 9.5dp margin on the left, right and bottom of the bar.
        int m = FFDensityUtil.dip2px(ctx, 9.5f);

        bottomLayout = new RelativeLayout(ctx);
        bottomLayout.setId(R.id.video_bottom);
        GradientDrawable downbg = FFShapeUtil.createCycleRectangleShape(ctx, "#ccffffff", 10);
        bottomLayout.setBackgroundDrawable(downbg);

        //bottombar布局
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;

        // In landscape the bar is narrowed to 360dp, and its BOTTOM|RIGHT gravity keeps it in the
        // bottom-right corner.
        if(Configuration.ORIENTATION_LANDSCAPE==getResources().getConfiguration().orientation){
            bottomLayoutParams.width = FFDensityUtil.dip2px(ctx, 360f);
        }
        bottomLayoutParams.rightMargin = m;
        bottomLayoutParams.bottomMargin = m;
        bottomLayoutParams.leftMargin = m;
        bottomLayout.setLayoutParams(bottomLayoutParams);
        // The whole bar is a click target; onClick treats its id video_bottom the same as the
        // download button.
        bottomLayout.setOnClickListener(this);

        // d is the 50dp logo size and the unit for other margins. d/5 (10dp) is the logo's left
        // and the button's right margin, d*2/5 (20dp) is the button's top margin, and d/3 is the
        // source label's right margin; integer division on pixels rounds each one down.
        int d = FFDensityUtil.dip2px(ctx, 50);
        int mt = FFDensityUtil.dip2px(ctx, 8.5f);
        //logo
        ImageView logoView = new ImageView(ctx);
        logoView.setScaleType(ScaleType.FIT_XY);
        logoView.setId(R.id.video_logo);
        RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams(d, d);
        logoViewParams.topMargin = mt;
        logoViewParams.bottomMargin = mt;
        logoViewParams.leftMargin = d / 5;
        logoView.setBackgroundColor(Color.WHITE);
        // FFAdBitmap loads the logo from logoUrl asynchronously; the white background shows until
        // the image arrives.
        new FFAdBitmap(logoView).execute(logoUrl);
        bottomLayout.addView(logoView, logoViewParams);

        //button
        TextView downloadButton = new TextView(ctx);
        GradientDrawable btnbg = FFShapeUtil.createCycleRectangleShape(ctx, "#308FFF", 14);
        downloadButton.setBackgroundDrawable(btnbg);
        downloadButton.setText(buttonText);
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setId(R.id.video_download);
        downloadButton.setOnClickListener(this);
        RelativeLayout.LayoutParams downloadButtonParams =
                new RelativeLayout.LayoutParams(FFDensityUtil.dip2px(ctx, 75), FFDensityUtil.dip2px(ctx, 29));
        downloadButtonParams.rightMargin = d / 5;
        downloadButtonParams.topMargin = d * 2 / 5;
        // A subject of -1 equals RelativeLayout.TRUE, which turns the rule on rather than
        // anchoring it to another view.
        downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        bottomLayout.addView(downloadButton, downloadButtonParams);

        //source
        TextView sourceTextView = new TextView(ctx);
        sourceTextView.setSingleLine(true);
        sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        // Shows "广告" when no source extra was passed.
        sourceTextView.setText(!TextUtils.isEmpty(source)?source:"广告");
        sourceTextView.setTextColor(Color.parseColor("#2576D1"));
        int sm = FFDensityUtil.dip2px(ctx, 2);
        RelativeLayout.LayoutParams subSourceTextViewParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subSourceTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // Placement is anchored by id, so the button must keep id video_download for the label,
        // title and description to lay out correctly.
        subSourceTextViewParams.addRule(RelativeLayout.BELOW, R.id.video_download);
        subSourceTextViewParams.rightMargin = d / 3;
        subSourceTextViewParams.topMargin = sm;
        bottomLayout.addView(sourceTextView, subSourceTextViewParams);

        //标题
        TextView titleTextView = new TextView(ctx);
        titleTextView.setText(title);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        titleTextView.setTextColor(FFShapeUtil.getColor("#cc333333"));
        titleTextView.setId(R.id.video_title);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine();
        RelativeLayout.LayoutParams titleTextViewParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.topMargin = FFDensityUtil.dip2px(ctx, 11.5f);
        titleTextViewParams.leftMargin = FFDensityUtil.dip2px(ctx, 8.5f);
        // The single-line title fills the gap between the logo and the button and is cut off at
        // the button.
        titleTextViewParams.addRule(RelativeLayout.LEFT_OF, R.id.video_download);
        titleTextViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.video_logo);
        bottomLayout.addView(titleTextView, titleTextViewParams);

        //content
        TextView contentTextView = new TextView(ctx);
        contentTextView.setText(description);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        contentTextView.setTextColor(FFShapeUtil.getColor("#cc333333"));
        contentTextView.setId(R.id.video_content);
        contentTextView.setSingleLine();
        // The description ends in an ellipsis when too long; the title above does not.
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams contentTextViewParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTextViewParams.topMargin = FFDensityUtil.dip2px(ctx, 4);
        contentTextViewParams.addRule(RelativeLayout.BELOW, R.id.video_title);
        contentTextViewParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.video_title);
        contentTextViewParams.addRule(RelativeLayout.LEFT_OF, R.id.video_download);
        bottomLayout.addView(contentTextView, contentTextViewParams);

        return bottomLayout;
    }

    /**
     * Builds the top-left row holding the mute toggle and the countdown. Both are 31dp squares
     * with the same translucent rounded background, and both are stored in fields used by onClick,
     * handleMessage and showEndCard.
     */
    public View createVolumeControl(){
        Context ctx = activity;
        //Volume & countdown layout
        LinearLayout llayout = new LinearLayout(ctx);
        llayout.setOrientation(LinearLayout.HORIZONTAL);

        //volume,@drawable/btn_sound img @drawable/btn_nosound img
        int d = FFDensityUtil.dip2px(ctx, 31);
        GradientDrawable volumebg = FFShapeUtil.createCycleRectangleShape(ctx, "#7f444444", "#7fffffff", 1.5f, 31f);
        volumeView = new ImageView(ctx);
        volumeView.setId(R.id.video_volume);
        // A quarter of the size as padding keeps the icon inside the rounded background.
        int padding = d / 4;
        volumeView.setPadding(padding, padding, padding, padding);
        volumeView.setBackgroundDrawable(volumebg);
        volumeView.setImageResource(R.drawable.btn_sound);
        volumeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams volumeViewParams =
                new LinearLayout.LayoutParams(d, d);
        llayout.addView(volumeView, volumeViewParams);
        volumeView.setOnClickListener(this);


        //countdown
        timerView = new TextView(ctx);
        timerView.setId(R.id.video_timer);
        timerView.setGravity(Gravity.CENTER);
        timerView.setBackgroundDrawable(volumebg);
        timerView.setTextColor(Color.WHITE);
        timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        LinearLayout.LayoutParams timerViewParams =
                new LinearLayout.LayoutParams(d, d);
        timerViewParams.leftMargin = FFDensityUtil.dip2px(ctx, 10f);
        llayout.addView(timerView, timerViewParams);

        return llayout;
    }

    /**
     * Builds the end card without attaching it; showEndCard adds it later. Title, description and
     * button label are captured now, but the logo image loads only when the card is shown.
     */
    public LinearLayout createEndCard(){
        Context ctx = activity;
        //自定义endcard
        LinearLayout endLayout = new LinearLayout(ctx);
        endLayout.setOrientation(LinearLayout.VERTICAL);
        endLayout.setGravity(Gravity.CENTER);
        endLayout.setBackgroundColor(FFShapeUtil.getColor("#cc444444"));
        FrameLayout.LayoutParams lpParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpParams.gravity = Gravity.CENTER;

        // In landscape the card becomes a centered column, 360dp wide and full height, instead of
        // full width with wrapped height.
        if(Configuration.ORIENTATION_LANDSCAPE==getResources().getConfiguration().orientation){
            lpParams.width = FFDensityUtil.dip2px(ctx, 360f);
            lpParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        endLayout.setLayoutParams(lpParams);

        int l = FFDensityUtil.dip2px(ctx, 75);
        int m = FFDensityUtil.dip2px(ctx, 11.5f);

        //logo
        ImageView logoView = new ImageView(ctx);
        logoView.setScaleType(ScaleType.FIT_XY);
        // Reuses id video_logo. showEndCard searches only inside endCardLayout, and after the
        // bottom bar has been removed, so it finds this view.
        logoView.setId(R.id.video_logo);
        LinearLayout.LayoutParams logoViewParams = new LinearLayout.LayoutParams(l, l);
        logoViewParams.topMargin = m;
        logoView.setBackgroundColor(Color.WHITE);
        endLayout.addView(logoView, logoViewParams);

        //标题
        TextView titleTextView = new TextView(ctx);
        titleTextView.setText(title);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        titleTextView.setTextColor(FFShapeUtil.getColor("#ffffff"));
        titleTextView.setId(R.id.video_title);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine();
        LinearLayout.LayoutParams titleTextViewParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.topMargin = FFDensityUtil.dip2px(ctx, 10.5f);
        titleTextViewParams.leftMargin = m;
        titleTextViewParams.rightMargin = m;
        endLayout.addView(titleTextView, titleTextViewParams);

        //content
        TextView contentTextView = new TextView(ctx);
        contentTextView.setText(description);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        contentTextView.setTextColor(FFShapeUtil.getColor("#ffffff"));
        contentTextView.setId(R.id.video_content);
        contentTextView.setMaxLines(2);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams contentTextViewParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTextViewParams.topMargin = FFDensityUtil.dip2px(ctx, 6.5f);

        // The description is inset by 2*m (23dp) on each side and wraps to at most two lines.
        contentTextViewParams.rightMargin = contentTextViewParams.leftMargin = m*2;
        endLayout.addView(contentTextView, contentTextViewParams);

        //button
        TextView downloadButton = new TextView(ctx);
        GradientDrawable btnbg = FFShapeUtil.createCycleRectangleShape(ctx, "#308FFF", 14);
        downloadButton.setBackgroundDrawable(btnbg);
        downloadButton.setText(buttonText);
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setId(R.id.video_download);
        // Shares the id video_download with the bottom-bar button, so onClick reports callback 2
        // for this button as well.
        downloadButton.setOnClickListener(this);
        LinearLayout.LayoutParams downloadButtonParams =
                new LinearLayout.LayoutParams(FFDensityUtil.dip2px(ctx, 160), FFDensityUtil.dip2px(ctx, 39));
        downloadButtonParams.bottomMargin = m;
        downloadButtonParams.topMargin = FFDensityUtil.dip2px(ctx, 14);

        endLayout.addView(downloadButton, downloadButtonParams);

        return endLayout;
    }

    public void showEndCard(){

        // Called on completion and on error. The cast requires rootView to be the FFVideoView
        // built by createView.
        FFVideoView content = (FFVideoView)rootView;
        //close
        content.findViewById(R.id.video_close).setVisibility(View.VISIBLE);
        content.findViewById(R.id.video_timer).setVisibility(View.GONE);
        content.findViewById(R.id.video_volume).setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // The bar is detached as well as hidden, leaving the end card's video_logo as the only
        // view with that id in the tree.
        content.removeView(bottomLayout);
        //end card
        if(endCardLayout.getParent()==null)
            content.addView(endCardLayout);
        ImageView logo = endCardLayout.findViewById(R.id.video_logo);
        new FFAdBitmap(logo).execute(logoUrl);

        // Loads the background image into the FFVideoView's image view, then hides the video.
        new FFAdBitmap(content.getBackgroundImageView()).execute(bgImageUrl);
        content.hideVideo();
    }

    //处理事件
    @Override public void onClick(View view) {
        // Dispatches by view id. Both download buttons and the bottom bar share ids, so they all
        // route to the same branch.
        int id = view.getId();

        // Reports 4 before finishing the activity, so listeners learn of the close while the
        // fragment is still attached.
        if(id == R.id.video_close){
            sendCallback(4);
            activity.finish();
        }else if(id == R.id.video_download || id == R.id.video_bottom){
            // On a non-Wi-Fi network the click is reported only if the user confirms with the
            // dialog's OK button; any other choice sends nothing.
            if(NetworkChecker.isNotWifi(activity)){
                FileDownloadUtils.showNetWorkNotWifiDialog(activity, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.dialog_ok) {
                            sendCallback(2);
                        }
                    }
                });
            } else {
                sendCallback(2);
            }
        }else if(id == R.id.video_volume){
            // The toggle does nothing until a player exists. Otherwise the flag, the player's mute
            // state and the icon change together.
            if(videoPlayer!=null){
                soundEnabled = !soundEnabled;
                videoPlayer.setMuted(!soundEnabled);
                if(soundEnabled){
                    volumeView.setImageResource(R.drawable.btn_sound);
                }else{
                    volumeView.setImageResource(R.drawable.btn_nosound);
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then nulls it so the other teardown hook does not release
        // it a second time.
        if(videoPlayer!=null){
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same release as onDestroy; whichever runs first does the work.
        if(videoPlayer!=null){
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and cancels the pending poll (what 1) so the countdown does not advance while in
        // the background. After completion duration is TIMER_STOPPED and this is skipped.
        if(videoPlayer!=null&&duration!=TIMER_STOPPED){
            videoPlayer.pause();
            getHandler().removeMessages(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback and restarts polling unless completed. The back-key listener is
        // reinstalled on every resume.
        if(videoPlayer!=null&&duration!=TIMER_STOPPED){
            videoPlayer.start();
            getHandler().sendEmptyMessage(1);
        }
        setupBackKeyListener();
    }

    public void broadcastCallback(int type, int err) {
        // Local broadcast with action "FFRewardVideoAd"; receivers tell ads apart by the uuid
        // extra.
        Intent intent = new Intent("FFRewardVideoAd");
        intent.putExtra("uuid", uuid);
        intent.putExtra("callback", type);
        // errCode is attached only when err is non-zero, so an error reported with code 0 arrives
        // without it.
        if(err!=0){
            intent.putExtra("errCode", err);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    ////添加close按钮
    public void addCloseButton(ViewGroup content){
        // Adds the close button in the top-right corner with 20dp margins. It stays GONE until
        // showEndCard makes it visible.
        Context ctx = activity;

        //close
        ImageView close = new ImageView(ctx);
        close.setBackgroundDrawable(FFShapeUtil.createCycleRectangleShape(ctx, "#7f444444", "#7fffffff", 1.5f, 31f));
        close.setId(R.id.video_close);
        close.setImageResource(R.drawable.ff_close);
        close.setVisibility(View.GONE);
        int d = FFDensityUtil.dip2px(ctx, 31f);
        int p = FFDensityUtil.dip2px(ctx, 20);
        //close布局
        int padding = d / 4;
        close.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(d, d);
        closeParams.gravity = Gravity.RIGHT;
        closeParams.rightMargin = p;
        closeParams.topMargin = p;
        content.addView(close,closeParams);
        close.setOnClickListener(this);
    }

    ////添加控件
    public void addViewWithMargin(FrameLayout content, View v){
        // Places a wrap-size view in the top-left corner with 20dp margins; createView uses it for
        // the volume/timer row.
        int p = FFDensityUtil.dip2px(activity, 20);
        FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = p;
        lp.topMargin = p;
        content.addView(v, lp);
    }

//////////////////////////////////////////////////////////////////////////////////////////////
////////                     the following is video related
//////////////////////////////////////////////////////////////////////////////////////////////

    public View setupVideoSurface(FFVideoView content){
        soundEnabled = true;
        content.setSurfaceTextureListener(
            new TextureView.SurfaceTextureListener() {
                // Runs each time the texture becomes available, including after it was destroyed.
                // Any previous player is stopped and released first, so only one player renders
                // onto the surface.
                @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    Surface s = new Surface(surface);
                    if (videoPlayer != null) {
                        videoPlayer.stop();
                        videoPlayer.release();
                        videoPlayer = null;
                    }
                    videoPlayer = new VideoPlayer();

                    // Each callback posts a message instead of touching views, so state changes go
                    // through handleMessage: position becomes 2, error 4, completion 3, and
                    // prepared 5 then 1.
                    videoPlayer.setCallback(new PlayerCallback() {
                        @Override
                        public void notifyPosition(int milli) {
                            Message message = getHandler().obtainMessage(2);
                            message.arg1 = milli;
                            message.sendToTarget();
                        }

                        @Override
                        public void onBufferingStart() {

                        }

                        @Override
                        public void onBufferingEnd() {

                        }

                        @Override
                        public void onVideoSizeChanged(int width, int height) {

                        }

                        @Override
                        public void onRenderingStart() {
                            // Rendering start is reported directly as callback 1.
                            sendCallback(1);
                        }

                        @Override
                        public void onError(int err, String msg) {
                            Message message = getHandler().obtainMessage(4);
                            message.arg1 = err;
                            message.obj = msg;
                            message.sendToTarget();
                        }

                        @Override
                        public void onPrepared(int duration) {
                            // Only a reported duration above 5 replaces the field: 30 overrides
                            // the default 15, while 4 leaves it at 15. Polling (what 1) starts
                            // either way.
                            if (duration > 5) {
                                Message message = getHandler().obtainMessage(5);
                                message.arg1 = duration;
                                message.sendToTarget();
                            }
                            getHandler().sendEmptyMessage(1);
                        }

                        @Override
                        public void onCompletion() {
                            getHandler().sendEmptyMessage(3);
                        }

                    });
                    // Opens videoPath on a Surface wrapping the new texture, then starts playback.
                    videoPlayer.open(videoPath, s);

                    videoPlayer.play();
                }

                @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Stops without releasing; the next onSurfaceTextureAvailable or a destroy
                    // hook releases the player.
                    if (videoPlayer != null) {
                        videoPlayer.stop();
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });

        return content;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //request playback position
                if (videoPlayer != null) {
                    // Asks the player for its position, which returns through notifyPosition as
                    // what 2. The poll repeats every 1000 ms until duration becomes TIMER_STOPPED;
                    // onPause removes the pending message.
                    videoPlayer.requestPosition();
                    if (duration > TIMER_STOPPED) {
                        getHandler().sendEmptyMessageDelayed(1, 1000);
                    }
                }

                break;

            case 2:
                // left is duration minus the reported position: duration 15 at position 12 shows
                // "3". Position 15 gives 0, which shows "0" and drops duration to 14, so the same
                // position next time gives -1 and nothing changes. Values -1 and -2 are ignored,
                // while -3 or lower (duration 15, position 18) forces completion.
                int left = duration - msg.arg1;
                if(left==0){
                    --duration;
                    timerView.setText(String.valueOf(left));
                }else if(left>0){
                    timerView.setText(String.valueOf(left));
                }else if(left<-2){//if the position goes below past 2 seconds, force to end
                    getHandler().sendEmptyMessage(3);
                }
                break;
            case 3://video completed ok
                // The guard runs completion once. Setting TIMER_STOPPED stops polling and keeps
                // onPause/onResume away from the player; then callback 3 is sent, the end card
                // shown, and playback paused if still running.
                if (duration != TIMER_STOPPED) {
                    duration = TIMER_STOPPED;
                    sendCallback(3);
                    showEndCard();
                    if (videoPlayer != null) {
                        if(videoPlayer.isPlaying()){
                            videoPlayer.pause();
                        }
                    }

                }

                break;
            case 4://video playback error
                msg.obj.toString();
                // Reports code 5 with the player's error code as errCode and shows the end card.
                // duration is left as is, so polling continues and a later completion still runs
                // case 3.
                broadcastCallback(5, msg.arg1);
                showEndCard();
                break;
            case 5://duration reported by the player
                // The player's reported duration becomes the countdown target used by case 2.
                duration = msg.arg1;
                break;
        }

    }

}
