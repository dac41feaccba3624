/*
 * Static helpers that send ad-related HTTP requests through RequestLoader and pass the results to
 * an optional HttpCallback. Most methods wrap one RequestLoader call in an anonymous BaseTask. Its
 * doBackground performs the request and returns a Result, and onSuccess then branches on
 * Result.errorCode: it calls onFinish with the data when the code is 0 and onError otherwise. The
 * two file downloads work differently: they throw the Result's error from doBackground and report
 * through a TaskCallback. They also record each URL in the shared activeDownloads list from start
 * until cancel, success or error. addDeviceInfo and buildClientInfo gather device and client
 * details into JSON bodies before posting.
 */
package app.http;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFAdInitConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import app.async.AsyncTask2;
import callback.HttpCallback;
import app.async.TaskCallback;
import app.task.BaseTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求的辅助类
 */
public class AdRequestHelper {
    /**
     * Shared by every download started here: the URL is added before its task is executed and
     * removed in each terminal callback. Vector's synchronized add, remove and contains let task
     * callbacks and isDownloading callers use it without extra locking. Duplicates are kept, so
     * starting the same URL twice adds two entries, and each finished task's remove(url) drops
     * only one of them.
     */
    public static Vector<String> activeDownloads = new Vector<>();

    /**
     * Returns the field's own list object, not a copy, so removals made through it change what
     * isDownloading sees.
     */
    public static Vector getActiveDownloads() {
        return activeDownloads;
    }

    /**
     * Sends jsonObject as it is, with no device fields added, as a JSON POST with fixed
     * api-version and accept headers. The body string is built inside doBackground, so changes
     * made to jsonObject after this call returns but before the task runs can still reach the
     * request.
     */
    public static void postJson(final Context context, final String callbackUrl, final HttpCallback<String> callback, final JSONObject jsonObject) throws JSONException {
        new BaseTask<Result<String>>() {

            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(jsonObject.toString(), "application/json");
                Map<String, String> headers = new HashMap<>();
                headers.put("api-version", "1.0.1");
                headers.put("accept", "*/*");
                Result<String> result = requestLoader.postString(callbackUrl, byteArrayRequestBody, null, headers);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                // errorCode 0 marks success. Any other value counts as a failed request even when
                // the loader stored no exception; in that case one is built from the HTTP status,
                // so statusCode 404 gives "response err code:404". The callback then receives a
                // new Exception wrapping that cause.
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }


    /**
     * Issues a GET with params through RequestLoader.getString and delivers the response body as
     * text.
     */
    public static void getAsync(final Context context, final String url, final Map<String, Object> params, final HttpCallback<String> callback) {
        new BaseTask<Result<String>>() {
            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                Result<String> result = requestLoader.getString(url, params);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }

    /**
     * True while at least one download of this exact URL string has been started and has not yet
     * reached cancel, success or error. Matching uses String.equals through Vector.contains.
     */
    public static boolean isDownloading(String url) {
        return activeDownloads.contains(url);
    }

    /**
     * Like downloadFile, but attaches params to the GetRequest and fetches through
     * RequestLoader.requestVideo instead of requestFile. The URL is registered in activeDownloads
     * before the task is built, so isDownloading already reports true when this call returns.
     */
    public static void downloadFileWithParams(final Context context, final String url, final Map<String, Object> params, final HttpCallback<File> callback) {
        activeDownloads.add(url);
        AsyncTask2<File> downloadTask = new BaseTask<File>() {

            @Override
            public File doBackground() throws Throwable {
                // Sets the running thread's priority to 5. Android ranks positive values below the
                // default of 0, so the download yields to more urgent threads.
                android.os.Process.setThreadPriority(5);
                BaseRequest baseRequest = new GetRequest(url, NetworkChecker.getUserAgent(context));
                baseRequest.setParams(params);
                RequestLoader requestLoader = new RequestLoader(context);
                Result<File> result = requestLoader.requestVideo(baseRequest);
                // A successful Result returns its file, and a stored error is rethrown to fail the
                // task. When the Result has neither, null is returned as the task result.
                if (result.errorCode == 0) {
                    return result.data;
                } else if (result.error != null) {
                    throw result.error;
                }
                return null;
            }
        };
        // Outcomes are reported through this TaskCallback rather than through overridden task
        // methods. Each terminal method first removes one entry for url from activeDownloads and
        // then reports to the callback, if one was given.
        downloadTask.setCallBack(new TaskCallback<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCancelled() {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    // Cancellation reaches the caller as onError with a fixed message; onFinish is
                    // not called for a cancelled download.
                    callback.onError(new Exception("download canceled"));
                }

            }

            @Override
            public void onSuccess(File result) {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    callback.onFinish(result);
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    callback.onError(new Exception(throwable));
                }
            }

        });
        downloadTask.executeOnExecutor(RequestLoader.getExecutor());
    }


    /**
     * Same request and result handling as getAsync: params go to RequestLoader.getString and the
     * body text is delivered.
     */
    public static void getWithParams(final Context context, final String url, final Map<String, Object> params, final HttpCallback<String> callback) {
        new BaseTask<Result<String>>() {
            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                Result<String> result = requestLoader.getString(url, params);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }

    /**
     * Fetches a JSON object by GET with the single parameter appId. A null url returns at once
     * without starting a task or calling the callback, so a caller waiting on the callback gets no
     * signal in that case.
     */
    public static void fetchAppConfig(final Context context, final String url, final String appId, final HttpCallback<JSONObject> callback) {
        if (url == null)
            return;
        new BaseTask<Result<JSONObject>>() {
            @Override
            public Result<JSONObject> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                Map<String, Object> params = new HashMap<>();
                params.put("appId", appId);
                // Built from the url alone, whereas the download requests also pass
                // NetworkChecker's user agent.
                BaseRequest baseRequest = new GetRequest(url);
                baseRequest.setParams(params);
                Result<JSONObject> result = requestLoader.requestJsonObject(baseRequest);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<JSONObject> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute(3);
    }

    /**
     * Posts the client-info JSON from buildClientInfo. The body is built on the calling thread
     * before the task starts, so device values are read at call time. If buildClientInfo hit a
     * JSONException, the body has no clientInfo object.
     */
    public static void postDeviceInfo(final Context context, final String url, final String appId, final HttpCallback<String> callback) {
        final JSONObject body = buildClientInfo(context, appId);
        body.toString();
        new BaseTask<Result<String>>() {

            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                // Unlike postJson, this content type also declares the utf-8 charset.
                ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(body.toString(), "application/json;charset=utf-8");
                Map<String, String> headers = new HashMap<>();
                headers.put("api-version", "1.0.1");
                headers.put("accept", "*/*");
                Result<String> result = requestLoader.postString(url, byteArrayRequestBody, null, headers);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }


    /**
     * Downloads url as a File through RequestLoader.requestFile, using NetworkChecker's user agent
     * and no extra params. The activeDownloads bookkeeping and the callback flow match
     * downloadFileWithParams.
     */
    public static void downloadFile(final Context context, final String url, final HttpCallback<File> callback) {
        activeDownloads.add(url);
        AsyncTask2<File> downloadTask = new BaseTask<File>() {

            @Override
            public File doBackground() throws Throwable {
                android.os.Process.setThreadPriority(5);
                GetRequest baseRequest = new GetRequest(url, NetworkChecker.getUserAgent(context));
                RequestLoader requestLoader = new RequestLoader(context);
                Result<File> result = requestLoader.requestFile(baseRequest);
                if (result.errorCode == 0) {
                    return result.data;
                } else if (result.error != null) {
                    throw result.error;
                }
                return null;
            }
        };
        downloadTask.setCallBack(new TaskCallback<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCancelled() {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    callback.onError(new Exception("download canceled"));
                }

            }

            @Override
            public void onSuccess(File result) {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    callback.onFinish(result);
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                AdRequestHelper.getActiveDownloads().remove(url);
                if (null != callback) {
                    callback.onError(new Exception(throwable));
                }
            }
        });
        downloadTask.executeOnExecutor(RequestLoader.getExecutor());
    }

    /**
     * Runs synchronously: the request happens on the calling thread and the raw Result is
     * returned. The caller must check errorCode and error itself, because nothing here turns a
     * failure into an exception.
     */
    public static Result<JSONArray> requestJsonArray(Context applicationContext, String url, Map<String, Object> params) {
        RequestLoader requestLoader = new RequestLoader(applicationContext);
        BaseRequest baseRequest = new GetRequest(url, NetworkChecker.getUserAgent(applicationContext));
        baseRequest.setParams(params);
        Result<JSONArray> result = requestLoader.requestJsonArray(baseRequest);
        FFAdLogger.d("url:" + result.url);
        return result;
    }

    /**
     * Sends params by GET to the URL from FFBuildConfig.informationCallbackUrl(), directly on the
     * calling thread and without a task. The Result is discarded, so failures are not reported to
     * the caller.
     */
    public static void reportInformation(final Context context, final Map<String, Object> params) {
        String informationCallbackUrl = FFBuildConfig.informationCallbackUrl();
        RequestLoader requestLoader = new RequestLoader(context);
        requestLoader.getString(informationCallbackUrl, params);
    }

    /**
     * Adds device, user and app fields to jsonObject, then posts it. addDeviceInfo runs on the
     * calling thread and can throw JSONException out of this method. It edits the caller's object
     * in place, so that object keeps the added keys afterwards.
     */
    public static void postJsonWithDeviceInfo(final Context context, final String callbackUrl, final HttpCallback<String> callback, final JSONObject jsonObject) throws JSONException {
        final JSONObject body = addDeviceInfo(jsonObject, context);
        new BaseTask<Result<String>>() {

            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(body.toString(), "application/json");
                Map<String, String> headers = new HashMap<>();
                headers.put("api-version", "1.0.1");
                headers.put("accept", "*/*");
                Result<String> result = requestLoader.postString(callbackUrl, byteArrayRequestBody, null, headers);
                FFAdLogger.d("url:" + result.url);
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }

    /**
     * Fetches url as text. With a null or empty appId it uses the plain getString path. Otherwise
     * it builds a GetRequest with appId as the second constructor argument and goes through
     * requestString. Unlike the other helpers, this one does not log the URL.
     */
    public static void requestString(final Context context, final String url, final String appId, final HttpCallback<String> callback) {

        new BaseTask<Result<String>>() {
            @Override
            public Result<String> doBackground() throws Throwable {
                RequestLoader requestLoader = new RequestLoader(context);
                Result<String> result = null;
                if (TextUtils.isEmpty(appId)) {
                    result = requestLoader.getString(url);
                } else {
                    GetRequest baseRequest = new GetRequest(url, appId);
                    result = requestLoader.requestString(baseRequest);
                }
                return result;
            }

            @Override
            public void onSuccess(Result<String> result) {
                super.onSuccess(result);
                if (result.errorCode == 0) {
                    if (callback != null) {
                        callback.onFinish(result.data);
                    }
                } else {
                    if (callback != null) {
                        if (result.error == null) {
                            result.error = new NetworkErrorException("response err code:" + result.statusCode);
                        }
                        callback.onError(new Exception(result.error));
                    }
                }
            }

            @Override
            public void onError(String errorTag, Throwable throwable) {
                super.onError(errorTag, throwable);
                if (callback != null) {
                    callback.onError(new Exception(throwable));
                }
            }
        }.execute();
    }


    /**
     * Mutates and returns the same jsonObject. It adds a device object, a user object holding the
     * uid, the app version and the fixed secure and istest values. Any existing keys with these
     * names are overwritten by put.
     */
    public static JSONObject addDeviceInfo(JSONObject jsonObject, Context context) throws JSONException {
        JSONObject deviceInfoObject = new JSONObject();
        // A null or empty user agent becomes "", so the ua key is always present.
        deviceInfoObject.put("ua", !TextUtils.isEmpty(FFAdiTools.getUserAgent(context)) ? FFAdiTools.getUserAgent(context) : "");
        String ip = FFAdiTools.getIP(context);
        deviceInfoObject.put("ip", ip == null ? "" : ip);
        deviceInfoObject.put("devicetype", 2);
        deviceInfoObject.put("imei", FFAdiTools.getImei(context));
        String oaid = FFAdiTools.getOaid(context);
        String vaid = FFAdiTools.getVaid(context);
        // oaid and vaid are added together, and only when oaid is non-empty. A missing oaid
        // therefore drops vaid even if vaid has a value.
        if (!TextUtils.isEmpty(oaid)) {
            deviceInfoObject.put("oaid", oaid);
            deviceInfoObject.put("vaid", vaid);
        }
        deviceInfoObject.put("imeimd5", FFAdiTools.md5(FFAdiTools.getImei(context)));
        deviceInfoObject.put("dpid", FFAdiTools.getAndroidId(context));
        deviceInfoObject.put("dpidmd5", FFAdiTools.md5(FFAdiTools.getAndroidId(context)));
        deviceInfoObject.put("mac", FFAdiTools.getIDByMAC(context));
        deviceInfoObject.put("macmd5", FFAdiTools.md5(FFAdiTools.getIDByMAC(context)));
        deviceInfoObject.put("connectiontype", FFAdiTools.getAPNType(context));
        deviceInfoObject.put("carrier", FFAdiTools.getCarrier(context));
        deviceInfoObject.put("make", Build.MANUFACTURER);
        deviceInfoObject.put("brand", Build.BRAND);
        deviceInfoObject.put("model", Build.MODEL);
        deviceInfoObject.put("os", "Android");
        deviceInfoObject.put("osv", Build.VERSION.SDK_INT + "");
        deviceInfoObject.put("osr", Build.VERSION.RELEASE);
        deviceInfoObject.put("h", String.valueOf(FFAdiTools.getDeviceHeight(context)));
        deviceInfoObject.put("w", String.valueOf(FFAdiTools.getDeviceWidth(context)));
        deviceInfoObject.put("ppi", String.valueOf(FFAdiTools.getDevicePpi(context)));
        deviceInfoObject.put("bundle", FFAdiTools.getApplicationId(context));
        deviceInfoObject.put("vivostorever", String.valueOf(FFAdiTools.getPackageVersionCode(context)));
        // Without a location, lon and lat hold the string "0.00000". With a location they hold
        // double values, so the JSON type of these two fields depends on whether a location was
        // found.
        Location lastLocation = FFAdiTools.getLocation(context);
        deviceInfoObject.put("lon", lastLocation != null ? lastLocation.getLongitude() : "0.00000");
        deviceInfoObject.put("lat", lastLocation != null ? lastLocation.getLatitude() : "0.00000");

        JSONObject userObject = new JSONObject();
        userObject.put("id", FFAdiTools.getUid(context));
        jsonObject.put("device", deviceInfoObject);
        jsonObject.put("secure", "1");
        jsonObject.put("appver", FFAdiTools.getVersionCode(context));
        // channel is written only when FFAdInitConfig has a non-empty value; otherwise the key is
        // left out rather than set to an empty string.
        if (!TextUtils.isEmpty(FFAdInitConfig.getChannel())) {
            jsonObject.put("channel", FFAdInitConfig.getChannel());
        }
        jsonObject.put("istest", "0");
        jsonObject.put("user", userObject);
        return jsonObject;
    }

    /**
     * Returns an object of the form {"clientInfo": {...}} for postDeviceInfo. All puts sit in one
     * try block and clientInfo is attached last. A JSONException at any field therefore leaves the
     * returned object empty instead of partly filled.
     */
    public static JSONObject buildClientInfo(Context context, String appId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject clientInfo = new JSONObject();
        try {
            clientInfo.put("ua", FFAdiTools.getUserAgent(context));// 设备浏览器的user-agent
            clientInfo.put("uid", FFAdiTools.getUid(context));// 用户唯一编号
            clientInfo.put("brand", Build.BRAND);// 品牌
            clientInfo.put("android_id", FFAdiTools.getAndroidId(context));// androidId
            clientInfo.put("model", Build.MODEL);// 型号
            clientInfo.put("device", Build.DEVICE);// 设备名称
            clientInfo.put("manufacturer", Build.MANUFACTURER);// 厂商
            clientInfo.put("app", FFAdiTools.getAppName(context));// 应用名称
            clientInfo.put("os_version", String.valueOf(Build.VERSION.SDK_INT));// 系统版本 API
            clientInfo.put("os_release", Build.VERSION.RELEASE);// 系统版本
            clientInfo.put("os_type", 2);// 操作系统类型 2Android
            clientInfo.put("screen_density", FFAdiTools.getDevicePpi(context));// 屏幕像素密度
            clientInfo.put("screen_width", FFAdiTools.getDeviceWidth(context));// 屏幕宽
            clientInfo.put("screen_height", FFAdiTools.getDeviceHeight(context));// 屏幕高
            clientInfo.put("carries", FFAdiTools.getCarrier(context));// 运营商
            clientInfo.put("imei", FFAdiTools.getImei(context));// 设备唯一计数
            clientInfo.put("mac", FFAdiTools.getIDByMAC(context));// MAC
            clientInfo.put("macmd5", FFAdiTools.md5(FFAdiTools.getIDByMAC(context)));// MAC md5
            clientInfo.put("language", context.getResources().getConfiguration().locale.getCountry());// 系统国家/地区
            // The signature is the md5 of the uid with a fixed suffix appended, so it changes only
            // when the uid changes.
            clientInfo.put("sign", FFAdiTools.md5(FFAdiTools.getUid(context) + "ifsSdk"));// 签名
            clientInfo.put("appid", appId);// 媒体方AppId
            clientInfo.put("sdk_version", "and3.1.0");// sdk版本
            clientInfo.put("pkname", FFAdiTools.getPackageName(context));
            clientInfo.put("vivostorever", FFAdiTools.getPackageVersionCode(context));
            jsonObject.put("clientInfo", clientInfo);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Fires one request per entry of urls, each through sendLog with its own task and no callback.
     * Results are ignored and nothing here waits for one request before starting the next. The url
     * argument is forwarded as sendLog's appId.
     */
    public static void sendLogs(Context context, String url, ArrayList<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            String logUrl = urls.get(i);
            FFAdLogger.d("发送日志" + logUrl);
            sendLog(context, url, logUrl);
        }
    }

    /**
     * Delegates to requestString with a null callback, so with an empty appId the log URL is
     * fetched by a plain GET. The catch only covers exceptions raised while starting the task.
     */
    public static void sendLog(Context context, String appId, String logUrl) {
        try {
            requestString(context, logUrl, appId, null);
        } catch (Exception e) {
            // not care
        }
    }


    /**
     * Returns the HTTP status code, or a sentinel outside the HTTP range: -2 when getResponseCode
     * throws, for example on an IOException, and -3 for a null connection. HttpURLConnection
     * itself returns -1 when the response is not valid HTTP.
     */
    public static int getResponseCode(final HttpURLConnection urlConnection) {
        if (urlConnection != null) {
            try {
                return urlConnection.getResponseCode();
            } catch (Exception e) {
                return -2;
            }
        } else
            return -3;
    }


}
