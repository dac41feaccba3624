package app.config;

/**
 * Build settings of the app.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /** The reader API; its host is the local stand-in in tests and runs (stubs/hosts). */
    public static final String API_BASE_URL = "https://api.reader.example/";
}
