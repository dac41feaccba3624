/*
 * Loads and plays one rewarded video for a fixed slot id and reports the outcome through a
 * ResultCallback<Boolean>. loadRewardVideo stores the activity, builds the ad slot, shows a
 * non-cancelable loading dialog and requests the ad with an inner listener. When the video is
 * cached, the listener dismisses the dialog and runs showAd on the UI thread. An error reports
 * false and a close reports true; other events only log. The activity and loadingDialog fields are
 * shared between the outer class and the listener, so they hold whatever the latest
 * loadRewardVideo call set.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFAdSlot;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoManager;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import dialog.LoadingDialog;

import callback.ResultCallback;

import app.util.Logger2;

import java.util.Locale;

public class RewardAd {

    /**
     * Set on each loadRewardVideo call; RewardShowTask reads this field, not the listener's own
     * copy, so a later call changes the activity an earlier pending video is shown on.
     */
    private Activity activity;

    public LoadingDialog loadingDialog;

    private boolean initialized = false;

    private String slotId;

    public RewardAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * The callback gets false from onError and true from onADClose; if neither event fires it is
     * never called.
     */
    public void loadRewardVideo(Activity activity, ResultCallback<Boolean> resultCallback) {
        this.activity = activity;

        final FFRewardVideoManager rewardVideoManager = new FFRewardVideoManager(activity);

        // Asks for creatives sized to the full device width and height, in portrait, with deep
        // links allowed.
        FFAdSlot adSlot = new FFAdSlot.Builder()
                .setSupportDeepLink(true)
                .setUserID("userid")
                .setRewardName("金币")
                .setRewardAmount(10)
                .setImageAcceptedSize(FFAdiTools.getDeviceWidth(activity), FFAdiTools.getDeviceHeight(activity))
                .setMediaExtra("")
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .build();

        // 加载动画
        showLoading();

        // 传广告的参数来加载广告
        rewardVideoManager.requestAd(activity, "88", slotId, adSlot, new RewardVideoListener(activity, rewardVideoManager, resultCallback));
    }

    /**
     * Creates a new dialog on every call, dismissing the one before. loadingDialog always refers to
     * the newest one.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("加载中...").notCancelable().withoutTitle().show();
    }

    /**
     * Only logs under the "doms" tag; any exception from logging is swallowed, so a listener
     * callback always goes on to its next step.
     */
    private void trackEvent(Context context, String msg) {
        try {
            Logger2.log("doms", msg);
        } catch (Exception e) {

        }
    }

    class RewardVideoListener implements FFRewardVideoListener {
        Activity context;
        FFRewardVideoManager ffRewardVideoManager;
        ResultCallback<Boolean> resultCallback;

        public RewardVideoListener(Activity context, FFRewardVideoManager ffRewardVideoManager, ResultCallback<Boolean> resultCallback) {
            this.context = context;
            this.ffRewardVideoManager = ffRewardVideoManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onError(int code, String message) {
            Logger2.debug("onError");
            Logger2.debug(String.format(Locale.ENGLISH, "code: %d", code));
            Logger2.debug(String.format("message: %s", message));
            // Reports failure before dismissing the dialog; the dialog is dismissed only if one
            // was shown.
            resultCallback.accept(false);
            trackEvent(context, "激励视频发送错误" + message);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onADExpose() {
            trackEvent(context, "激励视频发送曝光");
        }

        @Override
        public void onReward() {
            trackEvent(context, "激励视频激励完成");
        }

        @Override
        public void onADClick() {
            trackEvent(context, "激励视频视频点击");
        }

        @Override
        public void onVideoComplete() {
            trackEvent(context, "激励视频视频播放完毕");
        }

        @Override
        public void onADClose() {
            trackEvent(context, "激励视频广告关闭");
            // Reports true on close whether or not onReward fired before it.
            resultCallback.accept(true);
        }

        @Override
        public void onADLoad() {
            trackEvent(context, "激励视频数据响应成功");
        }

        @Override
        public void onVideoCached() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            trackEvent(context, "激励视频视频缓存成功");
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so showAd always runs on the UI thread.
            activity.runOnUiThread(new RewardShowTask());

        }

        @Override
        public void onADShow() {
            trackEvent(context, "激励视频视频展示");
        }

        class RewardShowTask implements Runnable {
            @Override
            public void run() {
                ffRewardVideoManager.showAd(activity);
            }
        }

    }
}
