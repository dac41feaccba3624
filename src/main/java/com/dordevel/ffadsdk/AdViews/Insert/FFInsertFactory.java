/*
 * Maps an ad's type and union platform to a concrete FFInsertAd subclass and builds it by
 * reflection. getAd chooses the class name under INSERT_PACKAGE, and createDrawFeedAd loads that
 * class by name and calls its six-argument constructor, so a platform class missing at runtime
 * yields null instead of a link failure.
 */
package com.dordevel.ffadsdk.AdViews.Insert;

import android.content.Context;

import ad.data.AdData2;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class FFInsertFactory {

    public static String INSERT_PACKAGE = "com.dordevel.ffadsdk.AdViews.Insert.ad";

    public static FFInsertAd createDrawFeedAd(String className, Context context, int sn, String appId, String adId, AdData2 adData, FFInsertListener insertListener) {
        try {
            Class<?> c = Class.forName(className);
            // The subclass must declare a public constructor with exactly this parameter list in
            // this order; FFInsertBaiduAd, FFInsertBrandAd and FFInsertCsjAd do.
            Constructor<?> constructor = c.getConstructor(
                    Context.class,
                    int.class,
                    String.class,
                    String.class,
                    AdData2.class,
                    FFInsertListener.class);
            return (FFInsertAd) constructor.newInstance(
                    context,
                    sn,
                    appId,
                    adId,
                    adData,
                    insertListener);
        } catch (ClassNotFoundException e) {
            // Each of these reflective failures is logged as a warning and falls through to return
            // null, which the caller receives as no ad.
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InstantiationException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            FFAdLogger.w(e.getMessage());
        }
        return null;
    }

    public static FFInsertAd getAd(Context context, String appId, String adId, AdData2 adData, int curIndex, FFInsertListener insertListener) {
        int adType = adData.getAdType();
        // Type 1 dispatches on the union platform, for example UNION_TOUTIAO gives
        // com.dordevel.ffadsdk.AdViews.Insert.ad.FFInsertCsjAd; type 0 gives the brand class and
        // type 2 the DSP class.
        switch (adType) {
            case 1:
                String platKey = adData.getUnionData().getPlatform();
                switch (platKey) {
                    case "UNION_QQ":
                        return createDrawFeedAd(INSERT_PACKAGE + ".FFInsertGdtAd", context, curIndex, appId, adId, adData, insertListener);
                    case "UNION_TOUTIAO":
                        return createDrawFeedAd(INSERT_PACKAGE + ".FFInsertCsjAd", context, curIndex, appId, adId, adData, insertListener);
                    case "UNION_BAIDU":
                        return createDrawFeedAd(INSERT_PACKAGE + ".FFInsertBaiduAd", context, curIndex, appId, adId, adData, insertListener);
                }
                // An unlisted platform leaves the switch and, like an unlisted ad type, returns
                // null.
                break;
            case 0:
                return createDrawFeedAd(INSERT_PACKAGE + ".FFInsertBrandAd", context, curIndex, appId, adId, adData, insertListener);
            case 2:
                return createDrawFeedAd(INSERT_PACKAGE + ".FFInsertDspAd", context, curIndex, appId, adId, adData, insertListener);
        }
        return null;
    }
}
