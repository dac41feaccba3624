/*
 * Carries the ad strategy exactly as the reader API's answer gives it, with every value a String.
 * Callers must convert switches and numbers before storing them in ApiConfig, whose setters take
 * int, long and boolean for many of them. Fields and getters are both public. toString shows only
 * the open, video and banner switches.
 */
package com.zenvirel.free.ireader.model.bean;

/**
 * The ad strategy as the reader API sends it: numbers and switches ("1" on) as text.
 */
public class AdvStrategyBean {
    /**
     * Text, while ApiConfig keeps this switch as a boolean, so it must be compared or parsed
     * first.
     */
    public String STRATEGY_AD_OPEN;
    /**
     * ApiConfig keeps this interval as a long in milliseconds, so the text must be parsed first.
     */
    public String STRATEGY_AD_CHAPTER_END_INTV;
    public String EXCHANGE_GOLD_NUM;
    /**
     * ApiConfig's matching setter takes an int.
     */
    public String SHARE_TIMES_LIMIT;
    /**
     * ApiConfig's matching setter takes an int.
     */
    public String AD_BROWSE_LIMIT;
    public String STRATEGY_CHAPTER_END_RATIO;
    public String STRATEGY_START_RATIO;
    public String STRATEGY_RED_PACKET;
    public String BANNER_AD_LIMIT;
    public String BANNER_AD_RATIO;
    /**
     * ApiConfig stores this switch as text, unlike the other switches.
     */
    public String BANNER_AD_SWITCH;
    public String CONTACT_US;
    /**
     * ApiConfig keeps this as a long.
     */
    public String STRATEGY_SCREEN_LIMIT;
    public String STRATEGY_SCREEN_RATIO;
    /**
     * ApiConfig keeps this switch as a boolean.
     */
    public String STRATEGY_SCREEN_SWITCH;
    /**
     * ApiConfig keeps this as a long, as it does BANNER_AD_LOAD.
     */
    public String STRATEGY_START_LOAD;
    public String BANNER_AD_LOAD;
    /**
     * ApiConfig keeps this and the switches below it as booleans.
     */
    public String CHAPTER_END_SWITCH;
    public String VIDEO_AD_SWITCH;
    public String WALL_ADS_SWITCH;
    public String SHARE_SHOW_SWITCH;
    public String VIP_SHOW_SWITCH;

    public String getSTRATEGY_AD_OPEN() {
        return STRATEGY_AD_OPEN;
    }

    public String getSTRATEGY_AD_CHAPTER_END_INTV() {
        return STRATEGY_AD_CHAPTER_END_INTV;
    }

    public String getEXCHANGE_GOLD_NUM() {
        return EXCHANGE_GOLD_NUM;
    }

    public String getSHARE_TIMES_LIMIT() {
        return SHARE_TIMES_LIMIT;
    }

    public String getAD_BROWSE_LIMIT() {
        return AD_BROWSE_LIMIT;
    }

    public String getSTRATEGY_CHAPTER_END_RATIO() {
        return STRATEGY_CHAPTER_END_RATIO;
    }

    public String getSTRATEGY_START_RATIO() {
        return STRATEGY_START_RATIO;
    }

    public String getSTRATEGY_RED_PACKET() {
        return STRATEGY_RED_PACKET;
    }

    public String getBANNER_AD_LIMIT() {
        return BANNER_AD_LIMIT;
    }

    public String getBANNER_AD_RATIO() {
        return BANNER_AD_RATIO;
    }

    public String getBANNER_AD_SWITCH() {
        return BANNER_AD_SWITCH;
    }

    public String getCONTACT_US() {
        return CONTACT_US;
    }

    public String getSTRATEGY_SCREEN_LIMIT() {
        return STRATEGY_SCREEN_LIMIT;
    }

    public String getSTRATEGY_SCREEN_RATIO() {
        return STRATEGY_SCREEN_RATIO;
    }

    public String getSTRATEGY_SCREEN_SWITCH() {
        return STRATEGY_SCREEN_SWITCH;
    }

    public String getSTRATEGY_START_LOAD() {
        return STRATEGY_START_LOAD;
    }

    public String getBANNER_AD_LOAD() {
        return BANNER_AD_LOAD;
    }

    public String getCHAPTER_END_SWITCH() {
        return CHAPTER_END_SWITCH;
    }

    public String getVIDEO_AD_SWITCH() {
        return VIDEO_AD_SWITCH;
    }

    public String getWALL_ADS_SWITCH() {
        return WALL_ADS_SWITCH;
    }

    public String getSHARE_SHOW_SWITCH() {
        return SHARE_SHOW_SWITCH;
    }

    public String getVIP_SHOW_SWITCH() {
        return VIP_SHOW_SWITCH;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the other nineteen fields are left out.
        return "AdvStrategyBean{open=" + STRATEGY_AD_OPEN + ", video=" + VIDEO_AD_SWITCH + ", banner=" + BANNER_AD_SWITCH + "}";
    }
}
