package player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordevel.ffadsdk.ui.activity.FFAdActivity;
import com.dordevel.ffadsdk.ui.fragment.FFRewardVideoFragment;

/**
 * Plays a downloaded reward video in the SDK's screen; the screen answers by the local broadcast
 * "FFRewardVideoAd" with the uuid.
 */
public class RewardVideoLauncher {

    /**
     * data is the ad's JSON (title, desc, btn, bgimg, logourl, video); source the ad's source label.
     */
    public static void launchVideo(Context context, String videoPath, String data, String source, String uuid, int type) {
        Intent intent = new Intent(context, FFAdActivity.class);
        intent.putExtra("targetname", FFRewardVideoFragment.class.getName());
        intent.putExtra("enableback", false);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("data", data);
        intent.putExtra("source", source);
        intent.putExtra("uuid", uuid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
