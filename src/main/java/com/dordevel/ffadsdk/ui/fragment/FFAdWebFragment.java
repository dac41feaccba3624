/*
 * Shows an HTML page in a full-screen WebView and lets the page's script drive a reward video ad
 * through a JavaScript bridge named messageHandlers. The page calls requestRewardVideo to load an
 * ad and showRewardVideo to display it. Every listener event from FFRewardVideoManager becomes a
 * call to the page's FFRewardVideoBack(action, message) function. Bridge calls arrive on a WebView
 * background thread, so showing the ad and running script both go through the base class handler
 * as message 2 and message 1, which handleMessage runs on the main thread. htmlUrl, appId and adId
 * come from the activity intent and must all be non-empty.
 */
package com.dordevel.ffadsdk.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFAdSlot;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoManager;
import com.dordevel.ffadsdk.AdViews.RewardVideo.R;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import org.json.JSONObject;

public class FFAdWebFragment extends FFAdBaseFragment {

    public WebView webView;
    public Button closeButton;
    public String htmlUrl;
    public String appId;
    public String adId;

    /**
     * Replaced by a new instance on every load request; message 2 shows whichever instance is
     * current.
     */
    public FFRewardVideoManager rewardVideoManager;

    @Override
    public void parseArguments(Intent intent) {
        // The extra keys are htmlUrlStr, appId and adId; any missing one stays null and makes
        // createView stop early.
        htmlUrl = intent.getStringExtra("htmlUrlStr");
        appId = intent.getStringExtra("appId");
        adId = intent.getStringExtra("adId");
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_reward_ffweb, null);
        // On bad input the layout is returned unconfigured, so webView stays null and the WebView
        // work in onPause, onResume, onDestroy and message 1 is skipped.
        if(TextUtils.isEmpty(htmlUrl)||TextUtils.isEmpty(appId)||TextUtils.isEmpty(adId)){
            FFAdLogger.e("参数错误: htmlUrl、appId、adId都不能为空~");
            sendCallback("onError","参数错误: htmlUrl、appId、adId都不能为空~");
            return view;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        webView = view.findViewById(R.id.ff_ad_g_webview);
        closeButton = view.findViewById(R.id.ff_ad_g_c_btn);
        closeButton.setBackgroundResource(R.drawable.reward_close);
        // JavaScript must be enabled for the messageHandlers bridge and the FFRewardVideoBack
        // callbacks to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(true);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        /**
         * 给webview设置一个默认的浏览器客户端，可以防止有些网页跳到系统自带的浏览器中
         *
         * 注意，这里如果不想在本地显示要去掉该代码
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay inside this WebView by returning false. Any other scheme is
                // handed to the system as an ACTION_VIEW intent, and if starting it throws,
                // returning false lets the WebView try the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        /**
         * 用于解决在webview上不可以下载的问题，做这个监听，就可以在webview上下载
         *
         * 注意，如果不想在本地显示要去掉该代码
         */
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only URLs ending in .apk are passed to an ACTION_VIEW intent; all other
                // downloads are ignored.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        // Methods of JsBridge marked with JavascriptInterface become callable from the page as
        // window.messageHandlers.requestRewardVideo() and
        // window.messageHandlers.showRewardVideo().
        webView.addJavascriptInterface(new JsBridge(), "messageHandlers");//这个方法是 js 交互的关键
        webView.loadUrl(htmlUrl);
        // Closing finishes the whole hosting activity, not just this fragment.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy first removes queued handler messages, so no script callback runs
        // against the WebView being torn down.
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearSslPreferences();
            // Caches, history, form data and SSL choices are cleared first. The destroy call is
            // then delayed by the zoom-controls timeout through a new handler on the current
            // thread.
            long timeOut = ViewConfiguration.getZoomControlsTimeout();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                }
            }, timeOut);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            webView.onResume();
        }
    }

    /**
     * Its methods run on the WebView's own background thread, not on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void requestRewardVideo() {
            // Uses the same check as createView; a failure is reported back to the page as
            // onError.
            if(TextUtils.isEmpty(htmlUrl)||TextUtils.isEmpty(appId)||TextUtils.isEmpty(adId)){
                FFAdLogger.e("参数错误: htmlUrl、appId、adId都不能为空~");
                sendCallback("onError","参数错误: htmlUrl、appId、adId都不能为空~");
                return;
            }
            loadRewardVideo();
        }

        @JavascriptInterface
        public void showRewardVideo() {
            FFAdLogger.d("JS调用了Android的hello方法");
            try {
                // Posting message 2 moves the show call onto the main thread; if no ad was ever
                // requested, handleMessage ignores it.
                getHandler().sendEmptyMessage(2);
            }catch (Exception e){

            }
        }
    }

    /**
     * Builds a fresh manager and a slot sized to the device's full width and height with deep
     * links allowed, then requests the ad with the intent's appId and adId.
     */
    private void loadRewardVideo(){
        if(rewardVideoManager!=null){
            rewardVideoManager=null;
        }
        rewardVideoManager = new FFRewardVideoManager(activity);
        FFAdSlot adSlot = new FFAdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAcceptedSize(FFAdiTools.getDeviceWidth(activity), FFAdiTools.getDeviceHeight(activity))
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        // Each listener event is forwarded to the page as an action name matching the callback,
        // together with a message. onError folds the SDK message into the text and drops the
        // numeric code.
        rewardVideoManager.requestAd(activity, appId, adId, adSlot, new FFRewardVideoListener() {
            @Override
            public void onVideoCached() {
                dispatchCallback(FFAdWebFragment.this,"onVideoCached","激励视频视频缓存成功~");
            }

            @Override
            public void onADLoad() {
                dispatchCallback(FFAdWebFragment.this,"onADLoad","激励视频数据响应成功~");
            }

            @Override
            public void onADShow() {
                dispatchCallback(FFAdWebFragment.this,"onADShow","激励视频视频展示~");
            }

            @Override
            public void onADClose() {
                dispatchCallback(FFAdWebFragment.this,"onADClose","激励视频广告关闭~");
            }

            @Override
            public void onADClick() {
                dispatchCallback(FFAdWebFragment.this,"onADClick","激励视频视频点击~");
            }

            @Override
            public void onReward() {
                dispatchCallback(FFAdWebFragment.this,"onReward","激励视频激励完成~");
            }

            @Override
            public void onADExpose() {
                dispatchCallback(FFAdWebFragment.this,"onADExpose","激励视频发送曝光~");
            }

            @Override
            public void onVideoComplete() {
                dispatchCallback(FFAdWebFragment.this,"onVideoComplete","激励视频视频点击~");
            }

            @Override
            public void onError(int code, String message) {
                dispatchCallback(FFAdWebFragment.this,"onError","激励视频错误:"+message+"~");
            }
        });

    }

    /**
     * Builds a javascript: URL and posts it as message 1, so the script runs on the main thread
     * whatever thread the callback came from. For example, a load event gives
     * javascript:FFRewardVideoBack("onADLoad","...").
     */
    private void sendCallback(String action,String msgStr){
        // 参数转义为 JS 字符串字面量，避免注入
        String methodStr="javascript:FFRewardVideoBack("+JSONObject.quote(action)+","+JSONObject.quote(msgStr)+")";
        Message message = getHandler().obtainMessage(1);
        message.obj=methodStr;
        message.sendToTarget();
    }

    /**
     * Forwards to sendCallback on the given fragment; the anonymous listener uses it to reach that
     * fragment.
     */
    public static void dispatchCallback(FFAdWebFragment webFragment,String action,String msgStr){
        webFragment.sendCallback(action, msgStr);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 carries a script URL built by sendCallback; message 2 asks the current manager
        // to show its ad.
        switch (msg.what) {
            case 1:
                if (webView == null) {
                    break;
                }
                // js 回调必须主线程执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the script runs through evaluateJavascript, and the result
                    // callback ignores any returned value.
                    webView.evaluateJavascript(msg.obj.toString(), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //这里的value即为return的结果值
                        }
                    });
                } else {
                    // Older versions load the same javascript: URL, which runs the script in the
                    // current page.
                    webView.loadUrl(msg.obj.toString());
                }
                break;
            case 2:
                if(rewardVideoManager!=null){
                    rewardVideoManager.showAd(activity);
                }
                break;
        }
    }


}
