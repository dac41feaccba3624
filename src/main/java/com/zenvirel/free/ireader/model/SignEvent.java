/*
 * Stateless marker whose shared INSTANCE stands for a sign-in event; it holds no fields.
 */
package com.zenvirel.free.ireader.model;

/**
 * 签到事件
 */
public final class SignEvent {
    public static final SignEvent INSTANCE = new SignEvent();
}
