/*
 * Builds a self-rendered interstitial from the ad's JSON template and shows it as a window
 * overlay. loadAd inflates the layout, parses the template into a ClickModel, sizes the container,
 * tips label and close button from the template and the device dimensions, and starts an image
 * download for each image entry. showAd adds the finished view to the activity's WindowManager,
 * and hiddenView removes it when the close button or the click manager's callback fires. The view,
 * ClickModel and listener are kept in fields that these three methods share.
 */
package com.dordevel.ffadsdk.AdViews.Insert.ad;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import click.ClickModel;
import ad.core.AdError2;
import ad.data.AdData2;

import com.dordevel.ffadsdk.AdViews.Insert.FFInsertAd;
import com.dordevel.ffadsdk.AdViews.Insert.FFInsertListener;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.AdClick.FFAdClickMgr;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.fffengfei.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFInsertBrandAd extends FFInsertAd {

    public FFInsertListener insertListener;
    public Button close_btn = null;
    public RelativeLayout container = null;
    /**
     * Shadows the base context with the constructor's context; hiddenView's window service and the
     * click manager both use this one.
     */
    public Context context = null;
    public ClickModel clickModel;
    public WindowManager windowManager;
    public View insertView;

    public FFInsertBrandAd(Context context, int curIndex, String appId, String adId, AdData2 adData, FFInsertListener insertListener) {
        super(context, curIndex, appId, adId, adData, insertListener);
        this.context = context;
        this.insertListener = insertListener;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // adLoadSuccess runs before inflation and parsing, so a template parse failure below still
        // follows it.
        adLoadSuccess();
        insertView = View.inflate(context, R.layout.ff_insertview_layout, null);
        close_btn = insertView.findViewById(R.id.insert_close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FFAdLogger.d("insert close btn");
                hiddenView(context);
            }
        });
        container = insertView.findViewById(R.id.insert_container);
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is called directly here, without the null and isClear checks of
                // callAdClick, and the click manager hides the view through its callback.
                insertListener.onAdClicked();
                adClick();
                FFAdClickMgr.getInstance().click(context, clickModel, new View.OnClickListener() {
                    public void onClick(View view) {
                        hiddenView(context);
                    }
                });
                FFAdLogger.d("insert view click");
            }
        });

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(adData.getTemplate());
        } catch (JSONException e) {
            // A template that is not valid JSON ends loading here with an error, before any layout
            // is set and before callAdLoaded.
            adError(new AdError2(10009, "模版解析失败"));
            return;
        }
        clickModel = new ClickModel(jsonObject);
        adData.getSource();
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        String tipsString = adData.getTips();
        int viewW = jsonObject.optInt("w");
        int viewH = jsonObject.optInt("h");
        jsonObject.optInt("y");
        jsonObject.optInt("x");
        //设置总容器

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(container.getLayoutParams());
        layoutParams.width = FFAdiTools.getDeviceWidth(context);
        layoutParams.height = FFAdiTools.calculateBaseNum(context, viewW, viewH);
        // Centres the container vertically: with a device height of 1920 and a computed height of
        // 600, topMargin is ceil(960 - 300) = 660. The width fills the device.
        layoutParams.topMargin = (int) Math.ceil(FFAdiTools.getDeviceHeight(context) * 0.5 - layoutParams.height * 0.5);
        RelativeLayout.LayoutParams relayParams = new RelativeLayout.LayoutParams(layoutParams);
        container.setLayoutParams(relayParams);

        //设置 tip
        TextView tipsTextView = insertView.findViewById(R.id.insert_ad_tips);
        tipsTextView.setVisibility(TextUtils.isEmpty(tipsString) ? View.INVISIBLE : View.VISIBLE);
        tipsTextView.setText(TextUtils.isEmpty(tipsString) ? "" : tipsString);

        int textViewWidth = (int) Layout.getDesiredWidth(tipsTextView.getText(), tipsTextView.getPaint());
        ViewGroup.MarginLayoutParams tipsLayoutParams = new ViewGroup.MarginLayoutParams(tipsTextView.getLayoutParams());
        tipsLayoutParams.height = 40;
        // The tips label is twice its text's measured width and 40 high, placed 16 above the
        // container's bottom and 48 from its right: for a 1080-wide, 600-high container and a
        // 60-wide text, it is 120 wide at top 544, left 912.
        tipsLayoutParams.width = textViewWidth * 2;
        tipsLayoutParams.topMargin = layoutParams.height - tipsLayoutParams.height - 16;
        tipsLayoutParams.leftMargin = layoutParams.width - tipsLayoutParams.width - 48;
        tipsTextView.setLayoutParams(new RelativeLayout.LayoutParams(tipsLayoutParams));

        ViewGroup.MarginLayoutParams closeBtnlayoutParams = new ViewGroup.MarginLayoutParams(close_btn.getLayoutParams());
        closeBtnlayoutParams.height = 34;
        closeBtnlayoutParams.width = closeBtnlayoutParams.height;
        closeBtnlayoutParams.topMargin = 16;
        // The 34-square close button sits 16 from the top and 48 from the right, so for a 1080
        // width its leftMargin is 998.
        closeBtnlayoutParams.leftMargin = layoutParams.width - closeBtnlayoutParams.height - 48;
        RelativeLayout.LayoutParams closeBtnRelayParams = new RelativeLayout.LayoutParams(closeBtnlayoutParams);
        close_btn.setLayoutParams(closeBtnRelayParams);

        //设置内部组件
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject tmpObject = jsonArray.optJSONObject(i);
            int dataType = tmpObject.optInt("type");
            // Only entries of type 0 are handled, and all of them resize and load into the same
            // insert_img_view.
            if (dataType == 0) {
                ImageView imgView = insertView.findViewById(R.id.insert_img_view);
                int imgW = tmpObject.optInt("w");
                int imgH = tmpObject.optInt("h");
                tmpObject.optInt("y");
                int imgX = tmpObject.optInt("x");
                ViewGroup.MarginLayoutParams imgLayoutParams = new ViewGroup.MarginLayoutParams(imgView.getLayoutParams());
                imgLayoutParams.leftMargin = imgX;
                // The image is inset by its x on both sides: with x 20 on a 1080-wide device, it
                // is 1040 wide at leftMargin 20.
                imgLayoutParams.width = FFAdiTools.getDeviceWidth(context) - imgX * 2;
                imgLayoutParams.height = FFAdiTools.calculateBaseNum(context, imgW, imgH);
                imgView.setLayoutParams(new RelativeLayout.LayoutParams(imgLayoutParams));
                String imgString = tmpObject.optString("content");
                FFAdLogger.d("imgString ======= " + imgString);
                FFAdBitmap adBitmap = new FFAdBitmap(imgView);
                adBitmap.execute(imgString);
            }
        }
        // Loaded is reported here; exposure once showAd has added the view.
        callAdLoaded();
    }

    @Override
    public void showAd(Activity activity) {
        // The activity's window service gives the default WindowManager.LayoutParams its token.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // Until loadAd has inflated the view, nothing is added and no exposure is reported.
        if (insertView != null) {
            windowManager.addView(insertView, new WindowManager.LayoutParams());
            callAdExposure();
            adExposure();
        }
    }

    private void hiddenView(Context context) {
        // Removal errors, such as a view that was never added, are swallowed, and in that case
        // onAdClosed is not called.
        if (context == null) return;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(insertView);
            insertListener.onAdClosed();
        } catch (Exception e) {

        }

    }
}
