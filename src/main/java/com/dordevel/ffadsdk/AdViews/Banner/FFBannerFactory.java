/*
 * Maps an ad's data to a concrete banner class and builds it by reflection. getAd picks a class
 * name under BANNER_PACKAGE from the source type and, for union ads, the channel, then
 * createBannerAd loads and constructs it; any unmatched case or reflection failure gives null,
 * which callers must handle.
 */
package com.dordevel.ffadsdk.AdViews.Banner;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFBannerFactory {

    public static String BANNER_PACKAGE = "com.dordevel.ffadsdk.AdViews.Banner.ad";

    /**
     * Creates a banner class by name through reflection. The class needs a public constructor
     * taking exactly (Context, int, String, String, AdData2, FFBannerListener). Any reflection
     * failure is logged as a warning and yields null.
     */
    public static FFBannerAd createBannerAd(String className, Context context, int index, String sdkSn, String adId, AdData2 adData, FFBannerListener listener) {

        try {
            // The parameter list must match the subclass constructor exactly, with primitive int
            // for the index; getAd passes appId in the slot named sdkSn. A class that loads but is
            // not an FFBannerAd throws ClassCastException at the cast, which none of the catches
            // handle.
            Constructor con = Class.forName(className).getConstructor(new Class[]{Context.class, int.class, String.class, String.class, AdData2.class, FFBannerListener.class});
            return (FFBannerAd) con.newInstance(context, index, sdkSn, adId, adData, listener);
        } catch (ClassNotFoundException e) {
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

    public static FFBannerAd getAd(Context context, String appId, String adId, AdData2 adData, int curIndex, FFBannerListener listener) {
        // Source type 0 builds the brand class, 1 chooses by union channel, and 2 builds the Dsp
        // class; any other value falls through to null.
        switch (adData.getSourceType()) {
            case 0:
                //自家的广告
                return createBannerAd(BANNER_PACKAGE + ".FFBannerBrandAd", context, curIndex, appId, adId, adData, listener);
            case 1:
                //第三方联盟广告
                switch (adData.getUnionInfo().getChannel()) {
                    case "UNION_BAIDU":
                        return createBannerAd(BANNER_PACKAGE + ".FFBannerBaiduAd", context, curIndex, appId, adId, adData, listener);
                    case "UNION_QQ":
                        return createBannerAd(BANNER_PACKAGE + ".FFBannerGdtAd", context, curIndex, appId, adId, adData, listener);
                    case "UNION_TOUTIAO":
                        return createBannerAd(BANNER_PACKAGE + ".FFBannerCsjAd", context, curIndex, appId, adId, adData, listener);
                    default:
                        //未找到渠道，直接返回
                        return null;
                }
            case 2:
                return createBannerAd(BANNER_PACKAGE + ".FFBannerDspAd", context, curIndex, appId, adId, adData, listener);
        }
        return null;
    }


}
