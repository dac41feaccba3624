/*
 * Builds a JumpHelper intent for the SDK's reward video fragment, with "enableback" set to false.
 * It passes the local video path, the ad JSON, the source label and the uuid as extras, then
 * starts the screen.
 */
package player;

import android.content.Context;
import android.content.Intent;

import com.dordevel.ffadsdk.ui.fragment.FFRewardVideoFragment;

import router.JumpHelper;

/**
 * Plays a downloaded reward video in the SDK's screen; the screen answers by the local broadcast
 * "FFRewardVideoAd" with the uuid.
 */
public class RewardVideoLauncher {

    /**
     * data is the ad's JSON (title, desc, btn, bgimg, logourl, video); source the ad's source label.
     */
    public static void launchVideo(Context context, String videoPath, String data, String source, String uuid, int type) {
        Intent intent = JumpHelper.intent(context, FFRewardVideoFragment.class.getName());
        intent.putExtra("enableback", false);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("data", data);
        intent.putExtra("source", source);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }
}
