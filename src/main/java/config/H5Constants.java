/*
 * Holds only the base address of those pages, and the class cannot be instantiated.
 */
package config;

/**
 * The reader's web pages.
 */
public final class H5Constants {
    public static final String BASE_URL = "http://h5.reader.example/";

    private H5Constants() {
    }
}
