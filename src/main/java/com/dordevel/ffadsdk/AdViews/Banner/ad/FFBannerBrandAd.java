/*
 * Builds a first-party banner from a JSON template and a layout. loadAd parses adData's template,
 * inflates the banner layout, sizes its container to the screen width at the template's ratio,
 * places the ad label near the bottom right, then fills the image and text views by style: image
 * only, image with text, two texts, or one text. Child positions are in a 750-unit design width
 * scaled to the screen. Load success and the host callback follow once the views are set; exposure
 * comes later from FFAdCheckShow and clicks from the container listener, which also hands
 * clickModel to FFAdClickMgr.
 */
package com.dordevel.ffadsdk.AdViews.Banner.ad;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd;
import com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;
import com.dordevel.ffadsdk.fffengfei.R;

import ad.core.AdError2;

import click.ClickModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.AdData2;

public class FFBannerBrandAd extends FFBannerAd {

    /**
     * Stays null until loadAd inflates the layout, and stays null if the template fails to parse.
     */
    public View bannerView;

    public FFBannerBrandAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFBannerListener listener) {
        super(context, curIndex, appId, adId, adData, listener);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    public TextView textTitleView = null;//文字标题元素对象
    public TextView descTextView = null;//副标题元素对象
    /**
     * Placeholder sizes; loadAd overwrites both before any layout math.
     */
    public int screenHeight = 854;//屏幕高度
    public int screenWidth = 480;//屏幕宽度
    public RelativeLayout container;
    /**
     * Built from the parsed template in loadAd and used by the container click listener.
     */
    public ClickModel clickModel;
    public String clickType;

    @Override
    public void loadAd() {
        super.loadAd();
        JSONObject template;
        try {
            template = new JSONObject(adData.getTemplate());
        } catch (JSONException e) {
            // A bad template reports error 10009 and returns before inflating, so no view is built
            // and no load success is sent.
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }

        clickModel = new ClickModel(template);

        clickType = template.optString("clicktype");
        String adType = adData.getStyle();
        // The four known styles read this array; optJSONArray gives null when data is absent.
        JSONArray nodes = template.optJSONArray("data");
        String ad_label_txt = adData.getAdLabel();
        // The container width and every scaled child position below come from this screen width.
        this.screenWidth = FFAdiTools.getDeviceWidth(context.getApplicationContext());
        this.screenHeight = FFAdiTools.getDeviceWidth(context.getApplicationContext());

        // Every id looked up below must exist in ff_adview_layout.
        bannerView = View.inflate(context, R.layout.ff_adview_layout, null);
        container = bannerView.findViewById(R.id.adview_container);
        textTitleView = bannerView.findViewById(R.id.adview_title_lbl);
        descTextView = bannerView.findViewById(R.id.adview_desc_lbl);
        // Each tap reports the click to the base and the host before the click manager handles
        // clickModel.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClick();
                callAdClick();
                FFAdClickMgr.getInstance().click(context, clickModel);
            }
        });

        //总区域的宽高
        int w = template.optInt("w");
        int h = template.optInt("h");
        // optInt yields 0 for absent keys, so a template missing x or y gets no offset.
        int y = template.optInt("y");
        int x = template.optInt("x");
        //计算比例
        float scale = (float) w / h;
        //设置容器的宽高，按比例
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(container.getLayoutParams());
        // The container spans the screen width and keeps the template ratio. For example, w 750
        // and h 150 give scale 5, so a 1080 px screen yields a 216 px tall banner; w 300 and h 200
        // give 720 px. A template without h gets no height.
        layoutParams.topMargin = y;
        // Container margins are raw template pixels, unlike child nodes, which are scaled from 750
        // units.
        layoutParams.leftMargin = x;
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (layoutParams.width / scale);

        // These params are reused for the B_ONLY_IMAGE image view, so that image takes the
        // container's size and margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
        container.setLayoutParams(params);

        //广告标识
        TextView tips = bannerView.findViewById(R.id.ad_tips_lbl);
        // An empty label hides the tag with INVISIBLE, so it still keeps its layout space.
        tips.setVisibility(TextUtils.isEmpty(ad_label_txt) ? View.INVISIBLE : View.VISIBLE);
        tips.setText(TextUtils.isEmpty(ad_label_txt) ? "" : ad_label_txt);
        //文字宽度
        int wordSpar = (int) Layout.getDesiredWidth(tips.getText(), tips.getPaint());
        //设置控件的位置
        ViewGroup.MarginLayoutParams tipsMargins = new ViewGroup.MarginLayoutParams(tips.getLayoutParams());
        // The tag ends 16 px above the bottom and 12 px short of the right edge, at twice the text
        // width plus 4. Example: a label 30 px wide in a 1080 by 216 banner gives top 216 - 40 -
        // 16 = 160, left 1080 - 60 - 16 = 1004 and width (30 + 2) * 2 = 64.
        tipsMargins.height = 40;
        tipsMargins.topMargin = layoutParams.height - tipsMargins.height - 16;
        tipsMargins.leftMargin = layoutParams.width - wordSpar * 2 - 16;
        tipsMargins.width = (wordSpar + 2) * 2;
        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(tipsMargins);
        tips.setLayoutParams(tipsParams);

        // An unmatched style fills no content views yet still reports success below.
        if (adType.equals("B_ONLY_IMAGE")) {
            for (int i = 0; i < nodes.length(); i++) {
                JSONObject object = nodes.optJSONObject(i);
                // Every type 0 node loads into the same banner_image_view1, so with several nodes
                // each new load targets that one view.
                if (object.optInt("type") == 0) {
                    ImageView imageview = bannerView.findViewById(R.id.banner_image_view1);
                    imageview.setVisibility(View.VISIBLE);

                    imageview.setLayoutParams(params);

                    String imgString = object.optString("content");
                    FFAdLogger.d("imgString ======= " + imgString);
                    new FFAdBitmap(imageview).execute(imgString);
                }

            }
        } else if (adType.equals("B_IMAGE_TEXT")) {//图文广告
            // Only the first two nodes are read: five nodes give 2 passes, one gives 1, an empty
            // array none.
            int numberLimit = 2;//最大数值
            int length = nodes.length();//数组长度
            if (length < numberLimit) {
                numberLimit = length;
            }
            for (int i = 0; i < numberLimit; i++) {
                JSONObject object = nodes.optJSONObject(i);
                // Here the node's type picks the view, so order does not matter; when both nodes
                // are type 1 the second replaces the first title.
                switch (object.optInt("type")) {
                    case 0:
                        ImageView ivBanner = bannerView.findViewById(R.id.banner_image_view1);

                        //设置参数
                        int ivW = object.optInt("w");
                        int ivH = object.optInt("h");
                        int ivY = object.optInt("y");
                        int ivX = object.optInt("x");
                        ViewGroup.MarginLayoutParams imageMargins = new ViewGroup.MarginLayoutParams(ivBanner.getLayoutParams());
                        // Template units assume a 750-wide design and integer division truncates:
                        // on a 1080 px screen x 30 gives 32400 / 750 = 43 px and w 200 gives 288
                        // px.
                        imageMargins.topMargin = ivY * screenWidth / 750;
                        imageMargins.leftMargin = ivX * screenWidth / 750;
                        imageMargins.width = ivW * screenWidth / 750;
                        // Height uses the same screenWidth / 750 factor as width, so the image
                        // keeps its design ratio.
                        imageMargins.height = ivH * screenWidth / 750;
                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageMargins);
                        ivBanner.setLayoutParams(imageParams);
                        ivBanner.setVisibility(View.VISIBLE);

                        //设置图片
                        String imgString = object.optString("content");
                        FFAdLogger.d("imgString ======= " + imgString);
                        new FFAdBitmap(ivBanner).execute(imgString);

                        break;
                    case 1:
                        //设置宽高
                        int txtW = object.optInt("w");
                        int txtH = object.optInt("h");
                        int txtY = object.optInt("y");
                        int txtX = object.optInt("x");
                        ViewGroup.MarginLayoutParams titleMargins = new ViewGroup.MarginLayoutParams(textTitleView.getLayoutParams());
                        titleMargins.topMargin = txtY * screenWidth / 750;
                        titleMargins.leftMargin = txtX * screenWidth / 750;
                        titleMargins.width = txtW * screenWidth / 750;
                        // The title here gets 20 px beyond the scaled height, where the text-only
                        // styles add 10.
                        titleMargins.height = txtH * screenWidth / 750 + 20;
                        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleMargins);
                        textTitleView.setLayoutParams(titleParams);

                        //设置文字
                        String txtString = object.optString("content");
                        // optString gives an empty string when content is missing, so the title is
                        // then blank but visible.
                        textTitleView.setText(txtString);
                        textTitleView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else if (adType.equals("B_DOUBLE_TEXT")) {//双文字广告
            int numberLimit = 2;//最大数值
            int length = nodes.length();//数组长度
            if (length < numberLimit) {
                numberLimit = length;
            }
            for (int i = 0; i < numberLimit; i++) {
                JSONObject object = nodes.optJSONObject(i);
                // This style goes by position, not type: the first node fills the title, the
                // second the description.
                switch (i) {
                    case 0:

                        //设置宽高
                        int txtW = object.optInt("w");
                        int txtH = object.optInt("h");
                        int txtY = object.optInt("y");
                        int txtX = object.optInt("x");
                        ViewGroup.MarginLayoutParams titleMargins = new ViewGroup.MarginLayoutParams(textTitleView.getLayoutParams());
                        titleMargins.topMargin = txtY * screenWidth / 750;
                        titleMargins.leftMargin = txtX * screenWidth / 750;
                        titleMargins.width = txtW * screenWidth / 750;
                        titleMargins.height = txtH * screenWidth / 750 + 10;
                        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleMargins);
                        textTitleView.setLayoutParams(titleParams);

                        //设置文字
                        String txtString = object.optString("content");
                        textTitleView.setText(txtString);
                        textTitleView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        //设置宽高
                        int tvW = object.optInt("w");
                        int tvH = object.optInt("h");
                        int tvY = object.optInt("y");
                        int tvX = object.optInt("x");
                        ViewGroup.MarginLayoutParams descMargins = new ViewGroup.MarginLayoutParams(descTextView.getLayoutParams());
                        descMargins.topMargin = tvY * screenWidth / 750;
                        descMargins.leftMargin = tvX * screenWidth / 750;
                        descMargins.width = tvW * screenWidth / 750;
                        // The description gets the same 10 px padding as the title in this style.
                        descMargins.height = tvH * screenWidth / 750 + 10;
                        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(descMargins);
                        descTextView.setLayoutParams(descParams);

                        //设置文字
                        String sTxtString = object.optString("content");
                        descTextView.setText(sTxtString);
                        descTextView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else if (adType.equals("B_ONLY_TEXT")) {
            int numberLimit = 2;//最大数值
            int length = nodes.length();//数组长度
            if (length < numberLimit) {
                numberLimit = length;
            }
            for (int i = 0; i < numberLimit; i++) {
                JSONObject object = nodes.optJSONObject(i);
                // Although up to two nodes are visited, only the first sets the title; a second is
                // ignored.
                if (i == 0) {
                    //设置宽高
                    int txtW = object.optInt("w");
                    int txtH = object.optInt("h");
                    int txtY = object.optInt("y");
                    int txtX = object.optInt("x");
                    ViewGroup.MarginLayoutParams titleMargins = new ViewGroup.MarginLayoutParams(textTitleView.getLayoutParams());
                    titleMargins.topMargin = txtY * screenWidth / 750;
                    titleMargins.leftMargin = txtX * screenWidth / 750;
                    titleMargins.width = txtW * screenWidth / 750;
                    titleMargins.height = txtH * screenWidth / 750 + 10;
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleMargins);
                    textTitleView.setLayoutParams(titleParams);

                    //设置文字
                    String txtString = object.optString("content");
                    textTitleView.setText(txtString);
                    textTitleView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Success and onAdReceived are sent as soon as the views are set up, while image downloads
        // may still be running.
        adLoadSuccess();
        callAdLoaded();
        // Exposure is reported once FFAdCheckShow signals the container shown, host callback first
        // and then the base; a close from it does nothing.
        FFAdCheckShow.registerViewForInteraction(context,
                container, new FFAdView.AdShowListener() {
                    @Override
                    public void adShow() {
                        callAdExposure();
                        adExposure();
                    }

                    @Override
                    public void adClose() {
                    }
                });
    }
}
