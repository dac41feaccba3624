/*
 * Shows a fixed privacy-policy page in a WebView. launch works from any context because it starts
 * the activity through the application context as a new task. onCreate loads the page, and the
 * lifecycle methods pause, resume and destroy the WebView together with the activity. Link taps go
 * through PrivacyWebViewClient, which keeps http and https navigation inside the view and drops
 * other schemes.
 */
package com.zenvirel.free.ireader.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvirel.free.ireader.App;
import com.zenvirel.free.ireader.R;

import app.util.Logger2;

public class RegPrivacyActivity extends Activity {


    //隐私协议网页
    public WebView webView;

    public static String privacyUrl = "http://privacy.example/hk_pact.html";

    public static void launch() {
        Intent intent = new Intent(App.context, RegPrivacyActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_privacy);
        webView = findViewById(R.id.reg_privacy_wv);
        PrivacyWebViewClient privacyWebViewClient = new PrivacyWebViewClient();
        webView.setWebViewClient(privacyWebViewClient);
        webView.loadUrl(privacyUrl);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses the timers of every WebView in the process, not only this one, so
            // it must be paired with resumeTimers in onResume.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onStop() {
        Logger2.info("onStop  override");
        super.onStop();
    }

    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Logger2.info("onPageFinished : " + s);
            webView.getProgress();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Logger2.info("onPageStarted : " + s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Logger2.info("shouldOverrideUrlLoading : " + s);
            Uri uri = Uri.parse(s);
            String scheme = uri.getScheme();
            // Links with any other scheme, such as mailto or intent links, are neither loaded nor
            // passed to another app, because true is returned either way.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                webView.loadUrl(s);
            }
            // Returning true tells the WebView the URL was handled here, so for http and https the
            // explicit loadUrl above is what actually navigates.
            return true;
        }
    }
}
