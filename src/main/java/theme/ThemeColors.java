/*
 * Reads ThemeManager.CURRENT on every call, so a theme swapped in later is picked up.
 */
package theme;

/**
 * Colours of the current reading theme.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int backgroundColor() {
        return ThemeManager.CURRENT.getBackgroundColor();
    }
}
