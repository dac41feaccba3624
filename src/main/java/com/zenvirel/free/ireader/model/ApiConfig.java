package com.zenvirel.free.ireader.model;

/**
 * The ad strategy that the reader API sends at start-up (PreloadTask), and whether this reader sees
 * ads at all.
 */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();

    private boolean noAd;
    private boolean strategy_ad_open;
    private long strategyAdChapterEndIntv;
    private String exchangeGoldNum;
    private int shareTimesLimit;
    private int adBrowseLimit;
    private String strategy_chapter_end_ratio;
    private String strategy_start_ratio;
    private String strategy_red_packet;
    private String banner_ad_limit;
    private String banner_ad_ratio;
    private String banner_ad_switch;
    private String contact_us;
    private long strategy_screen_limit;
    private String strategy_screen_ratio;
    private boolean strategy_screen_switch;
    private long strategy_start_load;
    private long banner_ad_load;
    private boolean chapter_end_switch;
    private boolean video_ad_switch;
    private boolean wall_ads_switch;
    private boolean share_show_switch;
    private boolean vip_show_switch;

    private ApiConfig() {
    }

    /** True for a reader without ads (VIP), as the reader API says. */
    public boolean isNoAd() {
        return noAd;
    }

    public void setNoAd(boolean noAd) {
        this.noAd = noAd;
    }

    public boolean getStrategy_ad_open() {
        return strategy_ad_open;
    }

    public void setStrategy_ad_open(boolean open) {
        strategy_ad_open = open;
    }

    public long getStrategyAdChapterEndIntv() {
        return strategyAdChapterEndIntv;
    }

    public void setStrategyAdChapterEndIntv(long millis) {
        strategyAdChapterEndIntv = millis;
    }

    public void setExchangeGoldNum(String num) {
        exchangeGoldNum = num;
    }

    public void setShareTimesLimit(int limit) {
        shareTimesLimit = limit;
    }

    public void setAdBrowseLimit(int limit) {
        adBrowseLimit = limit;
    }

    public void setStrategy_chapter_end_ratio(String ratio) {
        strategy_chapter_end_ratio = ratio;
    }

    public void setStrategy_start_ratio(String ratio) {
        strategy_start_ratio = ratio;
    }

    public void setStrategy_red_packet(String redPacket) {
        strategy_red_packet = redPacket;
    }

    public void setBanner_ad_limit(String limit) {
        banner_ad_limit = limit;
    }

    public void setBanner_ad_ratio(String ratio) {
        banner_ad_ratio = ratio;
    }

    public String getBanner_ad_switch() {
        return banner_ad_switch;
    }

    public void setBanner_ad_switch(String on) {
        banner_ad_switch = on;
    }

    public void setContact_us(String contact) {
        contact_us = contact;
    }

    public void setStrategy_screen_limit(long millis) {
        strategy_screen_limit = millis;
    }

    public void setStrategy_screen_ratio(String ratio) {
        strategy_screen_ratio = ratio;
    }

    public void setStrategy_screen_switch(boolean on) {
        strategy_screen_switch = on;
    }

    public void setStrategy_start_load(long millis) {
        strategy_start_load = millis;
    }

    public void setBanner_ad_load(long millis) {
        banner_ad_load = millis;
    }

    public void setChapter_end_switch(boolean on) {
        chapter_end_switch = on;
    }

    public boolean getVideo_ad_switch() {
        return video_ad_switch;
    }

    public void setVideo_ad_switch(boolean on) {
        video_ad_switch = on;
    }

    public void setWall_ads_switch(boolean on) {
        wall_ads_switch = on;
    }

    public void setShare_show_switch(boolean on) {
        share_show_switch = on;
    }

    public void setVip_show_switch(boolean on) {
        vip_show_switch = on;
    }
}
