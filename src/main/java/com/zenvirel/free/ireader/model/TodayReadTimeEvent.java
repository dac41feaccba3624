/*
 * Stateless marker whose shared INSTANCE signals that today's reading time was updated; it holds
 * no fields.
 */
package com.zenvirel.free.ireader.model;

/**
 * 今日阅读时间更新
 * */
public final class TodayReadTimeEvent {
    public static final TodayReadTimeEvent INSTANCE = new TodayReadTimeEvent();
}
