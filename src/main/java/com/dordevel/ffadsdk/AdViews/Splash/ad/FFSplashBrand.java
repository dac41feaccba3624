/*
 * Shows a splash built from the JSON template in adData. loadAd parses the template into a
 * ClickModel and inflates the splash layout into viewGroup for each "type" 0 entry. It then loads
 * that entry's "content" image, and only when the image arrives does it show the view, report
 * load, exposure and display, and start the countdown. The countdown's end, the close button, a
 * click of type "1" and the click manager's callback all reach hiddenView, which stops the timer
 * and calls callAdClose. Detaching viewGroup from the window calls destroy, which also cancels the
 * timer.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.Common.Downloader.FFAdImgLoader;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFCountDownTimer;
import com.dordevel.ffadsdk.fffengfei.R;

import click.ClickModel;
import ad.data.AdData2;
import ad.core.AdError2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFSplashBrand extends FFSplashAd {


    /**
     * 开屏时长 ms
     */
    public int downTime = 5 * 1000;
    public View splashView;
    public Button closeBtn;
    public View container;
    public TextView textView;

    public FFCountDownTimer downTimer;
    public ClickModel clickModel;


    public FFSplashBrand(Context context, int outerLoadTimeOut, String dspNo, String simplePoiId, AdData2 listData, FFSplashAdListener adapterSplashListener, ViewGroup adParent) {


        super(context, outerLoadTimeOut, dspNo, simplePoiId, listData, adapterSplashListener, adParent);
    }

    @Override
    public String getClickThrough() {
        return clickModel.getClickThrough();
    }

    @Override
    public String getClickType() {
        return clickModel.getClickType();
    }

    /**
     * Stops the timer even when context is null, but callAdClose is reached only with a non-null
     * context.
     */
    private void hiddenView(Context context) {
        /// 结束广告
        stopTimer();

        if (context == null) {
            return;
        }
        callAdClose();

    }


    /**
     * Cancels any running countdown first, so repeated calls leave only one timer updating
     * closeBtn.
     */
    private void startTimer() {

        stopTimer();
        // The countdown runs downTime (5000 ms) in 1000 ms ticks and closes the splash when it
        // ends.
        downTimer = new FFCountDownTimer(context, downTime, 1000) {

            @Override
            public void onFinish() {
                FFAdLogger.e("FFSplashManager  .CountDownTimer -1");
                if (closeBtn != null) {
                    closeBtn.setText("1" + "  |  关闭");
                }
                hiddenView(FFSplashBrand.this.context);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                FFAdLogger.e("FFSplashManager  .CountDownTimer" + (float) millisUntilFinished / 1000);

                if (closeBtn != null) {
                    // Rounds the remaining time to whole seconds. For example, 4600 ms left shows
                    // "5  |  关闭" and 4400 ms left shows "4  |  关闭".
                    closeBtn.setText(Math.round((double) millisUntilFinished / (double) 1000) + "  |  关闭");
                }

            }

        }.start();
    }

    /**
     * Nulls the field after cancelling, so later calls from destroy or hiddenView do nothing.
     */
    private void stopTimer() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        stopTimer();
    }

    ///必须要在调用后，单独调用执行 否则ClickModel为空
    @Override
    public void loadAd() {
        super.loadAd();

        JSONObject jsonObject;
        try {
            // A template that is not valid JSON, or that lacks a "data" array, reports error 10009
            // and returns before any view is built.
            jsonObject = new JSONObject(adData.getTemplate());
        } catch (JSONException e) {
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }

        clickModel = new ClickModel(jsonObject);

        final String screenType = adData.getScreenType();

        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray == null) {
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }

        final String adLabel = adData.getAdLabel();

        // Each type-0 entry inflates another copy of the layout into viewGroup, and the fields end
        // up pointing at the last copy. Entries of other types are ignored.
        for (int i = 0; i < jsonArray.length(); i++
                ) {

            JSONObject itemObj = jsonArray.optJSONObject(i);
            // optInt returns 0 when "type" is missing, so an entry without a type is treated as
            // type 0.
            if (itemObj.optInt("type") == 0) {

                splashView = View.inflate(context, R.layout.ff_splashview_layout, viewGroup);

                container = splashView.findViewById(R.id.splash_container);

                // A click is reported first. It then closes at once for click type "1"; otherwise
                // clickModel goes to FFAdClickMgr, whose callback closes the splash.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        adClick();
                        callAdClick();


                        /** 1跳过 */
                        if (getClickType().equals("1")) {
                            hiddenView(context);
                        } else {
                            FFAdClickMgr.getInstance().click(context, clickModel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hiddenView(context);
                                }
                            });
                        }

                    }
                });


                closeBtn = splashView.findViewById(R.id.splash_close_btn);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FFAdLogger.d("splash closeed");
                        hiddenView(context);
                    }
                });

                FFAdLogger.e("FFSplashManager  .CountDownTimer 5");

                final ImageView imageView = splashView.findViewById(R.id.splash_imag_view);

                //固定全屏 高度全屏
                if (screenType.equals("O_FULL_SCREEN")) {
                    viewGroup.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // The view stays invisible until the image callback runs. The callback makes it
                // visible even for a null bitmap, which reports error 10012 instead of starting
                // the timer.
                splashView.setVisibility(View.INVISIBLE);

                String fjUrl = itemObj.optString("content");
                FFAdImgLoader imgLoader = new FFAdImgLoader(context, fjUrl, new FFAdImgLoader.FFAdImgLoaderListener() {
                    @Override
                    public void bitmapCmp(Bitmap bitmap) {

                        splashView.setVisibility(View.VISIBLE);

                        if (bitmap != null) {
                            FFAdLogger.d("ImgLoader success " + bitmap);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            imageView.setImageDrawable(drawable);
                            imageView.invalidate();
                            adLoadSuccess();
                            // The countdown starts only after the image is set, so the display
                            // time is measured from when the image is shown rather than from
                            // loadAd.
                            startTimer();
                            adExposure();
                            callAdDisplay();

                        } else {
                            FFAdLogger.d("ImgLoader failed " + bitmap);
                            adError(new AdError2(10012, "图片加载失败"));
                        }


                    }
                });
                imgLoader.execute();

                // Removes itself after the first detach, so destroy runs once per attach listener.
                viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        destroy();
                        viewGroup.removeOnAttachStateChangeListener(this);
                    }
                });

                textView = splashView.findViewById(R.id.splash_ad_lbl);
                // Falls back to the label "广告" when adData has no ad label.
                textView.setText(TextUtils.isEmpty(adLabel) ? "广告" : adLabel);

            }
        }
    }

    /**
     * The pause and resume hooks do nothing here, so the countdown keeps running while the host is
     * paused.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
