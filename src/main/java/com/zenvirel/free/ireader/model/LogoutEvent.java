/*
 * Stateless marker whose shared INSTANCE stands for a logout event; it carries no data.
 */
package com.zenvirel.free.ireader.model;

/**
 * 登出事件
 * */
public final class LogoutEvent {
    public static final LogoutEvent INSTANCE = new LogoutEvent();
}
