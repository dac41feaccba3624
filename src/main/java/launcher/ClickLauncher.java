/*
 * Builds a JumpHelper intent for the SDK's video detail fragment. It passes the ad data, the
 * landing page under "url", the click type and the uuid as extras, then starts the screen from the
 * given context.
 */
package launcher;

import android.content.Context;
import android.content.Intent;

import com.dordevel.ffadsdk.ui.fragment.FFVideoDetailFragment;

import router.JumpHelper;

/**
 * Opens a clicked native video ad's detail screen: the video with its landing page (payload) below;
 * the screen answers by the local broadcast "FFNativeVideoAd" with the uuid.
 */
public class ClickLauncher {

    public static void launch(Context context, String data, String payload, int clickType, String uuid) {
        Intent intent = JumpHelper.intent(context, FFVideoDetailFragment.class.getName());
        intent.putExtra("data", data);
        intent.putExtra("url", payload);
        intent.putExtra("clickType", clickType);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }
}
