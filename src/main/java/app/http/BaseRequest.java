/*
 * Describes one HTTP request (URL, query parameters, headers, method, user agent) and turns it
 * into an open HttpConnection. createConnection builds the full URL through getUrl and buildQuery,
 * then applies timeouts, method, user agent and headers in that order. It then hands the
 * connection to the subclass's send to start the request. Fields are public and mutable, so set
 * them all before calling createConnection.
 */
package app.http;

import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.io.IOException;
import java.util.Map;

public abstract class BaseRequest {

    public static class Method {
        public static final String METHOD_GET = "GET";
        public static final String METHOD_POST = "POST";
    }

    public String url;
    public Map<String, String> headers;
    public Map<String, Object> params;
    public String method;
    public String userAgent;

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest(String url, String userAgent) {
        this.url = url;
        this.userAgent = userAgent;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Overwrites both stored maps as a side effect, so later getUrl or createConnection calls use
     * these params and headers.
     */
    public String buildUrl(Map<String, Object> params, Map<String, String> headers) {
        this.headers = headers;
        this.params = params;
        return url.concat(buildQuery());
    }

    /**
     * Any exception is logged, not thrown: the caller gets null if opening failed, otherwise a
     * connection that may be only partly set up.
     */
    public HttpConnection createConnection() {
        HttpConnection connection = null;
        try {
            connection = HttpConnection.open(getUrl());
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod(method);
            applyUserAgent(connection);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    // Entries with an empty key or value are skipped rather than sent.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        connection.setRequestProperty(key, value);
                    }
                }
            }

            send(connection);
        } catch (Exception e) {
            FFAdLogger.e("createConnection failed", e);
        }

        return connection;
    }

    public abstract void send(HttpConnection connection) throws IOException;

    public String getUrl() {
        return url.concat(buildQuery());
    }

    private void applyUserAgent(HttpConnection connection) {
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
    }

    public String buildQuery() {
        String query = NetworkChecker.toQueryString(params);
        if (!TextUtils.isEmpty(query)) {
            if (!url.contains("?")) {
                query = "?".concat(query);
            } else {
                if (!url.endsWith("?") && !url.endsWith("&")) {
                    query = "&".concat(query);
                }
            }
        }
        return query;
    }

}
