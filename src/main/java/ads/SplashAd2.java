/*
 * Runs a splash ad, or a plain delay, before handing control back through onFinish. start picks
 * the path. When ads are enabled and this is not the first run, it arms a MSG_TIMEOUT message and
 * requests a splash ad into the container. Otherwise it posts onFinish itself after TIMEOUT_MS.
 * Both go through a main-looper handler whose messages reach handleMessage. The adDone flag, set
 * by the ad listener, tells the timeout to stand down, and onPause/onResume end the splash on
 * return from a pause.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import messaging.MessageHandler;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.User;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashAdListener;
import com.dordevel.ffadsdk.AdViews.Splash.FFSplashManager;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.umeng.analytics.MobclickAgent;

/**
 * Ends the splash screen through onFinish, after the ad closes or fails, after a 2 s timeout while
 * no ad shows, or on return from a pause.
 */
public class SplashAd2 implements MessageHandler.Callback {

    private static final int MSG_TIMEOUT = 1;

    private static final int TIMEOUT_MS = 2000;

    private final Context context;

    private final FrameLayout container;

    /**
     * Bound to the main looper with this as the callback, so handleMessage and the posted onFinish
     * both run on the main thread.
     */
    private final Handler handler = new MessageHandler(Looper.getMainLooper(), this);

    private final Runnable onFinish;

    /**
     * Set by onPause and never cleared, so every onResume after any pause ends the splash.
     */
    private boolean paused;

    /**
     * True once the ad has displayed or failed; only handleMessage reads it.
     */
    private boolean adDone;

    private FFSplashManager splashManager;

    public SplashAd2(Context context, FrameLayout container, Runnable onFinish) {
        this.context = context;
        this.container = container;
        this.onFinish = onFinish;
    }

    private void finish() {
        onFinish.run();
    }

    public void start() {

        // The cast needs context to be an Activity on this path; any other Context throws
        // ClassCastException.
        if (ApiConfig.INSTANCE.getStrategy_ad_open()&& !User.INSTANCE.isFirstRun()){
            // Armed before the request, so the 2000 ms counts from start, not from when the SDK
            // answers.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
            splashManager = new FFSplashManager(context);
            splashManager.requestAd((Activity) context, "88", "375", container, new FFSplashAdListener() {
                @Override
                public void onAdClick() {
                    MobclickAgent.onEvent(context, "dordevel_splash_adv_click");
                    FFAdLogger.i("FFSplashManager  .onAdClick");
                    Log.i("FFAd", "onAdClick");
                    splashManager.getClickType();
                }

                @Override
                public void onAdClose() {
                    Log.i("FFAd", "onAdClose");
                    finish();
                }

                @Override
                public void onAdDisplay() {
                    MobclickAgent.onEvent(context, "dordevel_splash_adv_show");
                    FFAdLogger.i("FFSplashManager  .onAdDisplay");
                    // A showing ad ends the splash itself, so the timeout no longer applies.
                    adDone = true;
                }

                @Override
                public void onAdFailed(String s) {
                    FFAdLogger.i("FFSplashManager  .onAdFailed: " + s);
                    adDone = true;
                    finish();
                }
            }, true);
        }else {
            // No-ad path: onFinish is posted as a Runnable rather than MSG_TIMEOUT, so adDone does
            // not affect it, but onResume's removeCallbacksAndMessages still cancels it.
            handler.postDelayed(onFinish, TIMEOUT_MS);
        }


    }

    public void onResume() {
        if (paused) {
            // A null token removes every pending message and callback on this handler, the timeout
            // or the posted onFinish, before finishing at once.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    public void onPause() {
        paused = true;
    }

    public void skip() {
        finish();
    }

    @Override
    public void handleMessage(Message message) {
        // For example, if no ad has displayed or failed by 2000 ms, adDone is still false and the
        // splash ends; if onAdDisplay fired at 1500 ms, the timeout is ignored and onAdClose ends
        // it instead.
        if (message.what == MSG_TIMEOUT) {
            if (!adDone) {
                finish();
            }
        }
    }

}
