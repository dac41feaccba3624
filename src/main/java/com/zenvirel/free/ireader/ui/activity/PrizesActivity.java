/*
 * Hosts a web prize page in a WebView and lets the page ask the app to play a rewarded video. The
 * page calls androidClient.watchVideo(), which starts loading the rewarded ad with a
 * VideoWatchCallback built around the bridge. onWatchVideoResult either shows an error toast or
 * reports the prize to the server. A successful report then calls the page's onVideoSuccess()
 * function. The page address is built from the "uri" extra that start puts into the intent.
 */
package com.zenvirel.free.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

import callback.VideoWatchCallback;

import app.config.AdServiceHolder;

import util.RequestCipher;
import app.util.ToastUtils;

import pb.PrizeResult;

import api.AppConfig;

import net.HttpConnection;

import ads.RewardAd;

public class PrizesActivity extends BaseActivity2 {

    public final static String TAG = "prize";
    public final static String BASE_URL = "https://prize.example";
    /**
     * Mirrors the shared ad-service flag. It gates the debug logs and toasts and turns on WebView
     * remote debugging.
     */
    public final static boolean DEBUG = AdServiceHolder.DEBUG;

    public WebView webView;
    public String pageUri;

    public final class JsBridge {
        @android.webkit.JavascriptInterface
        public void watchVideo() {
            if (DEBUG) {
                Log.d(TAG, "-------- 开始看视频: ");
                ToastUtils.showShort("开始看视频");
            }
            // VideoWatchCallback is given this bridge instance; the ad slot string is passed as it
            // stands.
            new RewardAd("396").loadRewardVideo(
                    PrizesActivity.this,
                    new VideoWatchCallback(this));
        }

        public void onWatchVideoResult(Boolean isSuccess) {
            if (isSuccess) {
                if (DEBUG) {
                    Log.d(TAG, "-------- watchVideo  isSuccess");
                    ToastUtils.showShort("看视频完成了...");
                }
                reportPrize();
            } else {
                if (DEBUG) {
                    Log.d(TAG, "-------- watchVideo not isSuccess");
                }
                // Unlike the success toasts, this toast is shown whether or not DEBUG is set.
                ToastUtils.showShort("服务器出错了, 请重试");
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        webView = findViewById(R.id.wv);
        // If the extra is missing this is null, and the concatenation below then puts the text
        // "null" into the query.
        pageUri = getIntent().getStringExtra("uri");

        // Runs before the bridge is attached and before the first page load.
        RequestCipher.initWebView(webView);

        if (DEBUG) {
            // android调试web页面
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.addJavascriptInterface(new JsBridge(), "androidClient"); // Android对象别名设置为androidClient

        // The extra is appended verbatim as the query string, so the caller must pass it already
        // encoded.
        String url = BASE_URL + "/Turntable?" + pageUri;
        if (DEBUG) Log.d(TAG, "-------- 抽奖地址: " + url);
        webView.loadUrl(url);
    }


    @Override
    public void onDestroy() {
        // Cleared and destroyed before super.onDestroy.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history and leaves the activity only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void notifyVideoSuccess() {
        // Posting through the WebView runs the JavaScript call on the UI thread after 100 ms, not
        // straight from the network callback.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls a global onVideoSuccess function that the loaded page must define.
                webView.loadUrl("javascript:onVideoSuccess()");
                if (DEBUG) {
                    ToastUtils.showShort("调用: onVideoSuccess");
                    Log.d(TAG, "调用: onVideoSuccess");
                }
            }
        }, 100);
    }

    private void reportPrize() {
        addDisposable(AppConfig.service.reportPrize().subscribe(new HttpConnection<PrizeResult>() {
            @Override
            public void onSuccess(PrizeResult data) {
                if (DEBUG) {
                    Log.d(TAG, "抽奖上报成功 ");
                    ToastUtils.showShort("抽奖上报成功");
                }
                notifyVideoSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the page is never told, so it gets no onVideoSuccess for this video.
                if (DEBUG) Log.d(TAG, "抽奖上报失败: " + throwable.getMessage());
            }
        }));
    }

    /**
     * The uri string becomes the query part of the prize page address.
     */
    public static void start(Context context, String uri) {
        Intent starter = new Intent(context, PrizesActivity.class);
        starter.putExtra("uri", uri);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prizes;
    }
}
