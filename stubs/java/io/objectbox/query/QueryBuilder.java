package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for ObjectBox (its Java API is served, but not its native library for Arm): equality
 * conditions on properties.
 */
public class QueryBuilder<T> {
    final Box<T> box;
    final List<Property<T>> properties = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        properties.add(property);
        values.add(value);
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }

    boolean matches(T object) {
        for (int i = 0; i < properties.size(); i++) {
            if (!Objects.equals(properties.get(i).valueOf(object), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
