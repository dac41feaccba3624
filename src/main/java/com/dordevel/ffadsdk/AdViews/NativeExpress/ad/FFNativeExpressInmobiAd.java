/*
 * Loads one InMobi native ad for a slot and turns it into an express view with a title, the InMobi
 * media view, an ad tag and a feedback button. loadAd initialises the InMobi SDK if needed and
 * starts the request. On success an empty RelativeLayout is created, handed to expressBean, and
 * the load is reported. render fills that container only after it has been attached to a parent,
 * because the media view is sized to the parent's width. InMobi impressions and clicks are
 * forwarded to the base class callbacks, and destroy releases the InMobi object.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.dordevel.ffadsdk.AdViews.ffinmobi.FFInmobiConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.ffinmobi.R;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import ad.core.AdError2;
import ad.data.AdData2;

public class FFNativeExpressInmobiAd extends FFNativeExpressAd {
    //图片
    public View bigImageView;
    /**
     * Created in loadAd and read later by render for the title, media view and click reporting, so
     * render depends on a load having run.
     */
    public InMobiNative inMobiNativeAd;

    /**
     * Cached by createAdTag so repeated calls return the same view.
     */
    public TextView adTagView;
    /**
     * Root view of the rendered ad; it stays null until onAdLoadSucceeded runs, which makes render
     * do nothing before then.
     */
    public RelativeLayout container;

    public FFNativeExpressInmobiAd(Context context, int platform, String appId, String slotId, AdData2 adData, FFNativeExpressListener callBack) {
        super(context, platform, appId, slotId, adData, callBack);

        // Sets the base-class exposure flag; the impression itself is reported from onAdImpressed
        // in loadAd.
        this.hasAdExposure = true;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        FFAdLogger.i("开始调用inmobi" + adData.getSdkConfig().getClientId() + "-" + adData.getSdkConfig().getPlaceId());
        String placeId = adData.getSdkConfig().getPlaceId();
        String clientId = adData.getSdkConfig().getClientId();
        // Initialises InMobi with the clientId only when FFInmobiConfig reports it is not yet
        // initialised.
        if (!FFInmobiConfig.isInit()) {
            FFInmobiConfig.init(context, clientId);
        }

        // placeId must be numeric, because Long.parseLong throws NumberFormatException otherwise,
        // before any request is made.
        inMobiNativeAd = new InMobiNative(context, Long.parseLong(placeId), new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                FFAdLogger.i("调用inmobi成功");
                // A null native object is treated as a failed load, with the same error code 10007
                // that onAdLoadFailed uses.
                if (inMobiNative == null) {
                    adError(new AdError2(10007,sdkSn,0,"返回数据为空"));
                    return;
                }

                // The container is created empty at full width; its children are added only in
                // render, once it has a parent.
                container = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(layoutParams);
                // The container is placed in expressBean before the load is reported, so the bean
                // already holds it when callAdLoaded runs.
                setExpressBean(container);

                createAdView();

                adLoadSuccess();
                callAdLoaded();
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                adError(new AdError2(10007,sdkSn,0,inMobiAdRequestStatus.getMessage()));
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative inMobiNative) {

            }

            // Exposure is reported only when InMobi signals an impression, not when the view is
            // rendered.
            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {
                callAdExposure();
                adExposure();
            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                adClick();
                callAdClick();
            }

            @Override
            public void onAdStatusChanged(InMobiNative inMobiNative) {

            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {

            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {

            }

            @Override
            public void onAdReceived(InMobiNative inMobiNative) {
                FFAdLogger.d("onAdReceived");
            }
        });
        // The request is asynchronous; results arrive through the listener above.
        inMobiNativeAd.load();
    }

    @Override
    public void render() {
        // Three guards: an ad has loaded, the container is already attached (its parent's width
        // sizes the media view), and no title view exists yet, so a repeated render call does not
        // add the children twice.
        if(container != null
                && container.getParent() != null
                && container.findViewById(android.R.id.title) == null){
            // The 8dp top margin and the 15dp side margin are shared by the title, media view, ad
            // tag and feedback button.
            int topMargin = FFDensityUtil.dip2px(context,8);
            int leftMargin = FFDensityUtil.dip2px(context,15);

            TextView titleTextView = new TextView(context);
            RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLayout.leftMargin = leftMargin;
            titleLayout.rightMargin = leftMargin;
            titleLayout.topMargin = topMargin;
            // Framework ids serve as local ids so that RelativeLayout BELOW rules can refer to the
            // title and the media view.
            titleTextView.setId(android.R.id.title);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleTextView.setEllipsize(null);
            titleTextView.setTextColor(Color.parseColor("#212223"));
            // Titles wrap to at most two lines; with ellipsize off, longer text is cut without an
            // ellipsis.
            titleTextView.setMaxLines(2);
            titleTextView.setText(inMobiNativeAd.getAdTitle());
            container.addView(titleTextView, titleLayout);

            View parent = (View) container.getParent();

            // InMobi builds the primary media view for the parent's current width in pixels, with
            // the container passed both as the convert view and as the parent.
            View mediaView = inMobiNativeAd.getPrimaryViewOfWidth(context,container,container,parent.getWidth());
            mediaView.setId(android.R.id.icon);
            RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgLayout.topMargin = FFDensityUtil.dip2px(context,6);
            imgLayout.leftMargin = leftMargin;
            imgLayout.rightMargin = leftMargin;
            imgLayout.addRule(RelativeLayout.BELOW, android.R.id.title);
            container.addView(mediaView, imgLayout);

            // The 15dp and 8dp values become the tag's left and top margins.
            TextView adTag = createAdTag(leftMargin,topMargin,adData.getAdTag());
            RelativeLayout.LayoutParams adLayout = (RelativeLayout.LayoutParams) adTag.getLayoutParams();
            // The tag's existing layout params gain a BELOW rule, so it sits at the left under the
            // media view.
            adLayout.addRule(RelativeLayout.BELOW, android.R.id.icon);
            container.addView(adTag);

            FrameLayout closeMediaView = createCloseView();
            RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(FFDensityUtil.dip2px(context,32),FFDensityUtil.dip2px(context,32));
            // -1 is RelativeLayout.TRUE, so the 32dp feedback button sits at the right edge, on
            // the same row as the ad tag.
            closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            closeLayoutParams.addRule(RelativeLayout.BELOW, android.R.id.icon);
            closeLayoutParams.rightMargin = leftMargin;
            container.addView(closeMediaView,closeLayoutParams);

            // A tap anywhere on the container goes to InMobi, which reports the click and opens
            // the landing page.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inMobiNativeAd.reportAdClickAndOpenLandingPage();
                }
            });
            // Render success is reported only when the guarded block has run.
            callAdRenderSuccess();
        }
    }

    /**
     * Called from onAdLoadSucceeded with the new container; the tag text comes from the ad data.
     */
    public void setExpressBean(View container) {
        expressBean.setIconText(adData.getAdTag());
        expressBean.setChildView(container);
    }

    /**
     * 创建关闭（反馈）按钮
     */
    private FrameLayout createCloseView()
    {
        // The 8dp by 8dp icon sits inside the 32dp frame added by render, 12dp from the top and
        // 1dp from the right, so the frame gives a larger tap area than the icon.
        int height = FFDensityUtil.dip2px(context,8); //关闭按钮高度
        int width = FFDensityUtil.dip2px(context,8);  //关闭按钮宽度

        FrameLayout layout = new FrameLayout(context);
        // A tap opens feedback through expressView instead of removing the ad here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressView.onFeedBack();
            }
        });


        FrameLayout.LayoutParams buttonLayout = new FrameLayout.LayoutParams(width, height);
        buttonLayout.setMargins(0,FFDensityUtil.dip2px(context,12),FFDensityUtil.dip2px(context,1),0);
        buttonLayout.gravity = Gravity.RIGHT;

        // 关闭按钮图标
        ImageView view = new ImageView(context);
        view.setId(android.R.id.icon1);
        layout.addView(view,buttonLayout);

        view.setBackgroundResource(R.drawable.inmobi_feedback);


        return layout;
    }

    /**
     * 创建广告标签，复用已有的标签
     */
    private TextView createAdTag(final int adChoiceLogoWidth, final int adChoiceLogoHeight, final String str) {
        // On reuse the cached view is detached from its parent and returned unchanged, so the
        // margin and text arguments apply only on the first call.
        if (adTagView != null) {
            if (adTagView.getPaint() != null) {
                ((ViewGroup) adTagView.getParent()).removeView(adTagView);
            }
            return adTagView;
        }

        adTagView = new TextView(context);
        adTagView.setSingleLine(true);
        adTagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        adTagView.setText(str);
        adTagView.setTextColor(FFShapeUtil.getColor("#9e9e9e"));
        adTagView.setIncludeFontPadding(false);
        adTagView.setLineSpacing(0, 1f);
        adTagView.setSingleLine(true);
        adTagView.setEllipsize(null);
        adTagView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The parameters named width and height are applied as the left and top margins.
        tvParam.leftMargin = adChoiceLogoWidth;
        tvParam.topMargin = adChoiceLogoHeight;

        int padding_width = FFDensityUtil.dip2px(context, 2);
        // Padding is 2dp horizontally and 4dp vertically, with a minimum size of 28dp by 14dp.
        adTagView.setPadding(padding_width,padding_width*2, padding_width, padding_width*2);
        adTagView.setLayoutParams(tvParam);
        adTagView.setMinWidth(FFDensityUtil.dip2px(context, 28));
        adTagView.setMinHeight(FFDensityUtil.dip2px(context, 14));

        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            adTagView.setBackground(context.getResources().getDrawable(R.drawable.textview_style_inmobi));
        } else {
            adTagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_style_inmobi));
        }

        return adTagView;
    }

    @Override
    public void destroy() {
        super.destroy();

        // inMobiNativeAd is null if loadAd never ran, hence the check.
        if(inMobiNativeAd != null){
            inMobiNativeAd.destroy();
        }
    }
}
