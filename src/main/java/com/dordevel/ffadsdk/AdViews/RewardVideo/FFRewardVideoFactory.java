/*
 * Maps ad data to a reward video class name and creates it by reflection, so only implementations
 * present at run time are used. getAd picks the class from data.getType() and, for type 1, from
 * the union name. createRewardVideoAd loads that class, calls its six-argument constructor and
 * returns null on any handled failure.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFRewardVideoFactory {
    /**
     * Package prefix that every class name below is appended to.
     */
    public static String REWARDVIDEO_PACKAGE = "com.dordevel.ffadsdk.AdViews.RewardVideo.ad";

    public static FFRewardVideoAd getAd(Context context, String appID, String adId, AdData2 data, int platform, FFRewardVideoListener listener) {
        FFRewardVideoAd ad = null;
        // Types 0 and 2 both use the brand ad class; any other type returns null.
        switch (data.getType()) {
            case 0:
            case 2:
                ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoBrandAd", context, platform, appID, adId, data, listener);
                break;
            case 1:
                // For example, a union name of UNION_QQ resolves to REWARDVIDEO_PACKAGE +
                // ".FFRewardVideoGdtAd"; a name not listed leaves ad null.
                switch (data.getUnionInfo().getUnionName()) {
                    case "UNION_BAIDU":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoBaiduAd", context, platform, appID, adId, data, listener);
                        break;
                    case "UNION_TOUTIAO":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoCsjAd", context, platform, appID, adId, data, listener);
                        break;
                    case "UNION_QQ":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoGdtAd", context, platform, appID, adId, data, listener);
                        break;
                    case "UNION_SIGMOB":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoSMobAd", context, platform, appID, adId, data, listener);
                        break;
                    case "UNION_MOBVISTA":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoMvistaAd", context, platform, appID, adId, data, listener);
                        break;
                    case "UNION_INMOBI":
                        ad = createRewardVideoAd(REWARDVIDEO_PACKAGE + ".FFRewardVideoInmobiAd", context, platform, appID, adId, data, listener);
                        break;
                }
                break;
        }
        return ad;
    }

    public static FFRewardVideoAd createRewardVideoAd(String name, Context context, int platform, String appID, String adId, AdData2 data, FFRewardVideoListener listener) {
        FFRewardVideoAd ad = null;
        try {
            Class<?> adClass = Class.forName(name);
            // The target class needs a public constructor with exactly these parameter types,
            // matching FFRewardVideoAd's own constructor; getConstructor finds public constructors
            // only.
            Constructor<?> construct = adClass.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class, FFRewardVideoListener.class);
            ad = (FFRewardVideoAd) (construct.newInstance(context, platform, appID, adId, data, listener));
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
        return ad;
    }

}
