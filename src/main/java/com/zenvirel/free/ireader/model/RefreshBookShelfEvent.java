/*
 * Stateless marker whose shared INSTANCE signals a book shelf refresh; it carries no data.
 */
package com.zenvirel.free.ireader.model;

/**
 * 刷新book shelf
 */
public final class RefreshBookShelfEvent {
    public static final RefreshBookShelfEvent INSTANCE = new RefreshBookShelfEvent();
}
