/*
 * shareBook sends a plain-text ACTION_SEND, with the title as subject and the title, intro and url
 * on separate lines as the text. It is shown through a chooser titled with the book's title.
 */
package share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a book through the system's share sheet.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void init(Activity activity) {
    }

    public static void shareBook(Activity activity, String title, String intro, String url, String cover) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + intro + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
