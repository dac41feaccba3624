/*
 * Stateless marker whose shared INSTANCE stands for a data-refresh event; it holds no fields.
 */
package com.zenvirel.free.ireader.model;

/**
 * 刷新数据
 */
public final class OffShelfEvent {
    public static final OffShelfEvent INSTANCE = new OffShelfEvent();
}
