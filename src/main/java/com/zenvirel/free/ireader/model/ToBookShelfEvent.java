/*
 * Stateless marker whose shared INSTANCE signals a jump to the book shelf; it carries no data.
 */
package com.zenvirel.free.ireader.model;

/**
 * 跳转到书架事件
 * */
public final class ToBookShelfEvent {
    public static final ToBookShelfEvent INSTANCE = new ToBookShelfEvent();
}
