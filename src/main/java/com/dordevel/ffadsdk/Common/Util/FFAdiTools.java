/*
 * Static helpers the ad SDK uses to describe the device and app in requests, to keep ids and
 * cached answers between runs, and to send result and error reports. Everything persisted goes
 * through prefs(), one private SharedPreferences file, so the OAID, VAID, uid, cache time, cached
 * answers and imp_ counters all share one store and its key names. Reports go through
 * AdRequestHelper.getAsync with no callback passed. Most device getters return "" or 0 on failure
 * rather than throwing; getIP and getLocation return null instead.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.http.AdRequestHelper;
import app.http.NetworkChecker;
import msa.DeviceIdSdk;

/**
 * The SDK's device, app and cache helpers. Values kept between runs live in the prefs "ffadsdk".
 */
public class FFAdiTools {
    /**
     * This is the name of the single prefs file that every persisted value shares. Renaming it
     * would leave values saved under the old name unread.
     */
    private static final String PREFS = "ffadsdk";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Lower-case hex md5 of text; null or empty text gives "".
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with signum 1 treats the 16 digest bytes as a positive number. %032x pads
            // with leading zeros, so the result is always 32 hex characters; for example, a digest
            // starting with byte 0x0a still begins with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Catches the checked exceptions for a missing MD5 algorithm and an unsupported
            // charset.
            return "";
        }
    }

    /**
     * Asks the MSA service for the OAID and VAID and keeps what it answers.
     */
    public static void initMsaSdk(final Context context) {
        // getOaid and getVaid return "" until this listener has run with supported true. An
        // unsupported answer leaves any ids saved earlier in place.
        DeviceIdSdk.requestIds(context, new DeviceIdSdk.Listener() {
            @Override
            public void onIds(boolean supported, String oaid, String vaid) {
                if (supported) {
                    // apply writes to disk in the background, but later reads through prefs see
                    // the new values at once.
                    prefs(context).edit().putString("oaid", oaid).putString("vaid", vaid).apply();
                }
            }
        });
    }

    public static String getOaid(Context context) {
        return prefs(context).getString("oaid", "");
    }

    public static String getVaid(Context context) {
        return prefs(context).getString("vaid", "");
    }

    /**
     * A random id made on first use and kept.
     */
    public static String getUid(Context context) {
        // The null default marks the first call. The new UUID is saved, so later calls, in this
        // run and later runs, return the same id until the app's data is cleared.
        String uid = prefs(context).getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs(context).edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /**
     * Sets the maximum age, in milliseconds, that getAdCache accepts for every key.
     */
    public static void saveCacheTime(Context context, long millis) {
        prefs(context).edit().putLong("cachetime", millis).apply();
    }

    /**
     * The cached answer for key, or null when there is none or it is older than the server's
     * splashCacheTime (default one hour).
     */
    public static String getAdCache(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // A key that was never saved has time 0, so its age is the whole current epoch time and it
        // counts as expired.
        long age = System.currentTimeMillis() - prefs.getLong(key + "_time", 0);
        // Example: with no cachetime saved the limit is 3,600,000 ms. An answer saved 59 minutes
        // ago (3,540,000 ms) is returned, and one saved 61 minutes ago is not. A clock moved
        // backwards gives a negative age, which always passes.
        if (age > prefs.getLong("cachetime", 3600 * 1000L)) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public static void saveAdCache(Context context, String key, String data) {
        // The text and its timestamp go in one edit, so a value saved here always has a matching
        // key_time for getAdCache to check.
        prefs(context).edit().putString(key, data).putLong(key + "_time", System.currentTimeMillis()).apply();
    }

    public static int getPreferencesImp(Context context, String key) {
        // Reads the int stored under "imp_" plus key, or 0 when there is none.
        return prefs(context).getInt("imp_" + key, 0);
    }

    /**
     * Reports an entry's request URL with its result code: 10 loaded, 21 failed.
     */
    public static void dogetRequrl(Context context, String reqUrl, String code, String idx) {
        // code and idx are handed to getAsync as params along with reqUrl. No callback is passed,
        // so the outcome of the report is not seen here.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("idx", idx);
        AdRequestHelper.getAsync(context, reqUrl, params, null);
    }

    public static void configApiErrorReport(Context context, String appId, String adId, int code, String detail, String subCode) {
        // The endpoint comes from FFBuildConfig.reportErrorLog(). code goes in as an int, while
        // the other values are strings.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("adid", adId);
        params.put("code", code);
        params.put("detail", detail);
        params.put("subcode", subCode);
        AdRequestHelper.getAsync(context, FFBuildConfig.reportErrorLog(), params, null);
    }

    /** The texts joined with the separator, as in "a,b,c". */
    public static String componentsJoinedByString(List<String> parts, String separator) {
        // A single item comes back with no separator added.
        return TextUtils.join(separator, parts);
    }

    public static String getApplicationId(Context context) {
        // Returns the same value as getPackageName: the package name of context.
        return context.getPackageName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // loadLabel falls back to the package name when the app has no label. String.valueOf turns
        // the returned CharSequence into a String.
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 requests no extra data. The catch turns NameNotFoundException, or any other
            // failure, into null for both version getters.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getPackageVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Despite its name, this returns versionName, the display version text, rather than the
        // numeric code; it gives "" when that is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getUserAgent(Context context) {
        return NetworkChecker.getUserAgent(context);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDevicePpi(Context context) {
        // densityDpi is the density bucket the system uses, for example 480 for xxhdpi, not the
        // panel's measured ppi.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so request builders can use the value without a null check.
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        try {
            // Any failure is caught and gives "", for example a missing phone-state permission,
            // which makes getDeviceId throw SecurityException.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a missing service is handled here; the operator name comes back exactly as the
        // system reports it.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * The hardware address of the first interface that has one, as aa:bb:…, or "".
     */
    public static String getIDByMAC(Context context) {
        try {
            // Interfaces are checked in the order the system lists them, so that order decides
            // which address is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Skips interfaces that have no hardware address, such as loopback.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // The separator is added only once the builder holds something. %02x prints
                    // each signed byte as two hex digits, so -1 becomes "ff" and 10 becomes "0a".
                    builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            FFAdLogger.w(e.getMessage());
        }
        return "";
    }

    /**
     * The first non-loopback IPv4 address, or null.
     */
    public static String getIP(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte address is IPv4; 16-byte IPv6 addresses are passed over.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            FFAdLogger.w(e.getMessage());
        }
        // This null differs from the "" that most getters here return, so callers must check for
        // it.
        return null;
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 mobile, 3 other.
     */
    public static int getAPNType(Context context) {
        // A null network info is treated as no network and maps to 0.
        NetworkInfo info = NetworkChecker.activeNetwork(context);
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connection type, such as Ethernet or Bluetooth, is reported as 3.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /**
     * The last known location of any provider, or null without one or without the permission.
     */
    public static Location getLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers. The first one with a last known fix
            // wins, however old that fix is.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            FFAdLogger.w(e.getMessage());
        }
        return null;
    }
}
