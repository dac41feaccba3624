/*
 * Setting a plain WebViewClient makes link clicks load in the same WebView instead of being handed
 * to an outside browser.
 */
package util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up the WebView of the app's own pages: scripts and storage on, links opening inside.
 */
public final class RequestCipher {
    private RequestCipher() {
    }

    public static void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
