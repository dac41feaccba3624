/*
 * Stores the reader's state in the private prefs "user", one key per value. A key never written
 * reads with a default: first run true, counters and times 0, flags false. The presence of a token
 * is the login test, and onLogout removes only that token. syncToServer gathers five of today's
 * counters into a map and sends them through AppConfig.service. Its answer sets ApiConfig's
 * run-only no-ad flag, and failures go to ErrorLogger.
 */
package com.zenvirel.free.ireader.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvirel.free.ireader.App;

import java.util.HashMap;
import java.util.Map;

import api.AppConfig;
import com.zenvirel.free.ireader.main.ErrorLogger;

/**
 * The reader on this device: login, first run, daily counters and the no-ad time earned by videos,
 * kept in the prefs "user".
 */
public final class User {
    public static final User INSTANCE = new User();

    private User() {
    }

    private SharedPreferences prefs() {
        return App.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isFirstRun() {
        // true until setFirstRun(false) is called, which GenderSelActivity does in its init.
        return prefs().getBoolean("firstRun", true);
    }

    public void setFirstRun(boolean firstRun) {
        prefs().edit().putBoolean("firstRun", firstRun).apply();
    }

    /** Logged in while the prefs hold the token that the login stored. */
    public boolean isLogin() {
        // Only presence matters here, not the token's content.
        return prefs().getString("token", null) != null;
    }

    public void onLogout() {
        // Drops just the token; the daily counters and the no-ad time stay as they were.
        prefs().edit().remove("token").apply();
    }

    public long getLastOpenAppTime() {
        return prefs().getLong("lastOpenAppTime", 0);
    }

    public void setLastOpenAppTime(long time) {
        prefs().edit().putLong("lastOpenAppTime", time).apply();
    }

    public long getTodayReadTime() {
        return prefs().getLong("todayReadTime", 0);
    }

    public void setTodayReadTime(long time) {
        prefs().edit().putLong("todayReadTime", time).apply();
    }

    public int getTodayDownloadTimes() {
        return prefs().getInt("todayDownloadTimes", 0);
    }

    public void setTodayDownloadTimes(int times) {
        prefs().edit().putInt("todayDownloadTimes", times).apply();
    }

    public int getTodayShareCount() {
        return prefs().getInt("todayShareCount", 0);
    }

    public void setTodayShareCount(int count) {
        prefs().edit().putInt("todayShareCount", count).apply();
    }

    public int getTodayWatchVideoAdCount() {
        return prefs().getInt("todayWatchVideoAdCount", 0);
    }

    public void setTodayWatchVideoAdCount(int count) {
        prefs().edit().putInt("todayWatchVideoAdCount", count).apply();
    }

    public boolean getTodayIsSigned() {
        return prefs().getBoolean("todayIsSigned", false);
    }

    public void setTodayIsSigned(boolean signed) {
        prefs().edit().putBoolean("todayIsSigned", signed).apply();
    }

    public int getTodayChapterEndVideoShowTimes() {
        return prefs().getInt("todayChapterEndVideoShowTimes", 0);
    }

    public void setTodayChapterEndVideoShowTimes(int times) {
        prefs().edit().putInt("todayChapterEndVideoShowTimes", times).apply();
    }

    public void setTodayShowedOpeningDialog(boolean showed) {
        prefs().edit().putBoolean("todayShowedOpeningDialog", showed).apply();
    }

    /** Until when (epoch ms) a watched video keeps the ads away. */
    public long getNoAdTimeByWatchVideo() {
        // 0 when never set, which is always in the past.
        return prefs().getLong("noAdTimeByWatchVideo", 0);
    }

    public void setNoAdTimeByWatchVideo(long time) {
        prefs().edit().putLong("noAdTimeByWatchVideo", time).apply();
    }

    /**
     * Sends today's counters to the reader API; its answer says whether this reader sees ads.
     */
    public void syncToServer() {
        // Values are read at call time; the chapter-end video count and the opening-dialog flag
        // are not among the ones sent.
        Map<String, Object> counters = new HashMap<>();
        counters.put("todayReadTime", getTodayReadTime());
        counters.put("todayDownloadTimes", getTodayDownloadTimes());
        counters.put("todayShareCount", getTodayShareCount());
        counters.put("todayWatchVideoAdCount", getTodayWatchVideoAdCount());
        counters.put("todayIsSigned", getTodayIsSigned());
        // The answer's flag replaces ApiConfig's noAd for this run; an error is passed to
        // ErrorLogger and leaves the flag as it was.
        AppConfig.service.syncUser(counters).subscribe(state -> ApiConfig.INSTANCE.setNoAd(state.isNoAd()), ErrorLogger.INSTANCE);
    }
}
