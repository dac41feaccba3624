/*
 * Multiplies by DisplayMetrics.density and rounds the result; for example, 16 dp at density 2.75
 * is 44 px.
 */
package util;

import android.content.Context;

/**
 * dp to pixels with the device's density.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
