/*
 * Copies the ad-strategy settings fetched at startup into the shared ApiConfig. The raw onSuccess
 * casts its argument to AdvStrategyBean and forwards it to the typed overload, while the accept
 * and failure callbacks fall back to CallbackDefaults. Each string field is turned into a boolean
 * or a number, or passed through unchanged. The setters run one after another, so a parse failure
 * part-way leaves the earlier settings updated and the later ones at their old values.
 */
package com.zenvirel.free.ireader.main;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.bean.AdvStrategyBean;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger2;

import callback.CallbackDefaults;
import callback.ApiCallback;

public final class StrategyLoadCallback<T> implements ApiCallback {
    public static final StrategyLoadCallback INSTANCE = new StrategyLoadCallback();

    @Override
    public void onAccept(Object obj, Object obj2) throws Exception {
        CallbackDefaults.onAccept(this, obj, obj2);
    }

    @Override
    public void onAcceptError(Object obj, Throwable th) throws Exception {
        CallbackDefaults.onAcceptError(this, obj, th);
    }

    @Override
    public void onFailure(Throwable th) {
        CallbackDefaults.onFailure(this, th);
    }

    @Override
    public void onSuccess(Object obj) {
        onSuccess((AdvStrategyBean) obj);
    }

    /**
     * A null bean only gets as far as the log line, then throws at the first getter before any
     * setting changes.
     */
    public final void onSuccess(AdvStrategyBean advStrategyBean) {
        Logger2.debug("advStrategyBean.toString(): " + advStrategyBean);
        // A switch is true only for the exact string "1"; "0", "true", null or any other value
        // gives false, and areEqual compares null without throwing.
        ApiConfig.INSTANCE.setStrategy_ad_open(Intrinsics.areEqual("1", advStrategyBean.getSTRATEGY_AD_OPEN()));
        // The server sends seconds, stored here as milliseconds, so "30" becomes 30000. A null,
        // empty or non-numeric string makes parseLong throw NumberFormatException.
        ApiConfig.INSTANCE.setStrategyAdChapterEndIntv(Long.parseLong(advStrategyBean.getSTRATEGY_AD_CHAPTER_END_INTV()) * 1000);
        // Values like this one are passed through exactly as the bean returns them, with no
        // parsing or scaling.
        ApiConfig.INSTANCE.setExchangeGoldNum(advStrategyBean.getEXCHANGE_GOLD_NUM());
        // Counts are parsed as int with no scaling, so "5" stays 5. A value outside the int range
        // also throws.
        ApiConfig.INSTANCE.setShareTimesLimit(Integer.parseInt(advStrategyBean.getSHARE_TIMES_LIMIT()));
        ApiConfig.INSTANCE.setAdBrowseLimit(Integer.parseInt(advStrategyBean.getAD_BROWSE_LIMIT()));
        ApiConfig.INSTANCE.setStrategy_chapter_end_ratio(advStrategyBean.getSTRATEGY_CHAPTER_END_RATIO());
        ApiConfig.INSTANCE.setStrategy_start_ratio(advStrategyBean.getSTRATEGY_START_RATIO());
        ApiConfig.INSTANCE.setStrategy_red_packet(advStrategyBean.getSTRATEGY_RED_PACKET());
        ApiConfig.INSTANCE.setBanner_ad_limit(advStrategyBean.getBANNER_AD_LIMIT());
        ApiConfig.INSTANCE.setBanner_ad_ratio(advStrategyBean.getBANNER_AD_RATIO());
        ApiConfig.INSTANCE.setBanner_ad_switch(advStrategyBean.getBANNER_AD_SWITCH());
        ApiConfig.INSTANCE.setContact_us(advStrategyBean.getCONTACT_US());
        // Converted from seconds to milliseconds like the chapter-end interval, as are the start
        // and banner load delays below.
        ApiConfig.INSTANCE.setStrategy_screen_limit(Long.parseLong(advStrategyBean.getSTRATEGY_SCREEN_LIMIT()) * 1000);
        ApiConfig.INSTANCE.setStrategy_screen_ratio(advStrategyBean.getSTRATEGY_SCREEN_RATIO());
        ApiConfig.INSTANCE.setStrategy_screen_switch(Intrinsics.areEqual(advStrategyBean.getSTRATEGY_SCREEN_SWITCH(), "1"));
        ApiConfig.INSTANCE.setStrategy_start_load(Long.parseLong(advStrategyBean.getSTRATEGY_START_LOAD()) * 1000);
        ApiConfig.INSTANCE.setBanner_ad_load(Long.parseLong(advStrategyBean.getBANNER_AD_LOAD()) * 1000);
        ApiConfig.INSTANCE.setChapter_end_switch(Intrinsics.areEqual("1", advStrategyBean.getCHAPTER_END_SWITCH()));
        ApiConfig.INSTANCE.setVideo_ad_switch(Intrinsics.areEqual("1", advStrategyBean.getVIDEO_AD_SWITCH()));
        ApiConfig.INSTANCE.setWall_ads_switch(Intrinsics.areEqual("1", advStrategyBean.getWALL_ADS_SWITCH()));
        ApiConfig.INSTANCE.setShare_show_switch(Intrinsics.areEqual("1", advStrategyBean.getSHARE_SHOW_SWITCH()));
        ApiConfig.INSTANCE.setVip_show_switch(Intrinsics.areEqual("1", advStrategyBean.getVIP_SHOW_SWITCH()));
    }
}
