/*
 * Unit conversions that scale by the display's density factors and round to the nearest int.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.content.Context;

/**
 * dp and sp conversions with the device's display metrics.
 */
public class FFDensityUtil {

    public static int dip2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5; adding 0.5 and truncating gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
