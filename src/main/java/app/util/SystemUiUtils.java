/*
 * Switches an activity's window into immersive sticky mode through the decor view.
 */
package app.util;

import android.app.Activity;
import android.view.View;

/**
 * System bars.
 */
public class SystemUiUtils {

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    public static void setStickyFullscreen(Activity activity) {
        // The two LAYOUT flags lay out the content as if the bars were hidden, so it does not
        // shift when a swipe brings them back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
