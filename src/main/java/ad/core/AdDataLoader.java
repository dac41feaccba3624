/*
 * Fetches the ad configuration for an app id and ad id from the server and hands the parsed
 * AdResponse, or an AdError2, to one AdDataListener. loadAd is the entry point. Without caching it
 * makes one request through requestAds. With caching it also calls fetchAndCache, which stores a
 * successful raw response under cacheKey for the next call. Both paths build the same body in
 * requestAdData. Results reach the listener through parseAndNotify or notifyError, which do
 * nothing once clearListener has run.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import callback.HttpCallback;
import app.http.AdRequestHelper;
import ad.data.AdResponse;
import ad.listener.AdDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求控制器 管理请求广告
 */
public class AdDataLoader {
    public Context context;
    public AdDataListener dataListener;//数据监听
    /**
     * When true, loadAd first looks up a stored response under cacheKey; the one-argument
     * constructor leaves this off.
     */
    public boolean useCache = false;
    public String cacheKey = "";
    public String sourceId, sourceName;

    public AdDataLoader(Context context) {
        this.context = context;
    }


    public AdDataLoader(Context context, boolean useCache, String cacheKey) {
        this.context = context;
        this.useCache = useCache;
        this.cacheKey = cacheKey;
    }


    /**
     * The listener is stored before any request so callbacks can reach it. On a cache hit the
     * cached JSON is delivered at once, and a second request only refreshes the cache without
     * notifying. On a miss two separate requests are sent: one notifies the listener and one fills
     * the cache.
     */
    public void loadAd(String appID, String adId, AdDataListener listener) {
        this.dataListener = listener;
        if (useCache) {
            String adjson = loadCachedAd();
            if (TextUtils.isEmpty(adjson)) {
                requestAds(appID, adId);
                fetchAndCache(appID, adId);
            } else {
                parseAndNotify(adjson);
                fetchAndCache(appID, adId);
            }

        } else {
            requestAds(appID, adId);
        }
    }

    /**
     * Parsing happens only when a listener is set; a JSONException from building the AdResponse is
     * reported as code 10005.
     */
    private void parseAndNotify(String data) {
        try {
            if (dataListener != null) {
                AdResponse adResponse = new AdResponse(data);
                dataListener.onSuccess(adResponse);
            }
        } catch (JSONException e) {
            notifyError(10005, e.getMessage());
        }

    }


    private String loadCachedAd() {
        return FFAdiTools.getAdCache(context, cacheKey);
    }

    /**
     * The second argument, Appid, receives the ad id from loadAd. A response is passed on only
     * when its err object has code 200. Any other code gives 10006, with that code as the retry
     * value. A missing err object or an unparsable body gives 10005, a transport failure 10003,
     * and a failure while building the request 10014.
     */
    private void requestAds(String appID, String Appid) {
        try {
            requestAdData(appID, Appid, new HttpCallback<String>() {
                @Override
                public void onFinish(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject errObj = jsonObject.optJSONObject("err");
                        if (errObj != null) {
                            int retryTime = errObj.optInt("code");
                            String msg = errObj.optString("msg");
                            if (retryTime == 200) {
                                AdDataLoader.this.parseAndNotify(data);
                            } else {
                                notifyError(10006, msg, retryTime);
                            }
                        } else {
                            notifyError(10005, "err为空了");
                        }
                    } catch (Exception e) {
                        notifyError(10005, e.getMessage());
                    }
                }

                @Override
                public void onError(Exception e) {
                    notifyError(10003, "网络请求失败");
                }
            });
        } catch (JSONException e) {
            notifyError(10014, "网络请求JSON异常");
        }

    }

    /**
     * Saves the raw response text only when err.code is 200; every failure is dropped, so nothing
     * is reported from here.
     */
    private void fetchAndCache(String appID, String adId) {
        try {
            requestAdData(appID, adId, new HttpCallback<String>() {
                @Override
                public void onFinish(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject errObj = jsonObject.optJSONObject("err");
                        int retryTime = errObj.optInt("code");
                        if (retryTime == 200) {
                            FFAdiTools.saveAdCache(context, cacheKey, data);
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Sends a body shaped like {"appid": appID, "imps": [{"impnum": n, "adid": adId}]}, with n
     * read from preferences under appID + "_" + adId, e.g. "a1_b2". Any exception is rethrown as
     * JSONException so both callers handle one type.
     */
    private void requestAdData(String appID, String adId, HttpCallback<String> back) throws JSONException {
        JSONArray imps = new JSONArray();
        JSONObject imp = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            imp.put("impnum", FFAdiTools.getPreferencesImp(context, appID + "_" + adId));
            imp.put("adid", adId);
            imps.put(imp);
            params.put("appid", appID);
            params.put("imps", imps);
            AdRequestHelper.postJsonWithDeviceInfo(context, FFBuildConfig.BaseUrl(), back, params);
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
    }

    private void notifyError(int code, String msg, int retry) {
        if (dataListener != null) {
            AdError2 errCode = new AdError2(code, msg, retry);
            dataListener.onError(errCode);
        }
    }


    private void notifyError(int code, String msg) {
        notifyError(code, msg, AdError2.TYPE_NONE);
    }

    public void clearListener() {
        dataListener = null;
    }

}
