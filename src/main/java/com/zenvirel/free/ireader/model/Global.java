/*
 * Keeps state for this run in one shared instance: the mission list and the time the last
 * chapter-end ad showed, neither of them saved anywhere.
 */
package com.zenvirel.free.ireader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * State of this run: the missions from the reader API and when the last chapter-end ad showed.
 */
public final class Global {
    public static final Global INSTANCE = new Global();

    /**
     * Starts empty; setMissionList stores the given list itself, not a copy.
     */
    private List<MissionBean2> missionList = new ArrayList<>();
    private long lastShowChapterEndAdvTime;

    private Global() {
    }

    public List<MissionBean2> getMissionList() {
        return missionList;
    }

    public void setMissionList(List<MissionBean2> missions) {
        missionList = missions;
    }

    public void setLastShowChapterEndAdvTime(long time) {
        lastShowChapterEndAdvTime = time;
    }

    /**
     * A native ad may show once the strategy's chapter-end interval has passed since the last one.
     */
    public boolean isCanShowNativeAd() {
        // Elapsed milliseconds against the stored interval. With the time never set, the elapsed
        // time is the whole epoch, so the first check passes. For example, with an interval of
        // 60000 and the last ad at time t, this is true from t+60000 on.
        return System.currentTimeMillis() - lastShowChapterEndAdvTime >= ApiConfig.INSTANCE.getStrategyAdChapterEndIntv();
    }
}
