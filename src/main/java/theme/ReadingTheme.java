/*
 * Immutable value: the constructor sets all five fields once, and they are only read through
 * getters. bgRes is a resource id kept beside backgroundColor, and the colours are ARGB ints as
 * android.graphics.Color builds them.
 */
package theme;

import android.graphics.Color;

/**
 * A reading theme: page background, text colour and size, line spacing.
 */
public class ReadingTheme {
    private final int backgroundColor;
    private final int bgRes;
    private final int textColor;
    /**
     * The units of textSize and lineSpacing are not fixed here; ThemeManager's default passes 18f
     * and 8f.
     */
    private final float textSize;
    private final float lineSpacing;

    public ReadingTheme(int backgroundColor, int bgRes, int textColor, float textSize, float lineSpacing) {
        this.backgroundColor = backgroundColor;
        this.bgRes = bgRes;
        this.textColor = textColor;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBgRes() {
        return bgRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }
}
