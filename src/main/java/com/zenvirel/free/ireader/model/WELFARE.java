/*
 * Stateless marker whose shared INSTANCE stands for a welfare event; it holds no fields.
 */
package com.zenvirel.free.ireader.model;

/**
 * 福利
 */

public final class WELFARE {
    public static final WELFARE INSTANCE = new WELFARE();
}
