/*
 * CURRENT is a public mutable static. Code can replace it, and readers such as ThemeColors see the
 * new theme on their next call.
 */
package theme;

import android.graphics.Color;

import com.zenvirel.free.ireader.R;

/**
 * The current reading theme.
 */
public final class ThemeManager {
    public static ReadingTheme CURRENT = new ReadingTheme(Color.rgb(0xF5, 0xF0, 0xE1), R.drawable.reading_bg,
            Color.rgb(0x33, 0x33, 0x33), 18f, 8f);

    private ThemeManager() {
    }
}
