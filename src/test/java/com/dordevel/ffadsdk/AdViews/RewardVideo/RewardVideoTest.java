/*
 * Checks reward video flows. A network entry loads to onVideoCached and, once shown, reports
 * onReward before onADClose, while RewardAd reduces a slot to a single true or false. A brand
 * entry downloads its video and plays it in FFAdActivity with FFRewardVideoFragment. The
 * full-screen fragment shows skip after its skip seconds, and a web page can drive the video
 * through a JavaScript bridge. Recorder logs listener calls by name so tests can assert on order.
 * Screens are built from the intent the SDK started, and TextureView surfaces are made available
 * by hand before playback.
 */
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dordevel.ffadsdk.ui.activity.FFAdActivity;
import com.dordevel.ffadsdk.ui.fragment.FFAdWebFragment;
import com.dordevel.ffadsdk.ui.fragment.FFRewardVideoFragment;
import com.zenvirel.free.ireader.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ads.RewardAd;
import stubserver.AdServerStub;
import support.Idle;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /** Records the listener's calls by name. */
    static class Recorder implements FFRewardVideoListener {
        /**
         * Entries are appended in callback order; an error entry is "error " followed by the code.
         */
        final List<String> events = new ArrayList<>();

        public void onADLoad() {
            events.add("load");
        }

        public void onVideoCached() {
            events.add("cached");
        }

        public void onADShow() {
            events.add("show");
        }

        public void onADExpose() {
            events.add("expose");
        }

        public void onReward() {
            events.add("reward");
        }

        public void onADClick() {
            events.add("click");
        }

        public void onVideoComplete() {
            events.add("complete");
        }

        public void onADClose() {
            events.add("close");
        }

        public void onError(int code, String message) {
            events.add("error " + code);
        }
    }

    private Activity activity;

    @BeforeClass
    public static void servers() throws Exception {
        Stubs.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static FFAdSlot slot() {
        // Every request here asks for a reward of 10 "gold"; the tests check that the reward
        // callback fires, not these values.
        return new FFAdSlot.Builder().setRewardName("gold").setRewardAmount(10).build();
    }

    @Test
    public void eachNetworksVideoPlaysToTheRewardAndCloses() throws Exception {
        // The same slot 396 is reconfigured for each of the six networks, and each pass gets a new
        // recorder and manager.
        for (String network : new String[]{"UNION_TOUTIAO", "UNION_QQ", "UNION_BAIDU", "UNION_SIGMOB", "UNION_MOBVISTA", "UNION_INMOBI"}) {
            AdServerStub.slot("88", "396", "REWARD_VIDEO", AdServerStub.networkEntry(network, network + "-app", "396"));
            Recorder recorder = new Recorder();
            FFRewardVideoManager manager = new FFRewardVideoManager(activity);
            // Loaded with the application's context, shown in the activity.
            manager.requestAd(activity.getApplicationContext(), "88", "396", slot(), recorder);
            // The ad is shown only after onVideoCached, in the order a host would use.
            Idle.until(() -> recorder.events.contains("cached"));
            manager.showAd(activity);
            Idle.until(() -> recorder.events.contains("close"));
            // indexOf returns -1 when an event is absent, so the containment check comes first.
            // Together the two checks require reward strictly before close. Both messages name the
            // network and the full event list.
            assertTrue(network + " " + recorder.events, recorder.events.contains("reward"));
            assertTrue(network + " " + recorder.events, recorder.events.indexOf("reward") < recorder.events.indexOf("close"));
        }
    }

    @Test
    public void rewardAdAnswersTrueAfterTheVideoAndFalseWhenNoEntryHasAnAd() throws Exception {
        // In slot 378 the first entry's ad id "0" yields no ad and the second has one, so the
        // single result is true. In slot 379 both entries use "0", so the single result is false.
        AdServerStub.slot("88", "378", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "0"),
                AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "378"));
        List<Boolean> results = new ArrayList<>();
        new RewardAd("378").loadRewardVideo(activity, results::add);
        Idle.until(() -> !results.isEmpty());
        assertEquals(List.of(true), results);

        AdServerStub.slot("88", "379", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "0"),
                AdServerStub.networkEntry("UNION_BAIDU", "bd-app", "0"));
        List<Boolean> failed = new ArrayList<>();
        new RewardAd("379").loadRewardVideo(activity, failed::add);
        Idle.until(() -> !failed.isEmpty());
        assertEquals(List.of(false), failed);
    }

    /** A Brand reward video entry whose video is at url. */
    private static JSONObject brandVideo(String url) throws Exception {
        JSONObject ad = new JSONObject().put("title", "Brand").put("desc", "A brand video").put("btn", "Open")
                .put("video", new JSONObject().put("url", url).put("duration", 6));
        JSONObject template = new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("data", new JSONArray().put(ad));
        return new JSONObject().put("sourceType", 0).put("template", template.toString())
                .put("exposureUrls", new JSONArray().put("https://ad.sdkhost.example/show?brand=reward"));
    }

    @Test
    public void brandVideoIsDownloadedAndPlayedInTheSdkScreen() throws Exception {
        // AdServerStub serves 2048 bytes at the video path, so the download completes.
        AdServerStub.FILES.put("/creative/reward.mp4", new byte[2048]);
        AdServerStub.slot("88", "397", "REWARD_VIDEO", brandVideo("https://ad.sdkhost.example/creative/reward.mp4"));
        Recorder recorder = new Recorder();
        FFRewardVideoManager manager = new FFRewardVideoManager(activity);
        manager.requestAd(activity, "88", "397", slot(), recorder);
        Idle.until(() -> recorder.events.contains("cached"));
        manager.showAd(activity);

        // showAd starts FFAdActivity. The player shadow needs a 6000 ms duration registered for
        // exactly the path carried in the videoPath extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FFAdActivity.class.getName(), intent.getComponent().getClassName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("videoPath")), new ShadowMediaPlayer.MediaInfo(6000, 0));
        FFAdActivity screen = Robolectric.buildActivity(FFAdActivity.class, intent).setup().get();
        TextureView surface = find(screen.getWindow().getDecorView(), TextureView.class);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        FFRewardVideoFragment video = (FFRewardVideoFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.dordevel.ffadsdk.FFCore.R.id.defaultcontainer);
        // The supplier reads the fragment's current player, which can still be null when the
        // helper starts polling.
        volumeButtonTogglesTheSound(screen, () -> video.videoPlayer.player);
        Idle.until(() -> recorder.events.contains("reward"));
        // Closing after the reward must report onADClose and finish the screen.
        screen.findViewById(com.dordevel.ffadsdk.FFCore.R.id.video_close).performClick();
        Idle.until(() -> recorder.events.contains("close"));
        assertTrue(screen.isFinishing());
    }

    /** The volume button of a video screen turns the sound off, then on again. */
    public static void volumeButtonTogglesTheSound(Activity screen, java.util.function.Supplier<android.media.MediaPlayer> player) {
        Idle.until(() -> player.get() != null && shadowOf(player.get()).getLeftVolume() == 1);
        View volume = screen.findViewById(com.dordevel.ffadsdk.FFCore.R.id.video_volume);
        volume.performClick();
        Idle.until(() -> shadowOf(player.get()).getLeftVolume() == 0);
        volume.performClick();
        Idle.until(() -> shadowOf(player.get()).getLeftVolume() == 1);
    }

    @Test
    public void aBrandVideoThatFailsToDownloadFallsThroughToTheNextEntry() throws Exception {
        // A brand entry whose video cannot be downloaded; on slot 380 the network entry after it
        // must supply the ad instead.
        JSONObject missing = brandVideo("https://cdn.example/creative/none.mp4");
        AdServerStub.slot("88", "380", "REWARD_VIDEO", missing, AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "380"));
        List<Boolean> results = new ArrayList<>();
        new RewardAd("380").loadRewardVideo(activity, results::add);
        Idle.until(() -> !results.isEmpty());
        assertEquals(List.of(true), results);

        AdServerStub.slot("88", "381", "REWARD_VIDEO", missing);
        new RewardAd("381").loadRewardVideo(activity, results::add);
        Idle.until(() -> results.size() == 2);
        assertEquals(List.of(true, false), results);
        // The failed load must not leave the latest dialog showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // A video that another ad is still downloading fails this entry instead of leaving it waiting.
        app.http.AdRequestHelper.getActiveDownloads().add("https://cdn.example/creative/none.mp4");
        new RewardAd("381").loadRewardVideo(activity, results::add);
        Idle.until(() -> results.size() == 3);
        // Removed again so the shared set does not affect later loads of that URL.
        app.http.AdRequestHelper.getActiveDownloads().remove("https://cdn.example/creative/none.mp4");
        assertEquals(List.of(true, false, false), results);
    }

    @Test
    public void fullScreenVideoOffersSkipAfterItsSecondsAndReportsIt() throws Exception {
        // The file only has to exist; the player's 10000 ms duration comes from the media info
        // registered for its path.
        java.io.File video = new java.io.File(activity.getFilesDir(), "full.mp4");
        new java.io.FileOutputStream(video).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        List<Integer> callbacks = new ArrayList<>();
        // Callbacks arrive as local broadcasts with action FFFullScreenVideoAd. Only those
        // carrying this screen's uuid are recorded, as -1 when the callback extra is absent.
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                if ("full-1".equals(intent.getStringExtra("uuid"))) {
                    callbacks.add(intent.getIntExtra("callback", -1));
                }
            }
        }, new android.content.IntentFilter("FFFullScreenVideoAd"));
        // Builds the screen's intent by hand. data describes a 10 s video with skip 2, so the skip
        // view should appear once playback reaches 2 s.
        Intent intent = new Intent(activity, FFAdActivity.class)
                .putExtra("targetname", com.dordevel.ffadsdk.ui.fragment.FFFullScreenVideoFragment.class.getName())
                .putExtra("data", new JSONObject().put("title", "Full").put("video", new JSONObject().put("duration", 10).put("skip", 2)).toString())
                .putExtra("videoPath", video.getAbsolutePath()).putExtra("uuid", "full-1");
        Activity screen = Robolectric.buildActivity(FFAdActivity.class, intent).setup().get();
        View skip = screen.findViewById(com.dordevel.ffadsdk.FFCore.R.id.video_skip);
        // Skip stays hidden until playback has started and reached its skip second.
        assertEquals(View.GONE, skip.getVisibility());
        find(screen.getWindow().getDecorView(), TextureView.class).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        // The player thread answers each position poll before the clock moves on, so the
        // whole-second positions come in order (2 s is read once, exactly).
        android.os.Looper player = ((FFRewardVideoFragment) ((android.support.v4.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentById(com.dordevel.ffadsdk.FFCore.R.id.defaultcontainer))
                .videoPlayer.playerThread.getLooper();
        // Runs at most 500 rounds of 10 ms, about 5 s of main-looper time. Each round drains the
        // player thread's looper before advancing the main clock, and the loop stops as soon as
        // skip is visible.
        for (int i = 0; i < 500 && skip.getVisibility() != View.VISIBLE; i++) {
            shadowOf(player).idle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // A skip is reported as callback 6 in the broadcast.
        Idle.until(() -> callbacks.contains(6));
    }

    @Test
    public void webPageBridgeRunsTheVideoAndReportsToThePage() throws Exception {
        AdServerStub.slot("88", "398", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "398"));
        Intent intent = new Intent(activity, FFAdActivity.class).putExtra("targetname", FFAdWebFragment.class.getName())
                .putExtra("htmlUrlStr", "https://ad.sdkhost.example/game.html").putExtra("appId", "88").putExtra("adId", "398");
        Activity screen = Robolectric.buildActivity(FFAdActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.ff_ad_g_webview);
        // The bridge is exposed only to a page that loads no plain-HTTP parts.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Gets the object registered as messageHandlers and calls its methods by name through
        // reflection, the way the page's script calls them.
        Object bridge = shadowOf(web).getJavascriptInterface("messageHandlers");
        Method request = bridge.getClass().getMethod("requestRewardVideo");
        request.invoke(bridge);
        // Results return to the page as evaluated JavaScript, so the wait looks for the callback
        // name in the last script.
        Idle.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("onVideoCached"));
        bridge.getClass().getMethod("showRewardVideo").invoke(bridge);
        Idle.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("onADClose"));
        // Each report is a javascript: URL that calls FFRewardVideoBack.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:FFRewardVideoBack("));
    }

    /**
     * Returns the first view of type in pre-order, or null if there is none. Unlike
     * NativeAdTest.all, it stops at the first match.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
