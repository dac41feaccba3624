/*
 * Stateless marker whose shared INSTANCE signals that reading-screen bookmarks should refresh; it
 * holds no data.
 */
package com.zenvirel.free.ireader.model;

/**
 * 刷新阅读界面的书签事件
 */

public final class NewReadBookRefreshBookmarkEvent {
    public static final NewReadBookRefreshBookmarkEvent INSTANCE = new NewReadBookRefreshBookmarkEvent();
}
