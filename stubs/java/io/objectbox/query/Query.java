package io.objectbox.query;

/**
 * Stand-in for ObjectBox (its Java API is served, but not its native library for Arm): a built query.
 */
public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    public T findFirst() {
        for (T object : builder.box.getAll()) {
            if (builder.matches(object)) {
                return object;
            }
        }
        return null;
    }
}
