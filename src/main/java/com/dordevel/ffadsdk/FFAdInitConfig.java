/*
 * Sets up the ad SDK at startup and keeps track of which ad network adapters can be used. init()
 * starts the MSA SDK, then regsdk() builds a first platform list from manifest meta-data,
 * publishes it through buildParam() and requests the server configuration. The server's reply
 * saves the splash cache time and cuts the list down to the networks that the server names and
 * that start by reflection. All state sits in static fields shared by every caller, so the HTTP
 * callbacks can replace supportPlatforms after init returns.
 */
package com.dordevel.ffadsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dordevel.ffadsdk.Common.Constants.FFAdConstants;
import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdLogger;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.http.AdRequestHelper;

import callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FFAdInitConfig {
    /**
     * Starts as true until setDebug changes it.
     */
    public static boolean debug = true;
    // Set when this app's package name appears in the remote block list
    public static boolean c = false;
    public static String mAppId;
    public static boolean isTest = false;
    public static String channel;
    public static boolean isInit = false;
    /**
     * Null until loadSupportPlatform runs, and isSupportPlatform reports false in that case. It
     * holds values from s_platforms and is later replaced by the list that initPlatforms builds.
     */
    public static List<String> supportPlatforms;
    /**
     * The order matters: initPlatforms adds entries by index, so index 0 must stay Baidu, 3 Sigmob
     * and so on, matching its switch cases.
     */
    public static final String[] s_platforms = {FFAdConstants.PLATFORM_BAIDU, FFAdConstants.PLATFORM_CSJ,
            FFAdConstants.PLATFORM_GDT, FFAdConstants.PLATFORM_SIGMOB, FFAdConstants.PLATFORM_MOBVISTA, FFAdConstants.PLATFORM_INMOBI};

    /**
     * Calls the static setSupportHttps(boolean) of the Baidu adapter through reflection, so a
     * build without that class still runs. It returns true only when the call finishes, and
     * loadSupportPlatform uses that result as a check that Baidu is present.
     */
    public static boolean setBaiduHttpsSupport(boolean supportHttps) {
        try {
            Class<?> configClass = Class.forName("com.dordevel.ffadsdk.AdViews.ffbaidu.FFBaiduConfig");
            Method init = configClass.getMethod("setSupportHttps", new Class[]{Boolean.TYPE});
            // The null receiver works because the target method is static.
            init.invoke(null, supportHttps);
            return true;
        } catch (ClassNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            FFAdLogger.w(e.getMessage());
        }
        // Each reflective failure is logged as a warning and ends here, so callers see only false.
        return false;
    }

    /**
     * Sigmob gets its own reflective call because its init takes an app key as well as the app id.
     */
    public static boolean initSigmob(Context context, String appId, String appKey) {
        try {
            Class<?> configClass = Class.forName("com.dordevel.ffadsdk.AdViews.ffsigmob.FFSigmobConfig");
            Method init = configClass.getMethod("init", new Class[]{Context.class, String.class, String.class});
            init.invoke(null, context, appId, appKey);
            return true;
        } catch (ClassNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            FFAdLogger.w(e.getMessage());
        }
        return false;
    }

    /**
     * The platform is a suffix under the AdViews package. For example, "ffcsj.FFCsjConfig" loads
     * com.dordevel.ffadsdk.AdViews.ffcsj.FFCsjConfig and calls its static init(Context, String).
     */
    public static boolean initPlatform(Context context, String platform, String appId) {
        try {
            Class<?> configClass = Class.forName("com.dordevel.ffadsdk.AdViews." + platform);
            Method init = configClass.getMethod("init", new Class[]{Context.class, String.class});
            init.invoke(null, context, appId);
            return true;
        } catch (ClassNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            FFAdLogger.w(e.getMessage());
        }
        return false;
    }


    /**
     * Fetches a JSON document whose "packageName" array lists app ids, and sets c when this app's
     * id is among them. The result arrives asynchronously, so c can still be false right after
     * init returns.
     */
    public static void checkAppIsInBlackList(final Context context) {
        AdRequestHelper.getWithParams(
                context,
                "https://cdn.example/cl/app.json",
                null,
                new HttpCallback<String>() {
                    @Override
                    public void onFinish(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.optJSONArray("packageName");
                            // An empty array leaves c unchanged. A missing key or an unparsable
                            // body fails inside the try and also leaves it unchanged.
                            if (array.length() <= 0) {
                                return;
                            }
                            String packageName = FFAdiTools.getApplicationId(context);
                            for (int i = 0; i < array.length(); i++) {
                                if (array.getString(i).equals(packageName)) {
                                    // The shown code only ever sets c to true, so once it matches
                                    // it stays set for the process.
                                    c = true;
                                    return;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                }
        );
    }

    /**
     * Only entries whose unionId is already in supportPlatforms are started. Those that start
     * succeed are collected into a fresh list.
     */
    public static void initPlatforms(Context context, JSONArray unionList) {
        if (unionList == null)
            return;
        int len = unionList.length();
        List<String> platforms = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject jsonObject = unionList.getJSONObject(i);
                // A missing unionId or allianceAppId throws JSONException. The catch below logs it
                // and moves on to the next entry, while the key uses optString and becomes an
                // empty string when absent.
                String unionId = jsonObject.getString("unionId");
                String appId = jsonObject.getString("allianceAppId");
                String appKey = jsonObject.optString("allianceAppKey");
                if (!isSupportPlatform(unionId))
                    continue;
                switch (unionId) {
                    case FFAdConstants.PLATFORM_BAIDU:
                        try {
                            if (initPlatform(context, "ffbaidu.FFBaiduConfig", appId))
                                platforms.add(s_platforms[0]);
                        } catch (Exception e) {
                            FFAdLogger.e("initBaidu", e);
                        }
                        break;
                    case FFAdConstants.PLATFORM_CSJ:
                        try {
                            if (initPlatform(context, "ffcsj.FFCsjConfig", appId))
                                platforms.add(s_platforms[1]);
                        } catch (Exception e) {
                            FFAdLogger.e("initCsj", e);
                        }
                        break;
                    case FFAdConstants.PLATFORM_GDT:
                        try {
                            if (initPlatform(context, "ffgdt.FFGdtConfig", appId))
                                platforms.add(s_platforms[2]);
                        } catch (Exception e) {
                            FFAdLogger.e("initGdt", e);
                        }
                        break;
                    case FFAdConstants.PLATFORM_SIGMOB:
                        try {
                            if (initSigmob(context, appId, appKey))
                                platforms.add(s_platforms[3]);
                        } catch (Exception e) {
                            FFAdLogger.e("initSigmob", e);
                        }
                        break;
                    case FFAdConstants.PLATFORM_MOBVISTA:
                        try {
                            if (initPlatform(context, "ffmobvista.FFMobvistaConfig", appId))
                                platforms.add(s_platforms[4]);
                        } catch (Exception e) {
                            FFAdLogger.e("initMobvista", e);
                        }
                        break;
                    case FFAdConstants.PLATFORM_INMOBI:
                        try {
                            if (initPlatform(context, "ffinmobi.FFInmobiConfig", appId))
                                platforms.add(s_platforms[5]);
                        } catch (Exception e) {
                            FFAdLogger.e("initInmobi", e);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty server list replaces the manifest list. For example, if the manifest allows
        // Baidu, CSJ and GDT, and the server sends CSJ and GDT but the GDT class is missing, the
        // result is [CSJ]. An empty list keeps the manifest result.
        if (len > 0)
            supportPlatforms = platforms;
    }

    public static void init(Context context, String appId) {
       init(context, appId,null);
    }

    public static void init(Context context, String appId, String channel) {
        try {
            // Throwable is caught so that a missing MSA library, which can surface as an Error,
            // does not stop registration.
            FFAdiTools.initMsaSdk(context);
        } catch (Throwable e) {
            FFAdLogger.e("initMsaSdk:" + e.getMessage());
        }
        FFAdInitConfig.regsdk(context, appId);
        FFAdInitConfig.checkAppIsInBlackList(context);
        // The channel is assigned after regsdk, so code that calls getChannel() during the
        // synchronous part of regsdk sees the previous value, which is null on the first call.
        FFAdInitConfig.channel = channel;
    }

    public static void saveConfig(Context context, JSONObject cfg) {
        if (cfg == null)
            return;
        // The server value is in seconds and defaults to 3600. For example, a missing key saves
        // 3,600,000 ms and 120 saves 120,000 ms.
        long cacheTime = cfg.optLong("splashCacheTime", 3600) * 1000;
        FFAdiTools.saveCacheTime(context, cacheTime);
    }

    /**
     * Joins supportPlatforms with commas and drops the last comma, so a two-item list gives "A,B"
     * and an empty list gives "". It reads supportPlatforms directly, so it must run after
     * loadSupportPlatform has created the list.
     */
    public static void buildParam() {
        StringBuilder builder = new StringBuilder();
        for (String it :
                supportPlatforms) {
            builder.append(it);
            builder.append(",");
        }
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        FFBuildConfig.setSupportPlatform(builder.toString());
    }

    /**
     * The order matters: the manifest list is loaded and published first, so ads can see a
     * platform list at once. The asynchronous config reply then narrows it and calls buildParam
     * again. isInit becomes true before the server has answered.
     */
    public static void regsdk(final Context context, String appId) {
        mAppId = appId;
        loadSupportPlatform(context);
        isInit = true;
        buildParam();

        AdRequestHelper.fetchAppConfig(
                context,
                FFBuildConfig.registerUrl(),
                appId,
                new HttpCallback<JSONObject>() {
                    @Override
                    public void onFinish(JSONObject response) {
                        try {
                            JSONObject body = response.getJSONObject("data");
                            JSONObject cfg = body.optJSONObject("config");
                            saveConfig(context, cfg);
                            // unionList is required, so if it is missing the cached time is still
                            // saved but the platform list stays as the manifest built it.
                            JSONArray unionList = body.getJSONArray("unionList");
                            initPlatforms(context, unionList);
                            buildParam();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FFAdLogger.e("doSdkRegister", e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        FFAdLogger.e("doSdkRegister", e);
                    }
                }
        );
        // The null callback means the device-info post is sent without this class handling its
        // outcome.
        AdRequestHelper.postDeviceInfo(
                context,
                FFBuildConfig.RegBaseUrl(),
                appId,
                null);
    }

    /**
     * Rebuilds supportPlatforms from scratch. A platform is included when the meta-data key
     * "ffsdk_platform" plus its constant holds a non-empty value, and a null ApplicationInfo
     * includes all six.
     */
    public static void loadSupportPlatform(Context context) {
        supportPlatforms = new ArrayList<>();
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            for (int i = 0; i < s_platforms.length; i++) {
                if (applicationInfo == null) {
                    supportPlatforms.add(s_platforms[i]);
                    continue;
                }
                // A manifest without meta-data names no platform.
                String appID = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("ffsdk_platform" + s_platforms[i]);
                if (null != appID && !appID.isEmpty()) {
                    supportPlatforms.add(s_platforms[i]);
                    FFAdLogger.d("platform" + s_platforms[i] + ":" + appID);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        }
        // Baidu stays only if the reflective HTTPS setup succeeds, so a manifest entry without the
        // Baidu adapter class is dropped here.
        if (isSupportPlatform(s_platforms[0])) {
            boolean ret = setBaiduHttpsSupport(true);
            if (!ret) {
                supportPlatforms.remove(s_platforms[0]);
            }
        }
    }

    public static String getmAppId() {
        return mAppId;
    }

    public static boolean isSupportPlatform(String platform) {
        if (supportPlatforms == null)
            return false;
        return supportPlatforms.contains(platform);
    }

    public static boolean isInit() {
        return isInit;
    }

    public static boolean isC() {
        return c;
    }

    public static void setDebug(boolean debug) {
        FFAdInitConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getChannel() {
        return channel;
    }
}
