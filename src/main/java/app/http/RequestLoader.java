/*
 * Runs a BaseRequest synchronously and wraps the outcome in a Result whose handler type decides
 * how the body is read: JSON array, JSON object, string, file or cached video. Each request method
 * asks the request for a connection, then lets the handler parse it. Any Throwable along the way
 * becomes a fresh handler marked ERROR_REQUEST_FAILED, so callers get a Result back instead of an
 * exception. The getString and postString helpers build Get or Post requests with the device user
 * agent and route them through requestString. A lazily created executor is kept in a static field
 * shared by all instances.
 */
package app.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;

import app.async.TaskExecutor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP加载程序。
 * <p>Http load.</p>
 *
 */
public class RequestLoader {

    public Context context;

    public RequestLoader(Context context) {
        this.context = context;
    }

    /**
     * Public and static, so it is shared across all loaders; getExecutor fills it on first use
     * under the class lock.
     */
    public static TaskExecutor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = new TaskExecutor();
        }

        return executor;
    }

    public Result<JSONArray> requestJsonArray(BaseRequest request) {
        Result<JSONArray> result;

        try {
            HttpConnection connection = request.createConnection();

            result = new JsonArrayResponseHandler();
            result.parse(connection);
        } catch (Throwable e) {
            // On failure the error holds the Throwable and url holds the base URL without its
            // query string.
            result = new JsonArrayResponseHandler();
            result.errorCode = Result.ERROR_REQUEST_FAILED;
            result.error = e;
            result.url = request.url;
            FFAdLogger.e("sendRequest", e);
        }

        return result;
    }

    public Result<JSONObject> requestJsonObject(BaseRequest request) {
        Result<JSONObject> result;

        try {
            HttpConnection connection = request.createConnection();

            result = new JsonObjectResponseHandler();
            result.parse(connection);
        } catch (Throwable e) {
            result = new JsonObjectResponseHandler();
            result.errorCode = Result.ERROR_REQUEST_FAILED;
            result.error = e;
            result.url = request.url;
            FFAdLogger.e("sendRequest", e);
        }

        return result;
    }

    public Result<String> requestString(BaseRequest request) {
        Result<String> result;

        try {
            HttpConnection connection = request.createConnection();

            result = new StringResponseHandler();
            result.parse(connection);
        } catch (Throwable e) {
            result = new StringResponseHandler();
            result.errorCode = Result.ERROR_REQUEST_FAILED;
            result.error = e;
            result.url = request.url;

            FFAdLogger.e("sendRequest", e);
        }

        return result;
    }

    /**
     * The file name is the md5 of the URL with its parameters, so repeated downloads of one URL map
     * to the same file.
     * On failure a fresh handler is returned without directory or fileName.
     */
    public Result<File> requestFile(BaseRequest request) {
        Result<File> result;
        try {
            HttpConnection connection = request.createConnection();

            FileDownloadHandler raw = new FileDownloadHandler();
            raw.directory = FileDownloadUtils.getDefaultSaveRootPath(context);
            // getUrl is called again here, after createConnection, so params must not change
            // between the two calls or the name will not match the requested URL.
            raw.fileName = FileDownloadUtils.md5(request.getUrl());
            result = raw;
            raw.parse(connection);
        } catch (Throwable e) {
            result = new FileDownloadHandler();
            result.errorCode = Result.ERROR_REQUEST_FAILED;
            result.error = e;
            result.url = request.url;

            FFAdLogger.e("sendRequest", e);
        }

        return result;
    }

    /**
     * Like requestFile, but saves into the video directory and prunes it first; the cleanup runs
     * before the connection is opened, so a failing cleanup also fails the request.
     */
    public Result<File> requestVideo(BaseRequest request) {
        Result<File> result;
        try {
            CachedFileDownloadHandler raw = new CachedFileDownloadHandler();
            raw.directory = FileDownloadUtils.getVideoSaveRootPath(context);
            raw.fileName = FileDownloadUtils.md5(request.getUrl());
            result = raw;

            SharedPreferences preferences = context.getSharedPreferences("ifeng_value", Context.MODE_PRIVATE);
            long time = System.currentTimeMillis();
            long lastTime = preferences.getLong("lastcleartime", 0);
            // Age-based cleanup runs at most once per 24 hours (86,400,000 ms); with no stored
            // time the default 0 makes the first call run it.
            if (time - lastTime > 24 * 60 * 60 * 1000) {
                int day = preferences.getInt("cleardelay", 7);
                // The timestamp is saved before clearing, so a clear that throws is not retried
                // until the next day.
                preferences.edit().putLong("lastcleartime", time).apply();
                FileDownloadUtils.clearVideoByTime(raw.directory, day);
            }
            // Runs on every call, unlike the daily age-based pass above.
            FileDownloadUtils.clearCache(raw.directory, 10);

            HttpConnection connection = request.createConnection();
            raw.parse(connection);
        } catch (Throwable e) {
            result = new CachedFileDownloadHandler();
            result.errorCode = Result.ERROR_REQUEST_FAILED;
            result.error = e;
            result.url = request.url;

            FFAdLogger.e("sendRequest", e);
        }

        return result;
    }

    public Result<String> getString(String url) {
        return getString(url, null, null);
    }

    public Result<String> getString(String url, Map<String, Object> params) {
        return getString(url, params, null);
    }

    /**
     * Null params or headers are passed through as is; createConnection skips null or empty
     * headers.
     */
    public Result<String> getString(String url, Map<String, Object> params, Map<String, String> headers) {
        GetRequest request = new GetRequest(url, NetworkChecker.getUserAgent(context));
        request.setHeaders(headers);
        request.setParams(params);
        return requestString(request);
    }

    public Result<String> postString(String url, StreamPayload body) {
        return postString(url, body, null, null);
    }

    public Result<String> postString(String url, StreamPayload body, Map<String, Object> params) {
        return postString(url, body, params, null);
    }

    /**
     * Params go into the URL query string through buildQuery, while the body is held by the
     * request separately.
     */
    public Result<String> postString(String url, StreamPayload body, Map<String, Object> params, Map<String, String> headers) {
        PostRequest request = new PostRequest(url, NetworkChecker.getUserAgent(context));
        request.setHeaders(headers);
        request.setParams(params);
        request.setBody(body);
        return requestString(request);
    }

}
