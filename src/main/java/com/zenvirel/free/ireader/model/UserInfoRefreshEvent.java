/*
 * Stateless marker whose shared INSTANCE signals that user info should refresh; it carries no
 * data.
 */
package com.zenvirel.free.ireader.model;

/**
 * 刷新用户信息
 */
public final class UserInfoRefreshEvent {
    public static final UserInfoRefreshEvent INSTANCE = new UserInfoRefreshEvent();
}
