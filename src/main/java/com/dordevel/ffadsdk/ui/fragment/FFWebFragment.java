/*
 * Builds a WebView in createView from the url read by parseArguments. parseArguments must run
 * first, or url is still null and no page is loaded.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page in the SDK's screen: the "url" extra, links staying inside.
 */
public class FFWebFragment extends FFAdBaseFragment {
    public String url;
    public WebView webView;

    @Override
    public void parseArguments(Intent intent) {
        url = intent.getStringExtra("url");
    }

    @Override
    public View createView() {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
