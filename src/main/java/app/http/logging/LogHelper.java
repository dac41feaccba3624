/*
 * Static helper that writes text to java.util.logging. Log.INFO maps to Level.INFO and any other
 * priority maps to WARNING. It can also put one of two prefixes in front of the logger name,
 * switching prefix on each call.
 */
package app.http.logging;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper {
    public static String[] prefixes = {". ", " ."};
    /**
     * Shared by every caller; holds the index that the most recent prefixed call used.
     */
    public static int prefixIndex = 0;
    /**
     * Construction always throws, so the class is used only through its static members.
     */
    public LogHelper() {
        throw new UnsupportedOperationException();
    }

    public static void log(int priority, String tag, String text, boolean prefix) {
        String tagNew = tag;
        if (prefix) {
            tagNew = applyPrefix(tagNew, prefix);
            Logger log = Logger.getLogger(tagNew);
            if (priority != Log.INFO) {
                log.log(Level.WARNING, text);
            } else {
                log.log(Level.INFO, text);
            }
        } else {
            Logger log = Logger.getLogger(tag);
            if (priority != Log.INFO) {
                log.log(Level.WARNING, text);
            } else {
                log.log(Level.INFO, text);
            }
        }
    }

    // Alternates between the two prefixes on every call when prefixing is on.
    public static String applyPrefix(String str, boolean prefix) {
        if (prefix) {
            // XOR with 1 flips 0 to 1 and back, so the first prefixed call uses prefixes[1] and
            // the next uses prefixes[0].
            prefixIndex ^= 1;
            return prefixes[prefixIndex] + str;
        }

        return str;
    }
}
