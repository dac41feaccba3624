/*
 * Shows one native ad from the ad SDK as a banner inside a caller-supplied FrameLayout, gated by a
 * server switch and the no-ad flag in ApiConfig. loadPrimaryBanner checks both gates and calls
 * requestBannerAd, which loads ads asynchronously. The load listener inflates the banner layout
 * into an FFNativeViewContainer, replaces the container's contents with it, and fills the title,
 * description and image. It then gives those three views to showAd as clickable. The dislike icon
 * runs the onClose callback, and hideBanner empties and hides the shared container.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeManager;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.free.hkxiaoshuo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.config.AdServiceHolder;

import app.util.Logger2;

import image.ImageLoader;

public class BannerAd {

    private final Activity activity;

    /**
     * Runs when the dislike icon of a shown banner is tapped; this class hides nothing itself at
     * that point, so the caller decides what closing means.
     */
    private final Runnable onClose;

    /**
     * May be null: a received ad is then dropped and hideBanner does nothing. It is read inside
     * the async load callback, not at request time.
     */
    private FrameLayout container;

    public BannerAd(Activity activity, FrameLayout container, @NotNull Runnable onClose) {
        this.container = container;
        this.activity = activity;
        this.onClose = onClose;
    }

    /**
     * Both gates must pass. The switch value must equal exactly "1", so null or any other string
     * counts as off, and isNoAd must be false. The primary request passes isExposed=false, so the
     * "_other" analytics event names are sent.
     */
    public void loadPrimaryBanner() {
        if ("1".equals(ApiConfig.INSTANCE.getBanner_ad_switch())) {
            if (!ApiConfig.INSTANCE.isNoAd()){
                requestBannerAd(AdServiceHolder.Companion.getInstance().getAdConfig().getPrimaryBannerId(), false);
            }else {
                Logger2.debug("阅读底部banner关闭，广告类型凤飞，原因：用户是vip");
            }
        } else {
            Logger2.debug("阅读底部banner关闭，广告类型凤飞，原因：后台控制关闭");
        }
    }

    private void bindAdView(View adView,FFNativeInfo ffBannerInfo){
        ImageView ivDislike = adView.findViewById(R.id.iv_dislike);
        TextView tvSubTitle = adView.findViewById(R.id.tv_sub_title);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        ImageView ivBanner = adView.findViewById(R.id.iv_banner_cover);
        tvTitle.setText(ffBannerInfo.getkAdTitle());
        tvSubTitle.setText(ffBannerInfo.getkAdDesc());
        ArrayList<String> imageList = ffBannerInfo.getkAdimgList();
        int AdType = ffBannerInfo.getAdType();
        Logger2.log("doms","imageList: "+imageList+" ;adType: "+AdType);
        if(AdType == 2){
            if (imageList != null && !imageList.isEmpty()) {
                String image = imageList.get(0);
                Logger2.log("doms","image: "+image);
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader.load(ivBanner, image);
                }
            }

        }else if(AdType == 1) {
            ImageLoader.load(ivBanner, ffBannerInfo.getkAdImageUrl());

        }
    }

    public void loadSecondaryBanner() {
        if ("1".equals(ApiConfig.INSTANCE.getBanner_ad_switch())) {
            if (!ApiConfig.INSTANCE.isNoAd()){
                ignoreBannerEvent(AdServiceHolder.Companion.getInstance().getAdConfig().getSecondaryBannerId(), true);
            }else {
                Logger2.debug("阅读底部banner关闭，广告类型凤飞，原因：用户是vip");
            }
        } else {
            Logger2.debug("阅读底部banner关闭，广告类型凤飞，原因：后台控制关闭");
        }
    }

    private void ignoreBannerEvent(String adConfig, boolean isExposed) {
        // Intentionally empty.
    }

    /**
     * isExposed only picks which pair of analytics event names is sent once an ad is placed. For
     * example, false gives "fengfeiad_banner_adv_show_other" and
     * "fengfeiad_banner_adv_load_success_other".
     */
    private void requestBannerAd(String adConfig, boolean isExposed) {
            String showEvent = isExposed ? "fengfeiad_banner_adv_show" : "fengfeiad_banner_adv_show_other";
            String loadEvent = isExposed ? "fengfeiad_banner_adv_load_success" : "fengfeiad_banner_adv_load_success_other";
            // A new manager is made for each request and captured by the listener, so showAd runs
            // on the same manager that loaded the ad; final is required for that capture.
            final FFNativeManager ffNativeManager = new FFNativeManager(activity);
            ffNativeManager.requestAd(activity, "88", adConfig, new FFNativeLoadListener() {
                @Override
                public void onDownloadStatusChange(int i) {
                    Logger2.log("doms","onDownloadStatusChange: "+i);
                }

                @Override
                public void onNativeAdReceiveFailed(String s) {
                    Logger2.log("doms","onNativeAdReceiveFailed: "+s);
                }

                @Override
                public void onNativeAdReceived(ArrayList<FFNativeInfo> sdkresponse) {
                    Logger2.log("doms","onNativeAdReceived: "+sdkresponse);
                    // Only the first received ad is shown. A null or empty list or a null first entry
                    // shows nothing.
                    if (sdkresponse == null || sdkresponse.isEmpty() || sdkresponse.get(0) == null) {
                        return;
                    }
                    // Checked here rather than before the request because the container is read
                    // only when the asynchronous load returns.
                    if(container == null){
                        return;
                    }
                    FFNativeInfo ffBannerInfo = sdkresponse.get(0);


                    FFNativeViewContainer ffNativeViewContainer = new FFNativeViewContainer(activity);
                    // With a root and attachToRoot=true, inflate returns the root, so bannerView
                    // is the FFNativeViewContainer itself; findViewById below still finds the
                    // inflated children.
                    View bannerView = LayoutInflater.from(activity).inflate(R.layout.ttad_banner, ffNativeViewContainer, true); ;
                    if (bannerView == null) {
                        return;
                    }

                    // Reports how many ads arrived as a string, e.g. "3" for three entries, even
                    // though only the first is shown.
                    MobclickAgent.onEvent(activity, "fengfeiad_banner_adv_load_count", String.valueOf(sdkresponse.size()));

                    // Clearing first makes a repeated load replace the previous banner instead of
                    // stacking a second one, and VISIBLE undoes an earlier hideBanner.
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    container.addView(ffNativeViewContainer);

                    MobclickAgent.onEvent(activity, showEvent);
                    MobclickAgent.onEvent(activity, loadEvent);

                    ImageView ivDislike = bannerView.findViewById(R.id.iv_dislike);
                    TextView tvSubTitle = bannerView.findViewById(R.id.tv_sub_title);
                    TextView tvTitle = bannerView.findViewById(R.id.tv_title);
                    ImageView ivBanner = bannerView.findViewById(R.id.iv_banner_cover);
                    tvTitle.setText(ffBannerInfo.getkAdTitle());
                    tvSubTitle.setText(ffBannerInfo.getkAdDesc());
                    ArrayList<String> imageList = ffBannerInfo.getkAdimgList();
                    int AdType = ffBannerInfo.getAdType();

                    // Type 2 uses the first entry of the image list, skipped if the list is null
                    // or empty or that entry is empty; type 1 uses the single image URL; any other
                    // type leaves the image view unchanged.
                    if(AdType == 2){
                        if (imageList != null && !imageList.isEmpty()) {
                            String image = imageList.get(0);
                            if (!TextUtils.isEmpty(image)) {
                                ImageLoader.load(ivBanner, image);
                            }
                        }
                    }else if(AdType == 1) {
                        ImageLoader.load(ivBanner, ffBannerInfo.getkAdImageUrl());
                    }

                    // The dislike icon is left out of this list; it gets its own click listener
                    // that runs onClose.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(tvTitle);
                    clickableViews.add(tvSubTitle);
                    clickableViews.add(ivBanner);
                    ivDislike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClose.run();
                        }
                    });
                    Logger2.log("doms","底部banner ---- clickableViews: "+clickableViews);
                    // The show listener only logs click, exposure and show failure; none of them
                    // change the container or call onClose.
                    ffNativeManager.showAd(ffNativeViewContainer, clickableViews, new FFNativeShowListener() {
                        @Override
                        public void onNativeAdClicked() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdClicked");
                        }

                        @Override
                        public void onNativeAdExposured() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdExposured");
                        }

                        @Override
                        public void onNativeAdShowFail(String message) {
                            FFAdLogger.e("FFNativeManager  .onNativeAdShowFail" + message);
                        }
                    });
                }
            });


    }

    /**
     * GONE, not INVISIBLE, so the empty banner takes no layout space; a later successful load sets
     * it VISIBLE again.
     */
    public void hideBanner() {
        if (container == null) return;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
