/*
 * Picks and builds the native ad item for an AdData2 by reflection. getAd maps getBType() to a
 * simple class name, and for type 1 it also uses the union name and adapter name. createNativeAd
 * then loads NATIVE_PACKAGE plus that name and calls its six-argument constructor. A class absent
 * at runtime, an unknown type and every reflective failure all yield null, so callers must handle
 * a null item.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import android.content.Context;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ad.data.AdData2;

public class FFNativeFactory {

    /**
     * Each class name is this prefix, a dot and a simple name; the field is public and not final,
     * so assigning it redirects every later lookup.
     */
    public static String NATIVE_PACKAGE = "com.dordevel.ffadsdk.AdViews.Native.ad";

    //业务类型 0：品牌，1：联盟，2：DSP
    public static FFNativeAd getAd(Context context, String app_id, String PosID, AdData2 mAdSdkData,
                            int curIndex, FFNativeLoadListener loadListener, boolean hasGdtRenderAuth) {

        // A bType outside 0 to 2 matches no case and getAd returns null.
        int bType = mAdSdkData.getBType();

        FFNativeAd ffNativeAd = null;

        switch (bType) {

            case 0:

                ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeBrandAd", context,
                        curIndex, app_id, PosID,mAdSdkData, loadListener);
                break;

            case 1:

                // An unlisted union name leaves the inner switch with ffNativeAd still null, and
                // the outer break returns that null.
                switch (mAdSdkData.getUnionInfo().getUnionName()) {

                    case "UNION_TOUTIAO":

                        // Adapter names are matched exactly; any other adapter name selects the
                        // non-express variant FFNativeCsjAd.
                        if (mAdSdkData.getUnionInfo().getAdapterName().equals("UNION_TOUTIAO_TEMP")) {

                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeExpressCsjAd", context, curIndex,
                                    app_id, PosID, mAdSdkData, loadListener);

                        } else {
                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeCsjAd", context,
                                    curIndex, app_id, PosID, mAdSdkData, loadListener);
                        }

                        break;

                    case "UNION_QQ":

                        // For example, adapter "UNION_QQ_RENDER1" gives
                        // com.dordevel.ffadsdk.AdViews.Native.ad.FFNativeOldGdtAd, "UNION_QQ_TEMP"
                        // gives FFNativeExpressGdtAd, and anything else gives FFNativeGdtAd.
                        if (mAdSdkData.getUnionInfo().getAdapterName().equals("UNION_QQ_TEMP")) {
                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeExpressGdtAd", context, curIndex,
                                    app_id, PosID, mAdSdkData, loadListener);
                        } else if (mAdSdkData.getUnionInfo().getAdapterName().equals("UNION_QQ_RENDER1")) {
                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeOldGdtAd", context, curIndex,
                                    app_id, PosID, mAdSdkData, loadListener);
                        } else {
                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeGdtAd", context, curIndex,
                                    app_id, PosID, mAdSdkData, loadListener);
                        }
                        break;

                    case "UNION_BAIDU":

                        // Three Baidu variants: "UNION_BAIDU_INTE_OPT" gives the smart class,
                        // "UNION_BAIDU_TEMP" the express class, and any other adapter name the
                        // plain FFNativeBaiduAd.
                        if (mAdSdkData.getUnionInfo().getAdapterName().equals("UNION_BAIDU_INTE_OPT")) {

                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeSmartBaiduAd", context,
                                    curIndex, app_id, PosID, mAdSdkData, loadListener);

                        }  else if (mAdSdkData.getUnionInfo().getAdapterName().equals("UNION_BAIDU_TEMP")) {

                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeExpressBaiduAd", context,
                                    curIndex, app_id, PosID, mAdSdkData, loadListener);
                        } else {
                            ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeBaiduAd", context, curIndex,
                                    app_id, PosID, mAdSdkData, loadListener);
                        }

                        break;
                }
                break;

            case 2:

                ffNativeAd = createNativeAd(NATIVE_PACKAGE + ".FFNativeDspAd", context,
                        curIndex, app_id, PosID, mAdSdkData, loadListener);
                break;
        }

        return ffNativeAd;
    }

    public static FFNativeAd createNativeAd(String className, Context context, int curIndex,
                                             String app_id, String PosID, AdData2 mAdSdkData, FFNativeLoadListener loadListener) {

        FFNativeAd ffNativeAd = null;

        try {
            Class<?> dspNativeAd = Class.forName(className);
            // getConstructor finds only a public constructor whose parameters match exactly, in
            // the order FFNativeAd's own constructor takes them. A class lacking it fails with
            // NoSuchMethodException.
            Constructor dspConstructor = dspNativeAd.getConstructor(Context.class, int.class, String.class, String.class, AdData2.class,
                    FFNativeLoadListener.class);
            // The arguments are passed in the same order as the parameter types above; context
            // comes first and the load listener last.
            ffNativeAd = (FFNativeAd) dspConstructor.newInstance(context, curIndex, app_id, PosID, mAdSdkData, loadListener);

        } catch (ClassNotFoundException e) {
            // Each caught exception is logged by its message and leaves the result null. An
            // exception thrown inside the constructor arrives wrapped as
            // InvocationTargetException.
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
        return ffNativeAd;
    }
}
