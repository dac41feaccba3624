/*
 * Shows one vertical-feed video ad full screen and reports a prize to the server when the user
 * backs out, but only if an ad was actually delivered. initView finds the container and starts the
 * ad request. The SDK's load callback sets adLoaded, attaches the ad view and overlays two
 * buttons. onBackPressed reads that flag, so the report depends on whether the load callback has
 * already run. On a load error the screen closes at once and nothing is reported.
 */
package com.zenvirel.free.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedListener;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedManager;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawVideoAd;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;
import app.util.ToastUtils;

import pb.PrizeResult;

import api.AppConfig;

import net.HttpConnection;

public class PrizeVideoAdActivity extends BaseActivity2 {

    public static final String TAG = PrizeVideoAdActivity.class.getSimpleName();

    public FrameLayout adContainer;
    /**
     * Written only by the load callback and read by onBackPressed; it stays false until an ad list
     * arrives.
     */
    public boolean adLoaded = false;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must be assigned before loadAd, because the load callback adds its views to this
        // container.
        adContainer = findViewById(R.id.container_av_fram);
        loadAd();
    }

    @Override
    public void onBackPressed() {
        // The prize is only reported once an ad has actually been loaded
        final boolean isSuccess = adLoaded;
        // Leaving before the ad arrives, or through the error path that calls finish, never
        // reaches the report.
        if (isSuccess) {
            reportPrize();
        }
        super.onBackPressed();
    }

    private void reportPrize() {
        // The result is ignored on success and only logged on failure, so the user sees nothing
        // either way; the subscription is handed to addDisposable.
        addDisposable(AppConfig.service.reportPrize().subscribe(new HttpConnection<PrizeResult>() {
            @Override
            public void onSuccess(PrizeResult data) {

            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.error(throwable.toString());
                Logger2.log(TAG, "throwable.toString() " + throwable.toString());
            }
        }));
    }

    private void loadAd() {
        // The two string arguments are passed as they stand; this activity is both the context and
        // the host of the listener.
        new  FFDrawFeedManager(this).requestAd(
                this, "28", "144", new FFDrawFeedListener() {
                    @Override
                    public void onError(int i, String s) {
                        FFAdLogger.e("DrawFeed failed " + i + ",errMsg    " + s);
                        Logger2.print("数据错误");
                        ToastUtils.showShort("未知错误");
                        // The screen closes after any load error, so adLoaded stays false.
                        finish();
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<FFDrawVideoAd> adList) {
                        // Set before any view is attached, so a back press from here on reports
                        // even if the later steps fail.
                        adLoaded = true;
                        FFAdLogger.e("DrawFeed success " + adList);
                        // Only the first ad is used; an empty list would throw
                        // IndexOutOfBoundsException here.
                        FFDrawVideoAd ad = adList.get(0);
                        ad.setDrawVideoListener(new FFDrawVideoAd.FFDrawVideoListener() {
                            @Override
                            public void onClick() {
                                Logger2.log(TAG, "onClick");
                            }

                            @Override
                            public void onClickRetry() {
                                Logger2.log(TAG, "onClickRetry");
                            }
                        });
                        ad.setCanInterruptVideoPlay(true);
                        ad.setPauseIcon(BitmapFactory.decodeResource(getResources(), R.drawable.dislike_icon), 60);
                        adContainer.addView(ad.getAdView());
                        // Added after the ad view, so FrameLayout draws these buttons on top of
                        // the video.
                        addAdButtons(adList.get(0), adContainer);
                    }
                });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PrizeVideoAdActivity.class);
        context.startActivity(starter);
    }

    /**
     * The button at bottom-end shows the ad's button text, and the one at bottom-start shows its
     * title, each 150 by 50 dp. The title and the whole container are registered as click views,
     * and the button as the creative view.
     */
    private void addAdButtons(FFDrawVideoAd ad, FrameLayout container) {
        Button button = new Button(this);
        button.setText(ad.getButtonText());

        Button title=new Button(this);
        title.setText(ad.getTitle());
        // With a density of 2.0, 50 dp gives 100.5, which truncates to 100 px, so each button is
        // 300 by 100 px.
        int size = (int) dpToPx(this, 50);
        int rightMargin = (int) dpToPx(this, 10);
        FrameLayout.LayoutParams btnLP = new FrameLayout.LayoutParams(size * 3, size);
        btnLP.gravity = Gravity.END | Gravity.BOTTOM;
        btnLP.rightMargin = rightMargin;
        btnLP.topMargin = (int) dpToPx(this, 300);
        container.addView(button, btnLP);

        FrameLayout.LayoutParams titleLP = new FrameLayout.LayoutParams(size * 3, size);
        titleLP.gravity = Gravity.START | Gravity.BOTTOM;
        titleLP.rightMargin = rightMargin;
        titleLP.topMargin = (int) dpToPx(this, 400);
        container.addView(title, titleLP);

        List<View> views = new ArrayList<>();
        views.add(title);
        views.add(container);

        List<View> btnViews = new ArrayList<>();
        btnViews.add(button);
        ad.registerViewForInteraction(container, views, btnViews, new FFDrawVideoAd.FFAdInteractionListener() {
            @Override
            public void onAdShow(FFDrawVideoAd ffDrawVideoAd) {
                Logger2.log(TAG, "onAdShow ");
            }

            @Override
            public void onAdClicked(View view, FFDrawVideoAd ffDrawVideoAd) {
                Logger2.log(TAG, "onAdClicked ");
            }

            @Override
            public void onAdCreativeClick(View view, FFDrawVideoAd ffDrawVideoAd) {
                Logger2.log(TAG, "onAdCreativeClick ");
            }
        });
    }

    /**
     * Adding 0.5 before callers cast to int makes the truncation round to the nearest pixel.
     */
    private float dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        float px = dp * scale + 0.5f;
        return px;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_prize_video_ad;
    }
}
