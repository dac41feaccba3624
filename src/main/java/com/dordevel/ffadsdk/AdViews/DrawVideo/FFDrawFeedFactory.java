/*
 * Turns ad data into a draw feed ad by mapping its SDK code to a class name in DRAWFEED_PACKAGE
 * and creating that class by reflection. getAd returns null for any source type other than 1 and
 * for unknown SDK codes. Through createDrawFeedAd it also returns null for any reflection failure,
 * which is only logged as a warning.
 */
package com.dordevel.ffadsdk.AdViews.DrawVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFDrawFeedFactory {
    public static String DRAWFEED_PACKAGE = "com.dordevel.ffadsdk.AdViews.DrawVideo.ad";

    public static FFDrawFeedAd getAd(Context context, String appId, String adId, AdData2 adData, int layoutId, FFDrawFeedListener listener) {
        // For example, source type 1 with SDK code UNION_TOUTIAO gives the class name
        // DRAWFEED_PACKAGE + ".FFDrawFeedCsjAd".
        if(adData.getSourceType() == 1) {
            String sdkCode = adData.getSdkInfo().getSdkCode();
            switch (sdkCode){
                case "UNION_TOUTIAO":
                    return createDrawFeedAd(DRAWFEED_PACKAGE + ".FFDrawFeedCsjAd", context, layoutId, appId, adId, adData, listener);
            }
        }

        return null;
    }

    public static FFDrawFeedAd createDrawFeedAd(String className, Context context, int layoutId, String appId, String adId, AdData2 adData, FFDrawFeedListener listener) {
        try{
            @SuppressWarnings("unchecked")
            Class<FFDrawFeedAd> cl = (Class<FFDrawFeedAd>) Class.forName(className);
            // The target class needs a public constructor taking exactly Context, int, String,
            // String, AdData2 and FFDrawFeedListener in that order; getAd's arguments are
            // reordered to match it.
            Constructor<FFDrawFeedAd> c = cl.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class, FFDrawFeedListener.class);

            return (FFDrawFeedAd) c.newInstance(context, layoutId, appId, adId, adData, listener);
        }catch (ClassNotFoundException e){
            FFAdLogger.w(e.getMessage());
        }catch (NoSuchMethodException e){
            FFAdLogger.w(e.getMessage());
        }catch (IllegalAccessException e){
            FFAdLogger.w(e.getMessage());
        }catch (InstantiationException e){
            FFAdLogger.w(e.getMessage());
        }catch (InvocationTargetException e){
            FFAdLogger.w(e.getMessage());
        }

        return null;
    }
}
