/*
 * Holds the reader's ad settings in two places. The no-ad flag lives in memory for this run only
 * and is set from the answer to User.syncToServer. The strategy values each sit under their own
 * key in the private prefs "api_config", where they outlive the process. Every accessor opens the
 * prefs again through App.context, so App.context must be set before the first call. Setters write
 * with apply(), which updates the in-memory prefs at once and saves to disk in the background. A
 * key that was never written reads as its default: false for switches, 0 for times, null for the
 * banner switch.
 */
package com.zenvirel.free.ireader.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvirel.free.ireader.App;

/**
 * The ad strategy that the reader API sends at start-up (PreloadTask), kept in the prefs "api_config"
 * so that the next start reads the last one, and whether this reader sees ads at all.
 */
public final class ApiConfig {
    /**
     * The only instance, since the constructor is private; every caller shares its noAd flag.
     */
    public static final ApiConfig INSTANCE = new ApiConfig();

    /**
     * Not saved, so it is false at the start of each run until a sync answer sets it;
     * ReadAdManager reads it through isNoAd.
     */
    private boolean noAd;

    private ApiConfig() {
    }

    private SharedPreferences prefs() {
        return App.context.getSharedPreferences("api_config", Context.MODE_PRIVATE);
    }

    /** True for a reader without ads (VIP), as the reader API says. */
    public boolean isNoAd() {
        return noAd;
    }

    public void setNoAd(boolean noAd) {
        this.noAd = noAd;
    }

    public boolean getStrategy_ad_open() {
        // Reads false when no strategy was ever stored.
        return prefs().getBoolean("strategy_ad_open", false);
    }

    public void setStrategy_ad_open(boolean open) {
        prefs().edit().putBoolean("strategy_ad_open", open).apply();
    }

    /**
     * Read by Global.isCanShowNativeAd as a gap in milliseconds between chapter-end ads.
     */
    public long getStrategyAdChapterEndIntv() {
        // 0 until a strategy is stored, which lets every interval check pass.
        return prefs().getLong("strategyAdChapterEndIntv", 0);
    }

    public void setStrategyAdChapterEndIntv(long millis) {
        prefs().edit().putLong("strategyAdChapterEndIntv", millis).apply();
    }

    public void setExchangeGoldNum(String num) {
        prefs().edit().putString("exchangeGoldNum", num).apply();
    }

    public void setShareTimesLimit(int limit) {
        prefs().edit().putInt("shareTimesLimit", limit).apply();
    }

    public void setAdBrowseLimit(int limit) {
        prefs().edit().putInt("adBrowseLimit", limit).apply();
    }

    public void setStrategy_chapter_end_ratio(String ratio) {
        prefs().edit().putString("strategy_chapter_end_ratio", ratio).apply();
    }

    public void setStrategy_start_ratio(String ratio) {
        prefs().edit().putString("strategy_start_ratio", ratio).apply();
    }

    public void setStrategy_red_packet(String redPacket) {
        prefs().edit().putString("strategy_red_packet", redPacket).apply();
    }

    public void setBanner_ad_limit(String limit) {
        prefs().edit().putString("banner_ad_limit", limit).apply();
    }

    public void setBanner_ad_ratio(String ratio) {
        prefs().edit().putString("banner_ad_ratio", ratio).apply();
    }

    public String getBanner_ad_switch() {
        // null until a value is stored; kept as the text the setter was given, not as a boolean
        // like the other switches.
        return prefs().getString("banner_ad_switch", null);
    }

    public void setBanner_ad_switch(String on) {
        prefs().edit().putString("banner_ad_switch", on).apply();
    }

    public void setContact_us(String contact) {
        prefs().edit().putString("contact_us", contact).apply();
    }

    public void setStrategy_screen_limit(long millis) {
        prefs().edit().putLong("strategy_screen_limit", millis).apply();
    }

    public void setStrategy_screen_ratio(String ratio) {
        prefs().edit().putString("strategy_screen_ratio", ratio).apply();
    }

    public void setStrategy_screen_switch(boolean on) {
        prefs().edit().putBoolean("strategy_screen_switch", on).apply();
    }

    public void setStrategy_start_load(long millis) {
        prefs().edit().putLong("strategy_start_load", millis).apply();
    }

    public void setBanner_ad_load(long millis) {
        prefs().edit().putLong("banner_ad_load", millis).apply();
    }

    public void setChapter_end_switch(boolean on) {
        prefs().edit().putBoolean("chapter_end_switch", on).apply();
    }

    public boolean getVideo_ad_switch() {
        // Reads false when no strategy was ever stored.
        return prefs().getBoolean("video_ad_switch", false);
    }

    public void setVideo_ad_switch(boolean on) {
        prefs().edit().putBoolean("video_ad_switch", on).apply();
    }

    public void setWall_ads_switch(boolean on) {
        prefs().edit().putBoolean("wall_ads_switch", on).apply();
    }

    public void setShare_show_switch(boolean on) {
        prefs().edit().putBoolean("share_show_switch", on).apply();
    }

    public void setVip_show_switch(boolean on) {
        prefs().edit().putBoolean("vip_show_switch", on).apply();
    }
}
