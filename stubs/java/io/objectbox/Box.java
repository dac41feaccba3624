package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObjectBox (its Java API is served, but not its native library for Arm): the objects of
 * one entity class, kept in memory for the run.
 */
public class Box<T> {
    private final List<T> objects = new ArrayList<>();

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects);
    }

    /**
     * Stores the instance itself and assigns no id, unlike ObjectBox put.
     */
    public synchronized void put(T object) {
        if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    public synchronized boolean remove(T object) {
        return objects.remove(object);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}
