/*
 * Loads one native feed ad for a given slot and places it in a caller-supplied FrameLayout. loadAd
 * asks FFNativeManager for ads and keeps only the first FFNativeInfo it gets. Ads of type 0 supply
 * their own view, while other types are drawn into an inflated layout by renderAd. In both paths
 * the built FFNativeViewContainer is attached to container 100 ms later through postDelayed, and
 * showAd receives that container and the views that should count as clicks. resultCallback reports
 * true as soon as a layout is ready, and false only when inflation yields nothing.
 */
package ads;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeManager;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.free.hkxiaoshuo.R;
import com.umeng.analytics.MobclickAgent;

import image.ImageLoader;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;

import theme.ThemeManager;

public class NativeFeedAdHelper {
    public Activity activity;
    public  FrameLayout container;
    public String slotId;
    public FFNativeManager nativeManager;
    public final ResultCallback<Boolean> resultCallback;
    public Button closeButton;
    /**
     * The ad being shown; once set it blocks later deliveries, so a helper shows at most one ad
     * for its lifetime.
     */
    public FFNativeInfo nativeInfo;

    public NativeFeedAdHelper(Activity activity, FrameLayout container, String slotId, ResultCallback<Boolean> resultCallback) {
        this.activity = activity;
        this.container = container;
        this.slotId =slotId;
        nativeManager = new FFNativeManager(activity);
        this.resultCallback = resultCallback;
    }

    public void loadAd(){
        boolean groupFlag = slotId == "402"?true:false;
        nativeManager.requestAd(activity, "88", slotId, new FFNativeLoadListener() {
            @Override
            public void onNativeAdReceived(ArrayList<FFNativeInfo> ffNativeInfos) {
                Logger2.log("doms","onNativeAdReceived: "+ffNativeInfos);
                // Ignores null or empty lists, a null first entry, and any delivery after an ad
                // was already taken.
                if(ffNativeInfos == null || ffNativeInfos.isEmpty() || ffNativeInfos.get(0) == null || nativeInfo != null){
                    return;
                }
                nativeInfo = ffNativeInfos.get(0);
                Logger2.log("doms","ffNativeInfo: "+nativeInfo.getAdType());
                if (nativeInfo.getAdType() == 0) {
                    FFNativeViewContainer finalContainer = new FFNativeViewContainer(activity);
                    container.postDelayed(()->{
                        View subView = nativeInfo.getChildView();
                        Logger2.log("doms","subView: "+subView);
                        if (subView != null) {
                            // A View may have only one parent, so the child is detached from any
                            // previous parent before being added; adding it while still attached
                            // would throw IllegalStateException.
                            ViewParent viewParent = subView.getParent();
                            if (viewParent != null) {
                                ((ViewGroup) viewParent).removeView(subView);
                            }
                            finalContainer.addView(subView);
                        }
                        // Replaces whatever the container held with the new ad container and makes
                        // it visible.
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(finalContainer);
                    },100);
                    // Reported right after scheduling the attach, so the caller hears true before
                    // the view is in the container.
                    resultCallback.accept(true);
                    // The empty list passes no views to showAd as click targets.
                    ArrayList<View> clickViews = new ArrayList<>();
                    nativeManager.showAd(finalContainer, clickViews, new FFNativeShowListener() {
                        @Override
                        public void onNativeAdExposured() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdExposured");
                        }

                        @Override
                        public void onNativeAdShowFail(String s) {
                            FFAdLogger.e("FFNativeManager  .onNativeAdShowFail" + s);
                        }

                        @Override
                        public void onNativeAdClicked() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdClicked");
                        }
                    });
                } else {
                    FFNativeViewContainer finalContainer1 = new FFNativeViewContainer(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // With attachToRoot true, the layout is added to finalContainer1 and the
                    // returned view is that container, so the lookups below search the inflated
                    // layout through it.
                    View adView  = inflater.inflate(R.layout.ttad_native_ad_white, finalContainer1, true);
                    if (adView == null){
                        resultCallback.accept(false);
                        return;
                    }
                    ConstraintLayout constraintLayout = adView.findViewById(R.id.layout_root);
                    if(slotId != "402"){
                        constraintLayout.setBackgroundColor(ThemeManager.CURRENT.getBackgroundColor());
                    }
                    container.postDelayed(()->{
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(finalContainer1);
                    },100);
                    resultCallback.accept(true);
                    MobclickAgent.onEvent(activity,"ttad_feed_adv_show");
                    // Renders from the first list entry, which is the same object stored in
                    // nativeInfo.
                    renderAd(adView,finalContainer1,ffNativeInfos.get(0));
                    Logger2.log("doms","DordevelFeedAdDel --- onNativeAdReceived: "+ffNativeInfos.size());
                }
            }

            @Override
            public void onDownloadStatusChange(int i) {
                Logger2.log("doms","DordevelFeedAdDel --- onDownloadStatusChange: "+i);
            }

            @Override
            public void onNativeAdReceiveFailed(String s) {
                // A failed request is only logged; resultCallback is not called, so the caller
                // gets no false from this path.
                Logger2.log("doms","DordevelFeedAdDel --- onNativeAdReceiveFailed: "+s);
            }
        }, groupFlag);
    }

    /**
     * Fills the inflated layout's title, description and image from the ad, makes the dislike icon
     * clear adContainer, and registers title, description and image as click views with showAd.
     * Only called for ad types other than 0.
     */
    private void renderAd(View view, FFNativeViewContainer adContainer, FFNativeInfo nativeInfo) {
        TextView tvTitle = view.findViewById(R.id.tv_native_ad_title);
        Logger2.log("doms","tvTitle: "+tvTitle);
        tvTitle.setText(nativeInfo.getkAdTitle());
        TextView tvDesc = view.findViewById(R.id.tv_native_ad_desc);
        tvDesc.setText(nativeInfo.getkAdDesc());

        ImageView ivDislike = view.findViewById(R.id.img_native_dislike);
        int adType = nativeInfo.getAdType();
        ArrayList<String> imageList = nativeInfo.getkAdimgList();
        Logger2.log("doms","imageList: "+imageList+" ;adType: "+adType);
        ImageView ivImage = view.findViewById(R.id.iv_native_image);
        // Type 2 loads the first entry of the image list when the list exists and that entry is
        // not empty; type 1 loads getkAdImageUrl unchecked; any other type leaves the image view
        // as inflated.
        if(adType == 2){
            if (imageList != null && !imageList.isEmpty()) {
                String imagepath = imageList.get(0);
                Logger2.log("doms","image: "+imagepath);
                if (!TextUtils.isEmpty(imagepath)) {
                    ImageLoader.load(ivImage,imagepath);
                }
            }
        } else if (adType == 1) {
            String imagepath = nativeInfo.getkAdImageUrl();
            ImageLoader.load(ivImage,imagepath);
        }
        List<View> viewList = new ArrayList<View>();
        viewList.add(tvTitle);
        viewList.add(tvDesc);
        viewList.add(ivImage);
        // Dismissing empties adContainer but leaves it, and the outer container, in place and
        // visible.
        ivDislike.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                adContainer.removeAllViews();
            }
        });
        nativeManager.showAd(adContainer, viewList, new FFNativeShowListener() {
            @Override
            public void onNativeAdExposured() {
                FFAdLogger.i("FFNativeManager  .onNativeAdExposured");
            }

            @Override
            public void onNativeAdShowFail(String s) {
                FFAdLogger.e("FFNativeManager  .onNativeAdShowFail" + s);
            }

            @Override
            public void onNativeAdClicked() {
                FFAdLogger.i("FFNativeManager  .onNativeAdClicked");
            }
        });
    }

}
