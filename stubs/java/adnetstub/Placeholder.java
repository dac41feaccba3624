package adnetstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shared by the ad-network SDK stand-ins (not served): the plain ad they serve for a request, a solid
 * view that names the network and slot, and their rule for "no fill": a request without a slot id,
 * or with slot id "0", gets no ad.
 */
public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash placeholder stays before it ends by itself. */
    public static final long SPLASH_MILLIS = 3000;
    /** How long a placeholder video plays. */
    public static final long VIDEO_MILLIS = 1000;

    private Placeholder() {
    }

    public static boolean hasFill(String slotId) {
        return !TextUtils.isEmpty(slotId) && !"0".equals(slotId);
    }

    public static TextView view(Context context, String network, String slotId) {
        TextView view = new TextView(context);
        view.setText(network + " ad " + slotId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }

    /**
     * The placeholder image of a network's ad, a solid PNG in the app's cache, as a file URL.
     */
    public static String imageUrl(Context context, String network, String slotId) {
        java.io.File file = new java.io.File(context.getCacheDir(), "adnetstub-" + network + "-" + slotId + ".png");
        if (!file.exists()) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x37, 0x47, 0x4F));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    /** Runs on the main thread after the current work, as the SDKs answer. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        MAIN.postDelayed(runnable, millis);
    }

    public static void cancel(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /**
     * Plays a placeholder video: start runs now, then, once the video has played, each of the rest in
     * order.
     */
    public static void playVideo(final Runnable start, final Runnable... afterPlay) {
        post(start);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Runnable step : afterPlay) {
                    step.run();
                }
            }
        }, VIDEO_MILLIS);
    }

    /** Calls whenShown once the view is on a window. */
    public static void onShown(View view, final Runnable whenShown) {
        if (view.isAttachedToWindow()) {
            post(whenShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                whenShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
