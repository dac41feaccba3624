package io.objectbox;

/**
 * Stand-in for ObjectBox (its Java API is served, but not its native library for Arm): a field of an
 * entity class, by name.
 */
public class Property<T> {
    public final Class<T> entity;
    public final String name;

    public Property(Class<T> entity, String name) {
        this.entity = entity;
        this.name = name;
    }

    public Object valueOf(T object) {
        try {
            java.lang.reflect.Field field = entity.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
