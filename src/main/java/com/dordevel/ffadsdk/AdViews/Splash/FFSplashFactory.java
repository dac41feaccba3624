/*
 * Picks which splash ad class to build from the ad type and, for aggregated ads, from the platform
 * string. It then builds that class by reflection from its name under SPLASH_PACKAGE, using a
 * fixed seven-argument public constructor. Only classes present at runtime can be built: a missing
 * class, a missing constructor or a failing constructor is logged as a warning and yields null
 * instead of an exception, so callers must handle null.
 */
package com.dordevel.ffadsdk.AdViews.Splash;

import android.content.Context;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFSplashFactory {

    /**
     * Class names are appended to this prefix; for example, adding ".FFSplashGdtAd" gives the full
     * name com.dordevel.ffadsdk.AdViews.Splash.ad.FFSplashGdtAd.
     */
    public static String SPLASH_PACKAGE = "com.dordevel.ffadsdk.AdViews.Splash.ad";


    public static FFSplashAd getAd(Context context, String appId, String pid, AdData2 adData, int curIndex, FFSplashAdListener listener, ViewGroup vg) {

        FFSplashAd adItem = null;
        // Ad types other than 0, 1 and 2 match no case and return null.
        switch (adData.getAdType()) {
            case 0: //品牌广告

                adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashBrand", context, curIndex, appId, pid, adData, listener, vg);
                break;
            case 1: //聚合广告
                String mp = adData.getSdkInfo().getPlatform();
                // A switch on a null String throws NullPointerException; an unlisted platform name
                // falls through and leaves adItem null.
                switch (mp) {
                    case "UNION_BAIDU":
                        adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashBaiduAd", context, curIndex, appId, pid, adData, listener, vg);
                        break;
                    case "UNION_TOUTIAO":
                        adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashCsjAd", context, curIndex, appId, pid, adData, listener, vg);
                        break;
                    case "UNION_QQ":
                        adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashGdtAd", context, curIndex, appId, pid, adData, listener, vg);
                        break;
                    case "UNION_SIGMOB":
                        adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashSMobAd", context, curIndex, appId, pid, adData, listener, vg);
                        break;
                    case "UNION_INMOBI":
                        adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashInmobiAd", context, curIndex, appId, pid, adData, listener, vg);
                        break;
                }
                break;
            case 2: //DSP广告
                adItem = createSplashAd(SPLASH_PACKAGE + ".FFSplashDspAd", context, curIndex, appId, pid, adData, listener, vg);
                break;
        }
        return adItem;
    }


    /**
     * Note the argument order: curindex comes before appId here, while getAd receives it after
     * adData, and the reflective call below must match the constructor's order.
     */
    public static FFSplashAd createSplashAd(String clazzName, Context context, int curindex, String appId, String pid, AdData2 adData, FFSplashAdListener listener, ViewGroup vg) {
        try {
            Class<?> splashAdClass;
            Constructor<?> splashAdConstructor;
            splashAdClass = Class.forName(clazzName);
            // getConstructor finds only a public constructor with exactly these parameter types in
            // this order; any other signature raises NoSuchMethodException and leads to null.
            splashAdConstructor = splashAdClass.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class, FFSplashAdListener.class, ViewGroup.class);
            return (FFSplashAd) splashAdConstructor.newInstance(context, curindex, appId, pid, adData, listener, vg);
        } catch (ClassNotFoundException exception) {
            FFAdLogger.w(exception.getMessage());
            return null;
        } catch (NoSuchMethodException exception) {
            FFAdLogger.w(exception.getMessage());
            return null;
        } catch (IllegalAccessException exception) {
            FFAdLogger.w(exception.getMessage());
            return null;
        } catch (InstantiationException exception) {
            FFAdLogger.w(exception.getMessage());
            return null;
        } catch (InvocationTargetException exception) {
            FFAdLogger.w(exception.getMessage());
            return null;
        }
    }

}
