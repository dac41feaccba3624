/*
 * A null or empty url is skipped and the view is left as it is; otherwise a new FFAdBitmap task
 * fetches the image into the view.
 */
package image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;

/**
 * Loads an image URL into a view off the main thread.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            new FFAdBitmap(view).execute(url);
        }
    }
}
