/*
 * Hands out one Box per entity class, created on the first request and reused for every later
 * call.
 */
package com.zenvirel.free.ireader.model.objectbox;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.objectbox.Box;

/**
 * The app's store: one box of objects per entity class.
 */
public final class OBKt {
    private static final Map<Class<?>, Box<?>> BOXES = new ConcurrentHashMap<>();

    private OBKt() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Box<T> boxOf(Class<T> entity) {
        // computeIfAbsent on a ConcurrentHashMap creates the box at most once per class, even with
        // concurrent callers. The unchecked cast holds because each key only ever maps to the box
        // created for it.
        return (Box<T>) BOXES.computeIfAbsent(entity, k -> new Box<>());
    }
}
