/*
 * Shows an InMobi native ad as a splash screen inside the supplied view group and reports its
 * lifecycle through the FFSplashAd base class. loadAd initializes the InMobi SDK if needed,
 * creates an InMobiNative whose listener builds the layout on success, and starts the load. The
 * layout is a full-size frame holding the ad's primary view, a countdown close button at the top
 * right and a label at the bottom right. The countdown starts only on impression. The close
 * button, an ad click and the end of the countdown all go through hiddenView, which cancels the
 * timer, clears the frame and reports close; onResume and onPause are forwarded to the native ad,
 * and destroy releases it.
 */
package com.dordevel.ffadsdk.AdViews.Splash.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAd;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.AdViews.ffinmobi.FFInmobiConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFCountDownTimer;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.ffinmobi.R;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFSplashInmobiAd extends FFSplashAd {

    /**
     * Kept so that destroy, onResume and onPause can reach the ad; it is null before loadAd and
     * after destroy.
     */
    public InMobiNative inMobiNativeAd;
    /**
     * Holds the current countdown or null; startTimer and stopTimer keep at most one running.
     */
    public FFCountDownTimer downTimer;
    public FrameLayout container;
    /**
     * Countdown length in milliseconds, passed to FFCountDownTimer with a 1000 ms interval.
     */
    public int dowmTime = 4500;
    /**
     * Created in onAdLoadSucceeded and null before that, which is why the timer callbacks check it
     * for null.
     */
    public TextView closeBtn;

    public FFSplashInmobiAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFSplashAdListener splashListener, ViewGroup viewGroup) {
        super(context, curIndex, appId, adId, adData, splashListener, viewGroup);
    }

    @Override
    public void destroy() {
        // Base teardown runs first; the native ad is then destroyed and dropped, so later onResume
        // and onPause calls skip it.
        super.destroy();
        if (inMobiNativeAd != null) {
            inMobiNativeAd.destroy();
            inMobiNativeAd = null;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The union's app key serves as the InMobi account id and its pos id as the placement id.
        String accountId = adData.getUnion().getAppKey();
        String splashAdUnitId = adData.getUnion().getPosId();

        final String text = adData.getIconText();

        // SDK initialization is shared by all ads, so it runs only when FFInmobiConfig reports
        // that it has not been done yet.
        if(!FFInmobiConfig.isInit()){
            FFInmobiConfig.init(this.context,accountId);
        }


         // Long.parseLong throws NumberFormatException for a non-numeric pos id, which ends loadAd
         // before load is reached.
         inMobiNativeAd = new InMobiNative(context, Long.parseLong(splashAdUnitId), new NativeAdEventListener() {

            @Override
             public void onAdLoadSucceeded(final InMobiNative nativeAd) {
                 // Readiness is read from the field, not from the callback argument. If the ad is
                 // not ready, error 10018 is reported and nothing is shown.
                 if(inMobiNativeAd.isReady()){

                     // Earlier content of the host group is removed, so the splash frame becomes
                     // its only child.
                     viewGroup.removeAllViews();
                     container = new FrameLayout(context);
                     container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT));

                     viewGroup.addView(container);

                     // The primary view is sized to the host group's current width in pixels.
                     View primaryView = nativeAd.getPrimaryViewOfWidth(context, container, container, viewGroup.getWidth());
                     container.addView(primaryView);

                     closeBtn = new TextView(context);
                     FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FFDensityUtil.dip2px(context, 80), FFDensityUtil.dip2px(context, 29));
                     layoutParams.gravity = Gravity.RIGHT;
                     // Both margins scale with the button's pixel width by integer division: a 160
                     // px wide button gets a 20 px right margin and a 16 px top margin.
                     layoutParams.rightMargin = layoutParams.width / 8;
                     layoutParams.topMargin = layoutParams.width / 10;

                     closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                     closeBtn.setTextColor(FFShapeUtil.getColor("#eeeeee"));
                     // Concatenation runs left to right, so 4 + 1 is added as numbers first and
                     // the label starts with 5. That matches the 4500 ms countdown rounded to
                     // whole seconds.
                     closeBtn.setText(4 + 1 + "  |  " + "关闭");
                     closeBtn.setGravity(Gravity.CENTER);
                     closeBtn.setBackgroundResource(R.drawable.btn_sp_inmobi);
                     closeBtn.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             FFAdLogger.d("splash closeed");
                             // Closing with the button takes the same path as the end of the
                             // countdown.
                             hiddenView(context);
                         }
                     });

                     container.addView(closeBtn, layoutParams);


                     TextView textView = new TextView(context);
                     FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                             ViewGroup.LayoutParams.WRAP_CONTENT);
                     textViewParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                     textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                     textView.setTextColor(FFShapeUtil.getColor("#9F9F9F"));
                     // The label shows the ad data's icon text, or a fixed default when that text
                     // is null or empty.
                     textView.setText(TextUtils.isEmpty(text)?"广告":text);
                     textView.setGravity(Gravity.CENTER);
                     textView.setBackgroundResource(R.drawable.textview_style_inmobi);

                     container.addView(textView, textViewParams);

                     // Success is reported only after the whole layout is attached.
                     adLoadSuccess();

                 }else{
                    adError(new AdError2(10018,sdkSn, 0,"ad not ready"));
                 }
             }

            @Override
            public void onAdLoadFailed(final InMobiNative nativeAd, final InMobiAdRequestStatus status) {
                FFAdLogger.d("Failed to load ad. "+ status.getMessage());
                // The error message joins the InMobi status code and the status message with a
                // space.
                adError(new AdError2(10007, sdkSn, 0,status.getStatusCode().toString()+" "+status.getMessage()));
            }

            @Override
            public void onAdClicked(final InMobiNative nativeAd) {
                FFAdLogger.d("onAdClicked ");
                adClick();
                callAdClick();
                // A click also ends the splash: after the click callbacks, the timer is cancelled
                // and close is reported.
                hiddenView(context);
            }

            @Override
            public void onAdImpressed(final InMobiNative nativeAd) {
                FFAdLogger.d("onAdImpressed ");
                // The countdown starts at impression rather than at load, so the close time counts
                // from when the ad is seen.
                startTimer();
                adExposure();
                callAdDisplay();
            }
            @Override
            public void onAdFullScreenDismissed(final InMobiNative nativeAd) {
                FFAdLogger.d("onAdFullScreenDismissed ");
            }

            @Override
            public void onAdFullScreenDisplayed(final InMobiNative nativeAd) {
                FFAdLogger.d("onAdFullScreenDisplayed ");
            }

            @Override
            public void onAdFullScreenWillDisplay(final InMobiNative nativeAd) {
            }


            @Override
            public void onUserWillLeaveApplication(final InMobiNative nativeAd) {
                FFAdLogger.d("onUserWillLeaveApplication ");
            }

            @Override
            public void onAdStatusChanged(InMobiNative nativeAd) {
                // The download status is read separately for each check. A status of 0 logs the
                // progress and 1 logs a fixed message; any other value logs nothing.
                if (nativeAd.getDownloader().getDownloadStatus() == 0) {
                    FFAdLogger.d("onAdStatusChanged "+nativeAd.getDownloader().getDownloadProgress());
                }
                if (nativeAd.getDownloader().getDownloadStatus() == 1) {
                    FFAdLogger.d("onAdStatusChanged OPEN");
                }
            }

            @Override
            public void onAdReceived(InMobiNative inMobiNative) {
                super.onAdReceived(inMobiNative);
                FFAdLogger.d("onAdReceived===");
            }
        });


        inMobiNativeAd.setDownloaderEnabled(true);
        inMobiNativeAd.load();

    }

    @Override
    public void onResume() {
        if(inMobiNativeAd!=null){
            inMobiNativeAd.resume();
        }
    }

    @Override
    public void onPause() {
        if(inMobiNativeAd!=null){
            inMobiNativeAd.pause();
        }
    }

    @Override
    public void onStop() {

    }

    private void startTimer() {
        // Any running timer is cancelled first, so a repeated impression restarts the countdown
        // instead of adding a second one.
        stopTimer();

        downTimer = new FFCountDownTimer(context, dowmTime, 1000) {

            @Override
            public void onTick(final long l) {
                FFAdLogger.d("FFSplashManager  .CountDownTimer" +l/1000f);
                if (closeBtn !=null) {
                    // Remaining milliseconds are rounded to whole seconds: 3400 ms shows 3 and
                    // 3500 ms shows 4.
                    closeBtn.setText(Math.round(l/1000d) + "  |  " + "关闭");
                }
            }


            @Override
            public void onFinish() {
                FFAdLogger.d("FFSplashManager  .CountDownTimer -1");
                if (closeBtn != null) {
                    // The final label shows 1, and hiddenView then reports close.
                    closeBtn.setText(1 + "  |  " + "关闭");

                } hiddenView(FFSplashInmobiAd.this.context);
            }


        };
        downTimer.start();

    }

    private void stopTimer() {
        // Cancelling and clearing the field lets startTimer and hiddenView call this repeatedly.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    // 隐藏
    private void hiddenView(Context context) {
        // The timer is stopped before the context check, so it is cancelled even when a null
        // context ends hiding early; in that case the frame is kept and close is not reported.
        stopTimer();

        if(context == null){
            return;
        }




        if (container != null) {
            container.removeAllViews();
        }

        callAdClose();


    }
}
