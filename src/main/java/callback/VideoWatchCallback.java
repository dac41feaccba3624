/*
 * Passes each Boolean result unchanged to the prize page's bridge; the callback keeps no state
 * beyond that bridge.
 */
package callback;

import com.zenvirel.free.ireader.ui.activity.PrizesActivity;

/**
 * Hands the prize page's reward video result to its bridge.
 */
public class VideoWatchCallback implements ResultCallback<Boolean> {
    private final PrizesActivity.JsBridge bridge;

    public VideoWatchCallback(PrizesActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Boolean watched) {
        // A null result is handed on as null.
        bridge.onWatchVideoResult(watched);
    }
}
