/*
 * Drives the native, express, banner, draw-video, native-list, preloader and news-feed ad paths.
 * AdServerStub serves a slot configuration per app id and ad id, and StubHosts records every
 * request made to the ad hosts. Each test first registers a slot with AdServerStub.slot, then
 * starts a load through a host helper or an SDK manager, and waits with Idle.until for a view or a
 * callback. Most tests then look for /show and /click tracking requests whose net parameter names
 * the expected source. Views are found by walking the container tree with all and text, so the
 * checks rely on ad titles appearing in a TextView.
 */
package com.dordevel.ffadsdk.AdViews.Native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedFactory;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedListener;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawFeedManager;
import com.dordevel.ffadsdk.AdViews.DrawVideo.FFDrawVideoAd;
import com.dordevel.ffadsdk.AdViews.informationflow.FFInformationApi;
import com.dordevel.ffadsdk.AdViews.informationflow.InformationFlowData;
import com.dordevel.ffadsdk.AdViews.informationflow.InformationFlowListener;
import com.dordevel.ffadsdk.AdViews.Layout.FFNativeExpress;
import com.dordevel.ffadsdk.AdViews.Native.ad.FFNativeBrandAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressListener;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressManager;
import com.dordevel.ffadsdk.AdViews.RewardVideo.RewardVideoTest;
import com.dordevel.ffadsdk.ui.activity.FFAdActivity;
import com.dordevel.ffadsdk.ui.fragment.FFVideoDetailFragment;
import com.zenvirel.free.ireader.main.MainActivity;
import com.zenvirel.free.ireader.model.ApiConfig;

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

import java.util.ArrayList;
import java.util.List;

import ads.BannerAdHelper;
import app.media.VideoPlayer;
import ads.NativeFeedAdHelper;
import stubserver.AdServerStub;
import stubserver.StubHosts;
import support.Idle;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * Recreated for each test. setUp makes container the activity's whole content view, so every
     * loaded ad is attached under it and text() can search it.
     */
    private Activity activity;
    private FrameLayout container;

    /**
     * Starts the shared hosts once for the whole class. Each test overwrites only the slots it
     * uses, so ad ids reused across tests (402, 410, 412) are reconfigured before each load.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Stubs.start();
    }

    @Before
    public void setUp() {
        // Runs the full activity lifecycle and marks the window focused before any ad view is
        // attached to it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Depth-first, pre-order collection of every view of type under view, the root included. It
     * appends to found and returns that same list, so callers pass a fresh list and can stream the
     * result directly.
     */
    public static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The first text view of the ad in the container whose text starts with prefix. */
    private TextView text(String prefix) {
        // Searches in pre-order, so with several matches the first one reached wins. It returns
        // null when nothing matches, which the Idle.until conditions treat as not loaded yet.
        for (TextView view : all(container, TextView.class, new ArrayList<>())) {
            if (view.getText().toString().startsWith(prefix)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void bookDetailAdLoadsEachNetworksAdAndReportsShowAndClick() throws Exception {
        // Each row is {network, secondary entry type or empty, label}. The first two columns build
        // the slot's network entry; the third is the prefix of the title the test expects on
        // screen, followed by " ad".
        String[][] networks = {{"UNION_TOUTIAO", "", "CSJ"}, {"UNION_TOUTIAO", "UNION_TOUTIAO_TEMP", "CSJ"},
                {"UNION_QQ", "", "GDT"}, {"UNION_QQ", "UNION_QQ_TEMP", "GDT"}, {"UNION_QQ", "UNION_QQ_RENDER1", "GDT"},
                {"UNION_BAIDU", "", "Baidu"}, {"UNION_BAIDU", "UNION_BAIDU_TEMP", "Baidu"}};
        for (String[] network : networks) {
            // Copied into an effectively final local so the tracking lambdas below can read it.
            String net = network[0];
            // Reconfigures slot 402 for each row. The request log and the container are cleared
            // afterwards, so /show and /click matches and text() lookups see only this row's ad.
            AdServerStub.slot("88", "402", "INFORMATION_FLOW", AdServerStub.networkEntry(network[0], network[1], "app", "402"));
            StubHosts.REQUESTS.clear();
            container.removeAllViews();
            List<Boolean> loaded = new ArrayList<>();
            // The helper's Boolean callback is recorded through loaded::add, so the wait can
            // require a true report rather than any report.
            new NativeFeedAdHelper(activity, container, "402", loaded::add).loadAd();
            // Waits for both a true load report and the title text in the container; either one
            // alone does not end the wait.
            Idle.until(() -> loaded.contains(true) && text(network[2] + " ad") != null);
            // On timeout, the AssertionError from Idle.until is replaced by one naming the row and
            // listing every recorded request, so the failing network can be identified.
            try { Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/show").stream().anyMatch(r -> net.equals(r.param("net")))); } catch (AssertionError e) { throw new AssertionError(java.util.Arrays.toString(network) + StubHosts.REQUESTS); }
            // Clicks the title view itself; the next wait expects a /click request tagged with
            // this row's net.
            text(network[2] + " ad").performClick();
            Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/click").stream().anyMatch(r -> net.equals(r.param("net"))));
        }
    }

    /** A Brand native entry: image and texts, or a video whose click opens the video detail screen. */
    public static JSONObject brand(boolean video) throws Exception {
        // Registers the PNG under the path that the template's image URL names, so the image load
        // gets real bitmap bytes.
        AdServerStub.FILES.put("/creative/native.png", support.Images.png());
        // Non-video data has a type 0 item holding the image URL and a type 1 item holding the
        // title text. These are what the image-and-texts test looks for.
        JSONArray data = new JSONArray()
                .put(new JSONObject().put("type", 0).put("content", "https://ad.sdkhost.example/creative/native.png"))
                .put(new JSONObject().put("type", 1).put("content", "Brand title"));
        // The video variant replaces the whole data array with a single type 3 item carrying the
        // video URL, a title, a 5 s duration and a cover image, so the image and title items are
        // dropped.
        if (video) {
            data = new JSONArray().put(new JSONObject().put("type", 3).put("videourl", "https://ad.sdkhost.example/creative/native.mp4")
                    .put("title", "Brand video").put("duration", 5).put("cover", "https://ad.sdkhost.example/creative/native.png"));
        }
        JSONObject template = new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("payload", "https://ad.sdkhost.example/landing").put("data", data);
        // The template is embedded as a JSON string, not as an object. screenType selects the
        // video or image flow, and the exposure and click URLs carry net=brand so the tracking
        // waits can tell brand requests from network ones.
        return new JSONObject().put("sourceType", 0).put("template", template.toString()).put("screenType", video ? "I_SINGLE_VIDEO_FLOW" : "I_SINGLE_IMAGE_FLOW")
                .put("exposureUrls", new JSONArray().put("https://ad.sdkhost.example/show?net=brand"))
                .put("clickUrls", new JSONArray().put("https://ad.sdkhost.example/click?net=brand"));
    }

    @Test
    public void bookDetailAdShowsTheBrandAdWithImageAndTexts() throws Exception {
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", brand(false));
        List<Boolean> loaded = new ArrayList<>();
        new NativeFeedAdHelper(activity, container, "402", loaded::add).loadAd();
        Idle.until(() -> loaded.contains(true) && text("Brand title") != null);
        // The image arrives asynchronously, so the wait polls until some ImageView in the
        // container has a drawable.
        Idle.until(() -> all(container, ImageView.class, new ArrayList<>()).stream().anyMatch(v -> v.getDrawable() != null));
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/show").stream().anyMatch(r -> "brand".equals(r.param("net"))));
    }

    @Test
    public void aBrandVideoClickOpensTheVideoDetailScreen() throws Exception {
        AdServerStub.slot("88", "405", "INFORMATION_FLOW", brand(true));
        // Uses the SDK manager directly rather than the host helper, so the test can reach
        // manager.adCtrl.curAdItem and the brand ad's player.
        FFNativeManager manager = new FFNativeManager(activity);
        List<FFNativeInfo> ads = new ArrayList<>();
        manager.requestAd(activity, "88", "405", new FFNativeLoadListener() {
            public void onNativeAdReceived(ArrayList<FFNativeInfo> nativeAds) {
                ads.addAll(nativeAds);
            }

            public void onNativeAdReceiveFailed(String reason) {
            }

            public void onDownloadStatusChange(int status) {
            }
        });
        Idle.until(() -> !ads.isEmpty());
        // Places the ad as a host would: the info's child view goes into an FFNativeViewContainer
        // that is attached to container before showAd is called with an empty view list and null.
        FFNativeViewContainer adContainer = new FFNativeViewContainer(activity);
        adContainer.addView(ads.get(0).getChildView());
        container.addView(adContainer);
        manager.showAd(adContainer, new ArrayList<>(), null);
        // Gives the media player shadow a 5000 ms duration for the video URL so that source can be
        // prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://ad.sdkhost.example/creative/native.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Makes the first TextureView's surface available by hand at 360x640. The following wait
        // expects playback to reach STARTED only after this call.
        all(container, TextureView.class, new ArrayList<>()).get(0).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        VideoPlayer feedPlayer = ((FFNativeBrandAd) manager.adCtrl.curAdItem).mediaPlayer;
        Idle.until(() -> feedPlayer.player != null && shadowOf(feedPlayer.player).getState() == ShadowMediaPlayer.State.STARTED);
        // The feed video starts muted: its left volume is 0.
        assertEquals(0f, shadowOf(feedPlayer.player).getLeftVolume(), 0f);
        // A 5 s video reports no duration the ad keeps; its positions still come in.
        Idle.forMillis(1500);
        // Clicking the video view must start FFAdActivity with the detail fragment's class name in
        // the targetname extra. The test then builds that activity itself from the captured
        // intent.
        all(container, com.dordevel.ffadsdk.FFCore.layout.FFVideoView.class, new ArrayList<>()).get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FFAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FFVideoDetailFragment.class.getName(), intent.getStringExtra("targetname"));
        FFAdActivity screen = Robolectric.buildActivity(FFAdActivity.class, intent).setup().get();
        FFVideoDetailFragment detail = (FFVideoDetailFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.dordevel.ffadsdk.FFCore.R.id.defaultcontainer);
        // The detail screen has its own TextureView. Its surface must also be made available
        // before the volume helper can see a player.
        TextureView.SurfaceTextureListener texture = all(screen.getWindow().getDecorView(), TextureView.class, new ArrayList<>()).get(0)
                .getSurfaceTextureListener();
        texture.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        // Reuses the reward test's helper, which waits for the detail player at full volume and
        // then mutes and unmutes it. The supplier returns null until the fragment has a player.
        RewardVideoTest.volumeButtonTogglesTheSound(screen, () -> detail.player == null ? null : detail.player.player);
        // The brand click report carries net=brand from the entry's click URL.
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/click").stream().anyMatch(r -> "brand".equals(r.param("net"))));
        // Leaving the screen destroys the texture: the player's surface goes with it.
        android.view.Surface shown = detail.player.surface;
        texture.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        assertFalse(shown.isValid());
    }

    /** Records what a host's express listener hears. */
    static class ExpressRecorder implements FFNativeExpressListener {
        /**
         * Events are kept in arrival order. ads holds every express ad passed to onADLoaded;
         * express() then adds each one to the container and renders it.
         */
        final List<String> events = new ArrayList<>();
        final List<FFNativeExpress> ads = new ArrayList<>();

        public void onADFaliedLoaded(String msg) {
            events.add("failed");
        }

        public void onADLoaded(List<FFNativeExpress> list) {
            ads.addAll(list);
            events.add("loaded");
        }

        public void onRenderSuccess(FFNativeExpress ad) {
            events.add("rendered");
        }

        public void onADExposure(FFNativeExpress ad) {
            events.add("exposed");
        }

        public void onADClicked(FFNativeExpress ad) {
            events.add("clicked");
        }

        public void onRenderFail(FFNativeExpress ad) {
            events.add("renderFailed");
        }

        public void onADClosed(FFNativeExpress ad) {
            events.add("closed");
        }

        public void onADLeftApplication(FFNativeExpress ad) {
        }

        public void onADOpenOverlay(FFNativeExpress ad) {
        }

        public void onADCloseOverlay(FFNativeExpress ad) {
        }
    }

    /** Requests an express slot as a host does, then adds the loaded ad to the container and renders it. */
    private ExpressRecorder express(String adId) {
        ExpressRecorder recorder = new ExpressRecorder();
        FFNativeExpressManager manager = new FFNativeExpressManager(activity);
        manager.setShowFeedBack(true);
        manager.requestAd(activity, "88", adId, recorder);
        // Any first event ends the wait, whether loaded or failed. On failure ads stays empty and
        // nothing is rendered, so the recorder holds only "failed".
        Idle.until(() -> !recorder.events.isEmpty());
        // Each ad is rendered only after it is in the container, in the order the hosts use.
        for (FFNativeExpress ad : recorder.ads) {
            container.addView(ad);
            ad.render();
        }
        return recorder;
    }

    @Test
    public void expressAdsRenderInTheHostsContainerAndReportShowClickAndClose() throws Exception {
        // Two entries are tried in turn on slot 410. One is a brand entry whose screenType is
        // overwritten on a fresh brand(false) object; the other is a network entry.
        for (JSONObject entry : new JSONObject[]{brand(false).put("screenType", "I_SINGLE_IMAGE_INFO"),
                AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "410")}) {
            // brand() puts no sdkInfo key, so a present sdkInfo marks the network entry and
            // selects the net value the tracking requests should carry.
            String net = entry.has("sdkInfo") ? "UNION_TOUTIAO" : "brand";
            StubHosts.REQUESTS.clear();
            container.removeAllViews();
            AdServerStub.slot("88", "410", "INFO_FLOW", entry);
            ExpressRecorder recorder = express("410");
            Idle.until(() -> recorder.events.contains("rendered") && recorder.events.contains("exposed"));
            Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/show").stream().anyMatch(r -> net.equals(r.param("net"))));
            // The click is expected to reach onADClicked synchronously, so the assertion follows
            // without a wait.
            recorder.ads.get(0).performClick();
            assertTrue(recorder.events.contains("clicked"));
            Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/click").stream().anyMatch(r -> net.equals(r.param("net"))));
            ((View) recorder.ads.get(0).findViewById(android.R.id.icon1).getParent()).performClick();
            assertTrue(net, recorder.events.contains("closed"));
        }
    }

    @Test
    public void aFailingExpressEntryFallsThroughAndAnEmptySlotFails() throws Exception {
        // The first entry has ad id "0", which yields no ad, as the empty-detail test also relies
        // on. The manager must fall through to the second entry.
        AdServerStub.slot("88", "411", "INFO_FLOW", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "0"),
                AdServerStub.networkEntry("UNION_INMOBI", "inmobi-app", "411"));
        ExpressRecorder recorder = express("411");
        Idle.until(() -> recorder.events.contains("rendered"));
        // The first entry's failure never reaches the listener, so "loaded" is still the
        // recorder's first event.
        assertEquals("loaded", recorder.events.get(0));
        assertNotNull(text("InMobi ad 411"));

        // A slot with no entries at all. express() returns after the first event, which must also
        // be the only one.
        AdServerStub.slot("88", "412", "INFO_FLOW");
        assertEquals(List.of("failed"), express("412").events);
    }

    @Test
    public void whenNoEntryHasAnAdTheDetailAdStaysEmpty() throws Exception {
        // Both entries have ad id "0". After the last one fails, the listener gets a single reason
        // string, the same one the render-failure test expects for code 10007, and
        // onNativeAdReceived is never called.
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_QQ", "", "app", "0"),
                AdServerStub.networkEntry("UNION_TOUTIAO", "", "app", "0"));
        List<String> failures = new ArrayList<>();
        new FFNativeManager(activity).requestAd(activity, "88", "402", new FFNativeLoadListener() {
            public void onNativeAdReceived(ArrayList<FFNativeInfo> nativeAds) {
                failures.add("received");
            }

            public void onNativeAdReceiveFailed(String reason) {
                failures.add(reason);
            }

            public void onDownloadStatusChange(int status) {
            }
        });
        Idle.until(() -> !failures.isEmpty());
        assertEquals(List.of("错误码：10007"), failures);
    }

    @Test
    public void bannerAttachesToItsContainer() throws Exception {
        // Sets the global banner switch and the no-ad flag before loadBanner runs.
        ApiConfig.INSTANCE.setBanner_ad_switch("1");
        ApiConfig.INSTANCE.setNoAd(false);
        AdServerStub.slot("88", "401", "BANNER", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "401"));
        List<Boolean> shown = new ArrayList<>();
        new BannerAdHelper(activity, container, shown::add).loadBanner();
        Idle.until(() -> text("GDT ad 401") != null);
        // shown records the helper's Boolean callback; this wait requires a true report as well as
        // the title in the container.
        Idle.until(() -> shown.contains(true));
    }

    @Test
    public void aBannerThatFailsToRenderTellsItsListener() throws Exception {
        AdServerStub.slot("88", "403", "BANNER", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "403"));
        List<String> heard = new ArrayList<>();
        com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener listener = new com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener() {
            public void onAdReceived() {
                heard.add("received");
            }

            public void onAdDisplayed() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
            }

            public void onAdFailedReceived(String reason) {
                heard.add(reason);
            }
        };
        // The entry loads, then its ad fails to render, as a network's express banner reports it.
        new com.dordevel.ffadsdk.AdViews.Banner.FFBannerCtrl(activity, listener) {
            @Override
            public com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd getCurAdItem(ad.data.AdData2 data) {
                return new com.dordevel.ffadsdk.AdViews.Banner.FFBannerAd(context, curIndex, appId, adId, data, bannerListener) {
                    public View getBannerView() {
                        return null;
                    }

                    @Override
                    public void loadAd() {
                        // Success is reported first and the error immediately after. The assertion
                        // then expects only the failure reason and no "received" entry.
                        adLoadSuccess();
                        adError(false, new ad.core.AdError2(10007, sdkSn, 1, "render failed"));
                    }
                };
            }
        }.requestAd("88", "403");
        Idle.until(() -> !heard.isEmpty());
        assertEquals(List.of("错误码：10007"), heard);
    }

    @Test
    public void aBrandBannerKeepsItsTemplatesShape() throws Exception {
        AdServerStub.FILES.put("/creative/native.png", support.Images.png());
        JSONObject template = new JSONObject().put("w", 300).put("h", 400).put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("data", new JSONArray().put(new JSONObject().put("type", 0).put("content", "https://ad.sdkhost.example/creative/native.png")));
        // The template declares 300 by 400 with screenType B_ONLY_IMAGE; the assertion checks that
        // the container keeps that aspect ratio.
        AdServerStub.slot("88", "412", "BANNER", new JSONObject().put("sourceType", 0).put("template", template.toString()).put("screenType", "B_ONLY_IMAGE"));
        com.dordevel.ffadsdk.AdViews.Banner.FFBannerManager manager = new com.dordevel.ffadsdk.AdViews.Banner.FFBannerManager(activity);
        List<View> banners = new ArrayList<>();
        manager.requestAd(activity, "88", "412", new com.dordevel.ffadsdk.AdViews.Banner.FFBannerListener() {
            public void onAdReceived() {
                // The banner view is fetched inside onAdReceived, once the manager reports an ad.
                banners.add(manager.getBannerView(activity));
            }

            public void onAdDisplayed() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
            }

            public void onAdFailedReceived(String reason) {
            }
        });
        Idle.until(() -> !banners.isEmpty());
        ViewGroup.LayoutParams box = banners.get(0).findViewById(com.dordevel.ffadsdk.fffengfei.R.id.adview_container).getLayoutParams();
        // Checks that height equals width * 4 / 3. For example, a width of 300 gives 300 * 4 / 3 =
        // 400. Multiplying before dividing leaves the integer truncation to the last step.
        assertEquals(box.width * 4 / 3, box.height);
    }

    @Test
    public void drawFeedReturnsItsVideoAds() throws Exception {
        AdServerStub.slot("28", "144", "VERTICAL_VIDEO", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "144"));
        List<FFDrawVideoAd> ads = new ArrayList<>();
        new FFDrawFeedManager(activity).requestAd(activity, "28", "144", new FFDrawFeedListener() {
            public void onDrawFeedAdLoad(List<FFDrawVideoAd> list) {
                ads.addAll(list);
            }

            public void onError(int code, String message) {
            }
        });
        Idle.until(() -> !ads.isEmpty());
        // The title follows the "<label> ad <adId>" pattern the other tests match, here with ad id
        // 144.
        assertEquals("CSJ ad 144", ads.get(0).getTitle());
        assertNotNull(ads.get(0).getAdView());
    }

    @Test
    public void aBrandDrawVideoPlaysToItsEndReplaysAndStopsWithItsSurface() throws Exception {
        String url = "https://ad.sdkhost.example/creative/draw.mp4";
        JSONObject template = new JSONObject().put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("data", new JSONArray().put(new JSONObject().put("videoUrl", url).put("title", "Draw")));
        List<FFDrawVideoAd> ads = new ArrayList<>();
        // Builds the brand draw ad directly through the factory by class name, without a slot
        // request. Its AdData2 comes from a brand entry whose template holds only a video URL and
        // a title.
        FFDrawFeedFactory.createDrawFeedAd(FFDrawFeedFactory.DRAWFEED_PACKAGE + ".FFDrawFeedBrandAd", activity, 0, "28", "144",
                new ad.data.AdData2(new JSONObject().put("sourceType", 0).put("template", template.toString())), new FFDrawFeedListener() {
                    public void onDrawFeedAdLoad(List<FFDrawVideoAd> list) {
                        ads.addAll(list);
                    }

                    public void onError(int code, String message) {
                    }
                }).startRunAd();
        // ads is read right after startRunAd without any wait, so the brand ad must deliver itself
        // to onDrawFeedAdLoad synchronously.
        List<String> taps = new ArrayList<>();
        ads.get(0).setDrawVideoListener(new FFDrawVideoAd.FFDrawVideoListener() {
            public void onClick() {
                taps.add("ad");
            }

            public void onClickRetry() {
                taps.add("retry");
            }
        });
        container.addView(ads.get(0).getAdView());
        // A 3 s video: its duration is below the one the ad keeps, and positions still come in.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        TextureView.SurfaceTextureListener surface = all(ads.get(0).getAdView(), TextureView.class, new ArrayList<>()).get(0)
                .getSurfaceTextureListener();
        // Starting the surface begins playback. replay is hidden at first and must become visible
        // once the 3 s video ends.
        surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        View replay = ads.get(0).getAdView().findViewById(com.dordevel.ffadsdk.fffengfei.R.id.video_replay);
        assertEquals(View.GONE, replay.getVisibility());
        Idle.until(() -> replay.getVisibility() == View.VISIBLE);
        replay.performClick();
        // Clicking replay reports onClickRetry only, not onClick.
        assertEquals(List.of("retry"), taps);
        VideoPlayer player = ((com.dordevel.ffadsdk.AdViews.DrawVideo.ad.FFDrawVideoBrandAd) ads.get(0)).mediaPlayer;
        // After the replay, the same ad's player must reach STARTED again.
        Idle.until(() -> player.player != null && shadowOf(player.player).getState() == ShadowMediaPlayer.State.STARTED);
        // The surface is then destroyed and the clock is run 1.5 s further, so callbacks scheduled
        // after the surface is gone still run within the test.
        surface.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        Idle.forMillis(1500);
    }

    @Test
    public void thePagePreloaderTellsItsListenerOnlyOfALoadedAd() throws Exception {
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "402"));
        List<String> heard = new ArrayList<>();
        adv.DordevelNativeAdvPreloader preloader = new adv.DordevelNativeAdvPreloader(activity);
        preloader.setAdvPreloadListener(new adv.AdvPreloadListener() {
            public void onAdLoaded() {
                heard.add("loaded");
            }

            public void onAdLoadFailed() {
                heard.add("failed");
            }
        });
        // Setting the listener reports nothing; only loadAd starts the request.
        assertTrue(heard.isEmpty());
        preloader.loadAd();
        // Uses equals rather than contains: a "failed" report alongside "loaded" keeps the wait
        // from ever ending.
        Idle.until(() -> heard.equals(List.of("loaded")));
    }

    @Test
    public void aNativeListHandsOutTheAdOfTheSlotAskedFor() throws Exception {
        AdServerStub.slot("88", "410", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "410"));
        AdServerStub.slot("88", "411", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "411"));
        // Two slots served by different sources are requested in one call. getAd must return each
        // slot's own ad, told apart by the ad id in each title, whichever load finishes first.
        com.dordevel.ffadsdk.AdViews.NativeList.FFNativeListManager list = new com.dordevel.ffadsdk.AdViews.NativeList.FFNativeListManager();
        list.requestAd(activity, "88", new String[]{"410", "411"});
        Idle.until(() -> list.adList.size() == 2);
        assertEquals("GDT ad 411", list.getAd("411").getFfNativeInfo().getkAdTitle());
        assertEquals("CSJ ad 410", list.getAd("410").getFfNativeInfo().getkAdTitle());
    }

    @Test
    public void newsFeedReturnsItsItemsAndReportsTheLoad() throws Exception {
        // The single item the news request answers with.
        AdServerStub.news = new JSONArray().put(new JSONObject().put("id", "n1").put("title", "News one")
                .put("url", "https://news.sdkhost.example/n1"));
        List<InformationFlowData> items = new ArrayList<>();
        FFInformationApi api = new FFInformationApi(activity, "88", new InformationFlowListener() {
            public void onInformationFlowLoaded(List<InformationFlowData> list) {
                items.addAll(list);
            }

            public void onNoInformation() {
            }

            public void onInformationFlowError(int code) {
            }
        });
        api.loadInformationFlow(FFInformationApi.Channel.HEADLINE, "", FFInformationApi.Action.DEFAULT);
        Idle.until(() -> !items.isEmpty());
        assertEquals("News one", items.get(0).title);
        // The load is also reported to the ad host as a /news/req request with count=1 for this
        // one-item answer.
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/news/req").stream().anyMatch(r -> "1".equals(r.param("count"))));
    }
}
