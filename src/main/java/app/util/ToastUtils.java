/*
 * Uses the application context so a toast needs no activity. Toast.makeText still needs a thread
 * with a Looper, normally the main thread.
 */
package app.util;

import android.widget.Toast;

import com.zenvirel.free.ireader.App;

/**
 * Toasts from anywhere, on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }
}
