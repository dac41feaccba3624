/*
 * Picks and instantiates, by reflection, the stick-video ad class for one ad data entry. getAd
 * turns the ad type, and for type 1 also the union name, into a class name inside
 * STICKVIDEO_PACKAGE. createStickVideoAd loads that class and calls its six-argument constructor.
 * Each of the five caught reflection failures is logged and yields null instead of an exception.
 */
package com.dordevel.ffadsdk.AdViews.StickVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFStickVideoFactory {
    /**
     * Prefix of every class name built below, so each ad class must be in this package.
     */
    public static String STICKVIDEO_PACKAGE = "com.dordevel.ffadsdk.AdViews.StickVideo.ad";

    public static FFStickVideoAd createStickVideoAd(String className, Context context, int curIndex,
                                                    String appid, String adid, AdData2 adData, FFStickVideoListener stickListener) {
        FFStickVideoAd ffStickVideoAd = null;

        try {
            // A missing class raises ClassNotFoundException, which is caught below.
            Class<?> classType = Class.forName(className);

            // The constructor must be public and take exactly (Context, int, String, String,
            // AdData2, FFStickVideoListener); any other parameter list raises
            // NoSuchMethodException.
            Constructor<?> constructor =
                    classType.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class, FFStickVideoListener.class);

            ffStickVideoAd = (FFStickVideoAd) constructor.newInstance(context, curIndex, appid, adid, adData, stickListener);


        } catch (ClassNotFoundException e) {
            FFAdLogger.w(e.getMessage());
        } catch (NoSuchMethodException e) {
            FFAdLogger.w(e.getMessage());
        } catch (IllegalAccessException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InstantiationException e) {
            FFAdLogger.w(e.getMessage());
        } catch (InvocationTargetException e) {
            // An exception thrown inside the ad's constructor arrives here wrapped, and only its
            // message is logged.
            FFAdLogger.w(e.getMessage());
        }
        return ffStickVideoAd;
    }

    public static FFStickVideoAd getAd(Context context, String appid, String adid, AdData2 adData, int curIndex, FFStickVideoListener stickListener) {
        FFStickVideoAd ffStickVideoAd = null;
        // Types 0 and 2 map to one class each whatever the union. Type 1 depends on the union
        // name, and any other type returns null.
        int tag = adData.getAdType();
        switch (tag) {
            case 1:
                String className = null;
                // A union name outside the three cases leaves className null, so null is returned
                // without any reflection. Because this is a switch on a String, a null union name
                // throws NullPointerException.
                switch (adData.getUnion().getUnionName()) {
                    case "UNION_QQ":
                        className = STICKVIDEO_PACKAGE + ".FFStickVideoGdtAd";
                        break;
                    case "UNION_BAIDU":
                        className = STICKVIDEO_PACKAGE + ".FFStickVideoBaiduAd";
                        break;
                    case "UNION_TOUTIAO":
                        className = STICKVIDEO_PACKAGE + ".FFStickVieoCsjAd";
                        break;
                }

                ffStickVideoAd = className != null ? createStickVideoAd(className, context, curIndex, appid, adid,
                        adData, stickListener) : null;
                break;
            case 0:
                ffStickVideoAd = createStickVideoAd(STICKVIDEO_PACKAGE + ".FFStickVideoBrandAd", context, curIndex, appid, adid, adData, stickListener);
                break;
            case 2:
                ffStickVideoAd = createStickVideoAd(STICKVIDEO_PACKAGE + ".FFStickVideoDspAd", context, curIndex, appid, adid, adData, stickListener);
                break;
        }
        return ffStickVideoAd;
    }

}
