/*
 * Classifies the current connection through ConnectivityManager's active network, counting it only
 * when it is connected. A connecting or absent network therefore makes both isWifi and
 * isMobileNetwork false. It also builds the user agent and a form-encoded query string, with pairs
 * in the map's iteration order.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The kind of network the device is on, and request helpers: the user agent and the query string.
 */
public class NetworkChecker {

    /**
     * The connected active network, or null.
     */
    public static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only TYPE_WIFI counts; other types such as Ethernet make both isWifi and isMobileNetwork
        // false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True on any connection other than Wi-Fi, and with no connection.
     */
    public static boolean isNotWifi(Context context) {
        return !isWifi(context);
    }

    public static String getUserAgent(Context context) {
        // Reads the JVM's http.agent property and falls back to "Android"; the context is not
        // used.
        return System.getProperty("http.agent", "Android");
    }

    /**
     * "k1=v1&k2=v2", keys and values URL-encoded; null or empty params give "". Null values are sent
     * empty.
     */
    public static String toQueryString(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                Object value = entry.getValue();
                // URLEncoder uses form encoding, so a space becomes '+'. For example, {"q": "a b",
                // "n": 2} gives "q=a+b&n=2" when the map iterates in that order.
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java, so this only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
