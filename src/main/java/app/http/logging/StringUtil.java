/*
 * Null-safe emptiness check, used when falling back to default log tags.
 */
package app.http.logging;

public class StringUtil {

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
