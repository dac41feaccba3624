/*
 * Builds the provider-specific FFNativeExpressAd for one ad configuration by reflection. getAd
 * picks a class name from adData's source type and, for union ads, from the union source string.
 * createNativeExpressAd then loads that class from NATIVEEXPRESS_PACKAGE and calls its
 * six-argument constructor. A reflection failure is logged as a warning and returns null, and an
 * unmatched source also returns null, so callers must handle a null result.
 */
package com.dordevel.ffadsdk.AdViews.NativeExpress;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFNaTiveExpressFactory {

    /**
     * Joined with a simple class name to form the fully qualified name passed to Class.forName.
     */
    public static String NATIVEEXPRESS_PACKAGE = "com.dordevel.ffadsdk.AdViews.NativeExpress.ad";

    /**
     * The named class must declare a public constructor taking exactly (Context, int, String,
     * String, AdData2, FFNativeExpressListener) in that order, because getConstructor matches
     * public constructors by exact parameter types.
     */
    public static FFNativeExpressAd createNativeExpressAd(String className,
                                                          Context context, int position, String appId, String adId,
                                                          AdData2 adData, FFNativeExpressListener splashListener) {
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> con = cls.getConstructor(Context.class, int.class,String.class,String.class,AdData2.class, FFNativeExpressListener.class);
            // The cast assumes the loaded class extends FFNativeExpressAd; each call constructs a
            // new object.
            return (FFNativeExpressAd) con.newInstance(context, position,appId,adId,adData ,splashListener);
        } catch (ClassNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InstantiationException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            // InvocationTargetException means the constructor itself threw. Only its message is
            // logged, and the method falls through to return null.
            FFAdLogger.w(e.getMessage());
        }
        return null;
    }

    public static FFNativeExpressAd getAd(Context context,
                                         String appId,
                                         String adId,
                                         AdData2 adData,
                                         int position,
                                         FFNativeExpressListener splashListener) {
        FFNativeExpressAd splashAd = null;

        // Source type 0 selects the brand class, 1 selects by union source, and 2 selects the DSP
        // class; any other value leaves the result null.
        switch (adData.getSourceType()) {

            case 0:
                splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressBrandAd", context, position,appId,adId, adData, splashListener);
                break;

            case 1:
                // The union source must equal one of these four strings exactly; for example
                // "UNION_QQ" yields NATIVEEXPRESS_PACKAGE + ".FFNativeExpressGdtAd". An unlisted
                // string falls out of the switch with null, and a null string makes the switch
                // throw NullPointerException.
                switch (adData.getUnion().getSource()){
                    case "UNION_INMOBI":
                        splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressInmobiAd", context, position,appId,adId, adData, splashListener);
                        break;

                    case "UNION_QQ":
                        splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressGdtAd", context, position,appId,adId, adData, splashListener);
                        break;

                    case "UNION_TOUTIAO":
                        splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressCsjAd", context, position,appId,adId, adData, splashListener);
                        break;

                    case "UNION_BAIDU":
                        splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressBaiduAd", context, position,appId,adId, adData, splashListener);
                        break;
                }
                break;

            case 2:
                splashAd = createNativeExpressAd(NATIVEEXPRESS_PACKAGE + ".FFNativeExpressDspAd", context, position,appId,adId, adData, splashListener);
                break;
        }
        return splashAd;
    }

}
