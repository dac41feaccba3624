/*
 * Picks and builds the concrete full-screen ad class for a piece of ad data. getAd maps the
 * channel and union name to a class name in the ad subpackage, and createFullScreenAd loads that
 * class by name and calls its six-argument constructor.
 */
package com.dordevel.ffadsdk.AdViews.FullScreenVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFFullScreenFactory {

    /**
     * Package prefix that is joined with a simple class name to form the name passed to
     * Class.forName.
     */
    public static String FULLSCREEN_PACKAGE = "com.dordevel.ffadsdk.AdViews.FullScreenVideo.ad";

    public static FFFullScreenAd getAd(Context context, String appId, String adId, AdData2 adData, int curIndex, FFFullScreenListener fullScreenListener) {
        FFFullScreenAd ad = null;
        int adChannel = adData.getAdChannel();
        // Channels 0 and 2 use the in-house brand player, while channel 1 chooses by union name,
        // for example UNION_SIGMOB gives FFFullScreenSMobAd. Any other channel or unlisted union
        // name leaves ad null.
        switch (adChannel) {
            case 0:
            case 2:
                ad = FFFullScreenFactory.createFullScreenAd(FULLSCREEN_PACKAGE + ".FFFullScreenBrandAd", context, curIndex, appId, adId, adData, fullScreenListener);
                break;
            case 1:
                String mediaType = adData.getUnionInfo().getUnionName();
                switch (mediaType) {
                    case "UNION_BAIDU":
                    case "UNION_TOUTIAO":
                        ad = FFFullScreenFactory.createFullScreenAd(FULLSCREEN_PACKAGE + ".FFFullScreenCsjAd", context, curIndex, appId, adId, adData, fullScreenListener);
                        break;
                    case "UNION_SIGMOB":
                        ad = FFFullScreenFactory.createFullScreenAd(FULLSCREEN_PACKAGE + ".FFFullScreenSMobAd", context, curIndex, appId, adId, adData, fullScreenListener);
                        break;
                    case "UNION_QQ":
                    case "UNION_MOBVISTA":
                        ad = FFFullScreenFactory.createFullScreenAd(FULLSCREEN_PACKAGE + ".FFFullScreenMovistaAd", context, curIndex, appId, adId, adData, fullScreenListener);
                        break;
                }
                break;
        }

        return ad;
    }

    public static FFFullScreenAd createFullScreenAd(String cn, Context context, int curIndex, String appId, String adId, AdData2 adData, FFFullScreenListener fullScreenListener) {
        FFFullScreenAd fullScreenAd = null;
        try {
            Class<?> cls = Class.forName(cn);
            // The subclass must declare a public constructor with exactly these parameter types in
            // this order, matching FFFullScreenAd's constructor, or NoSuchMethodException is
            // thrown.
            Constructor<?> con = cls.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class, FFFullScreenListener.class);
            fullScreenAd = (FFFullScreenAd) con.newInstance(context, curIndex, appId, adId, adData, fullScreenListener);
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
        return fullScreenAd;
    }
}
