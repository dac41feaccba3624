/*
 * Shows a banner ad in a caller-supplied FrameLayout and reports the outcome through a
 * ResultCallback<Boolean>. loadBanner first checks two ApiConfig flags and then requests a banner
 * from FFBannerManager. The listener sizes the returned view, adds it to the container and records
 * analytics events, while onAdDisplayed and onAdFailedReceived report true or false. destroy
 * empties and hides the container and, when the stored view is an AdView, destroys it.
 */
package ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerManager;
import com.umeng.analytics.MobclickAgent;

import callback.ResultCallback;

import app.util.AppExtensionsKt;
import app.util.Logger2;

public class BannerAdHelper {

    public final Context context;
    public final FrameLayout container;
    /**
     * Set only when a banner arrives and null until then, so destroy before any load touches only
     * the container.
     */
    public @Nullable
    View adView;
    public  final ResultCallback<Boolean> resultCallback;
    public BannerAdHelper(Context context, FrameLayout container, ResultCallback<Boolean> resultCallback) {
        this.context = context;
        this.container = container;
        this.resultCallback = resultCallback;
    }

    /**
     * Clears and hides the container even if no banner was ever added; only a view of type AdView
     * gets its own destroy call.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (adView instanceof AdView) {
            ((AdView) adView).destroy();
        }
    }

    public void loadBanner() {
        // Requests only when the banner switch is exactly the string "1" and isNoAd is false; each
        // other branch only logs.
        if ("1".equals(ApiConfig.INSTANCE.getBanner_ad_switch())) {
            if (!ApiConfig.INSTANCE.isNoAd()) {
                FFBannerManager ffBannerManager = new FFBannerManager(context);
                ffBannerManager.requestAd(context, "88", "401", new FFBannerListener() {
                    @Override
                    public void onAdReceived() {
                        adView = ffBannerManager.getBannerView(context);
                        // With no view from the manager, nothing is shown and resultCallback is
                        // not called from this method.
                        if (adView == null) {
                            return;
                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        wm.getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        // Height follows the shorter screen side minus 30 dp, scaled by 3/20 with
                        // integer division: if dp(30) returns 90 on a 1080x1920 screen, minWidth
                        // is 990 and bannerHeight is 148.
                        int minWidth = Math.min(screenWidth, screenHeight) - AppExtensionsKt.dp(30);
                        int bannerHeight = minWidth * 3 / 20;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
                        // container may be null because the constructor accepts it unchecked; in
                        // that case the banner is fetched but never attached.
                        if (container != null && BannerAdHelper.this.adView != null) {
                            container.setVisibility(View.VISIBLE);
                            MobclickAgent.onEvent(context, "dordevel_bottom_banner_adv_load");
                            container.addView(BannerAdHelper.this.adView,params);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        MobclickAgent.onEvent(context, "dordevel_bottom_banner_adv_click");
                        Logger2.d("dordevel_bottom_banner_adv_click onAdClicked ");
                    }

                    @Override
                    public void onAdClosed() {
                        Logger2.d("dordevel_bottom_banner_adv onAdClose");
                    }

                    @Override
                    public void onAdDisplayed() {
                        Logger2.d("dordevel_bottom_banner_adv_click onAdShow ");
                        // Success is reported on display rather than on receipt, so a received
                        // banner that is never displayed produces no callback.
                        resultCallback.accept(true);
                    }

                    @Override
                    public void onAdFailedReceived(String s) {
                        resultCallback.accept(false);
                        Logger2.d("dordevel_bottom_banner_adv_load_failed " + s);
                        MobclickAgent.onEvent(context, "dordevel_bottom_banner_adv_load_failed");
                    }
                });
            } else {
                Logger2.d("阅读底部banner关闭，广告类型百度，原因：用户是vip");
            }
        } else {
            Logger2.d("阅读底部banner关闭，广告类型百度，原因：后台控制关闭");
        }
    }
}
