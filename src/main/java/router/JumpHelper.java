/*
 * Every screen here is FFAdActivity, with the fragment's class name in the "targetname" extra.
 * openUrl and launchGame choose the fragment and add their own extras.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordevel.ffadsdk.ui.activity.FFAdActivity;

/**
 * Opens an ad's landing page, or its mini-game with the reward-video bridge, in the SDK's own screen.
 */
public class JumpHelper {

    public static void openUrl(Context context, String url) {
        Intent intent = intent(context, "com.dordevel.ffadsdk.ui.fragment.FFWebFragment");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchGame(Context context, String appId, String adId, String h5Url, int orientation) {
        Intent intent = intent(context, "com.dordevel.ffadsdk.ui.fragment.FFAdWebFragment");
        intent.putExtra("htmlUrlStr", h5Url);
        intent.putExtra("appId", appId);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    /** An intent for the SDK's screen showing fragment (a class name). */
    public static Intent intent(Context context, String fragment) {
        Intent intent = new Intent(context, FFAdActivity.class);
        intent.putExtra("targetname", fragment);
        // A context that is not an Activity, such as the application, cannot start an activity
        // into an existing task, so FLAG_ACTIVITY_NEW_TASK is added. Started from an Activity, the
        // screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
