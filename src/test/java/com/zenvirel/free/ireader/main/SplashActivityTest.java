/*
 * Runs SplashActivity under Robolectric against the stub hosts and checks where the app goes next
 * and what it shows in the meantime. Before each test the required permissions are granted,
 * ReaderApiStub is reset with Stubs.strategy("0"), the ad list cache is emptied and the
 * open-screen ad strategy is switched off. Tests then add ad places, strategy values or SDK slots
 * before calling preload or building the splash. nextScreen waits until the splash has started an
 * activity and finished, and returns the class it started, so most tests end by asserting
 * MainActivity.
 */
package com.zenvirel.free.ireader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.Global;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.ui.activity.GenderSelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adv.AdListCache;
import stubserver.AdServerStub;
import stubserver.ReaderApiStub;
import stubserver.StubHosts;
import support.Idle;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Granted before every test; the denial test takes back only the first, READ_PHONE_STATE.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private Application app;

    @BeforeClass
    public static void servers() throws Exception {
        Stubs.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ReaderApiStub.reset();
        // Tests that need the SDK splash replace this strategy with Stubs.strategy("1") before
        // fetching.
        ReaderApiStub.strategy = Stubs.strategy("0");
        // The ad list and the open-screen flag live in singletons, so they are cleared here to
        // keep one test's fetched places and strategy from reaching the next.
        AdListCache.INSTANCE.getAdList().clear();
        ApiConfig.INSTANCE.setStrategy_ad_open(false);
    }

    /** Starts the splash and runs it until it has opened the next screen. */
    static Class<?> nextScreen(Activity splash) {
        // Waits for the start, takes that Intent, then waits until the splash finishes itself, so
        // the caller knows the splash both moved on and closed; an Intent without a component
        // yields null.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Idle.until(splash::isFinishing);
        return next.getComponent() == null ? null : classOf(next.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an assertion instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Fetches the start-up data from the reader API stand-in as PreloadTask does at every start. */
    static void preload() {
        // The fetch runs in the background and the wait ends once the ad list cache holds an
        // entry, so callers put an ad place into ReaderApiStub.adList first for one to arrive.
        PreloadTask.INSTANCE.invoke();
        Idle.until(() -> !AdListCache.INSTANCE.getAdList().isEmpty());
    }

    @Test
    public void firstRunGoesToGenderSelectionThenMainNextTime() {
        assertTrue(User.INSTANCE.isFirstRun());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first run opens GenderSelActivity, and building that screen between the two starts
        // is what lets the second splash go to MainActivity.
        assertEquals(GenderSelActivity.class, nextScreen(splash));
        Robolectric.buildActivity(GenderSelActivity.class).setup();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class, nextScreen(again));
    }

    @Test
    public void refusedPermissionEndsTheSplashWithAToast() {
        // Denying READ_PHONE_STATE alone is enough for the splash to finish within 100 ms, with a
        // toast and without starting any screen.
        shadowOf(app).denyPermissions(PERMISSIONS[0]);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.forMillis(100);
        assertTrue(splash.isFinishing());
        assertEquals("未授予必要的权限，软件无法正常运行", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startUpLoadsTheReadersSettingsFromTheApi() throws Exception {
        // Strategy values arrive as strings: STRATEGY_AD_OPEN "1" becomes true, and
        // STRATEGY_AD_CHAPTER_END_INTV "30" is stored as 30000, so seconds are kept as
        // milliseconds.
        ReaderApiStub.strategy = new JSONObject().put("STRATEGY_AD_OPEN", "1").put("STRATEGY_AD_CHAPTER_END_INTV", "30")
                .put("SHARE_TIMES_LIMIT", "3").put("AD_BROWSE_LIMIT", "5").put("STRATEGY_SCREEN_LIMIT", "10")
                .put("STRATEGY_START_LOAD", "2").put("BANNER_AD_LOAD", "4").put("BANNER_AD_SWITCH", "1")
                .put("VIDEO_AD_SWITCH", "1");
        ReaderApiStub.missions.put(new JSONObject().put("id", "sign").put("title", "Sign in").put("gold", 10));
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", "GDT", "gdt-app", "gdt-splash"));
        // noAd is true on the API side but false locally beforehand, so the wait below sees the
        // fetched value take over.
        ReaderApiStub.noAd = true;
        ApiConfig.INSTANCE.setNoAd(false);
        Global.INSTANCE.setMissionList(new java.util.ArrayList<>());
        preload();
        // Preload returns once the ad list has arrived, but settings and missions may come later,
        // so all three are awaited together.
        Idle.until(() -> ApiConfig.INSTANCE.isNoAd() && !Global.INSTANCE.getMissionList().isEmpty()
                && ApiConfig.INSTANCE.getStrategy_ad_open());
        assertTrue(ApiConfig.INSTANCE.getStrategy_ad_open());
        assertEquals(30000, ApiConfig.INSTANCE.getStrategyAdChapterEndIntv());
        assertEquals("1", ApiConfig.INSTANCE.getBanner_ad_switch());
        assertTrue(ApiConfig.INSTANCE.getVideo_ad_switch());
        assertEquals("sign", Global.INSTANCE.getMissionList().get(0).id);
        // The network type of the splash place in adList becomes the splash ad type.
        assertEquals(adv.AdType.GDT, adv.AdManager.INSTANCE.getSplashAdType());
        // setUp does not reset noAd, so it is set back here to keep it from reaching later tests.
        ApiConfig.INSTANCE.setNoAd(false);
    }

    @Test
    public void withoutASplashPlaceTheSplashEndsAfterTwoSeconds() {
        User.INSTANCE.setFirstRun(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no splash place, nothing has started at 1.5 seconds, and nextScreen then sees
        // MainActivity, the two-second end the test name gives.
        Idle.forMillis(1500);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    /** The splash shows the network's ad in its container, then opens the main screen. */
    private void networkSplash(String adType, String network) throws Exception {
        User.INSTANCE.setFirstRun(false);
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", adType, adType + "-app", adType + "-splash"));
        preload();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.fl_adv_container);
        Idle.until(() -> container.getChildCount() > 0);
        assertEquals(network + " ad " + adType + "-splash", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    @Test
    public void gdtSplash() throws Exception {
        networkSplash("GDT", "GDT");
    }

    @Test
    public void ttadSplash() throws Exception {
        networkSplash("TTAD", "CSJ");
    }

    @Test
    public void baiduSplash() throws Exception {
        networkSplash("BDAD", "Baidu");
    }

    /** A PNG image, as an ad creative. */
    static byte[] png() throws Exception {
        // A 36 by 64 image written through ImageIO, so the bytes decode as a real PNG.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(36, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A Brand splash entry whose creative is the image at /creative/splash.png. */
    static JSONObject brandSplash() throws Exception {
        // Registers the image with AdServerStub and returns an entry whose template is a JSON
        // string rather than an object, holding one data item of type 0 whose content is the image
        // URL, plus an exposure URL carrying brand=splash so its request can be found later.
        AdServerStub.FILES.put("/creative/splash.png", png());
        JSONObject template = new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("data", new org.json.JSONArray().put(new JSONObject().put("type", 0)
                        .put("content", "https://ad.sdkhost.example/creative/splash.png")));
        return new JSONObject().put("sourceType", 0).put("template", template.toString()).put("screenType", "O_FULL_SCREEN")
                .put("exposureUrls", new org.json.JSONArray().put("https://ad.sdkhost.example/show?brand=splash"));
    }

    @Test
    public void dordevelSplashWalksTheSdkWaterfallToTheBrandAd() throws Exception {
        User.INSTANCE.setFirstRun(false);
        // Stubs.strategy("1") together with a DORDEVEL place sends the splash through the SDK,
        // whose slot 375 under app 88 is served by AdServerStub.slot.
        ReaderApiStub.strategy = Stubs.strategy("1");
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", "DORDEVEL", "88", "375"));
        // The entries before the Brand splash: a network without an ad, a Brand template without data.
        AdServerStub.slot("88", "375", "OPEN_SCREEN", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "0"),
                brandSplash().put("template", new JSONObject().put("type", 1).toString()), brandSplash());
        preload();
        // The SDK splash is only used once the open-screen strategy has arrived.
        Idle.until(ApiConfig.INSTANCE::getStrategy_ad_open);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 3 seconds the splash has not moved on and shows the third entry's image; the
        // exposure request with brand=splash then shows that the view was reported.
        Idle.forMillis(3000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertTrue(((android.widget.ImageView) splash.findViewById(com.dordevel.ffadsdk.fffengfei.R.id.splash_imag_view)).getDrawable() != null);
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/show").stream().anyMatch(r -> "splash".equals(r.param("brand"))));
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    @Test
    public void aSigmobSplashThroughTheSdkReportsItsLoadAndShowsUntilItCloses() throws Exception {
        User.INSTANCE.setFirstRun(false);
        ReaderApiStub.strategy = Stubs.strategy("1");
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", "DORDEVEL", "88", "375"));
        // The slot holds a single network entry; the wait below looks for a /call request whose
        // cid joins network and slot id as UNION_SIGMOB-sigmob-splash and whose ctype is 1, which
        // this test takes as the load report.
        AdServerStub.slot("88", "375", "OPEN_SCREEN", AdServerStub.networkEntry("UNION_SIGMOB", "sigmob-app", "sigmob-splash"));
        preload();
        Idle.until(ApiConfig.INSTANCE::getStrategy_ad_open);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started within 2.5 seconds, so the splash stays until the ad closes.
        Idle.forMillis(2500);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/call").stream()
                .anyMatch(r -> "UNION_SIGMOB-sigmob-splash".equals(r.param("cid")) && "1".equals(r.param("ctype"))));
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    /** Gives a singleton the fields of a fresh instance, as a new process would have them. */
    private static void newProcess(Object singleton) throws Exception {
        // Builds a fresh instance through the private no-argument constructor and copies its
        // instance fields over the singleton, so whatever was held only in memory is lost while
        // static fields, INSTANCE among them, stay; whatever survives must come from storage. A
        // class without such a constructor fails with NoSuchMethodException.
        java.lang.reflect.Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (java.lang.reflect.Field field : singleton.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    @Test
    public void aNewProcessShowsTheSplashThatTheLastStartFetched() throws Exception {
        User.INSTANCE.setFirstRun(false);
        ReaderApiStub.strategy = Stubs.strategy("1");
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", "DORDEVEL", "88", "375"));
        AdServerStub.slot("88", "375", "OPEN_SCREEN", brandSplash());
        // This first start fetches settings and ad places by itself, without preload.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Idle.until(() -> ApiConfig.INSTANCE.getStrategy_ad_open() && !AdListCache.INSTANCE.getAdList().isEmpty());
        // Wiping both singletons' memory makes the second splash depend only on what the first
        // start stored.
        newProcess(ApiConfig.INSTANCE);
        newProcess(AdListCache.INSTANCE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Passes once the SDK splash image view is in the layout.
        Idle.until(() -> splash.findViewById(com.dordevel.ffadsdk.fffengfei.R.id.splash_imag_view) != null);
    }

    @Test
    public void aSplashNetworkWithoutAdGoesStraightOn() throws Exception {
        User.INSTANCE.setFirstRun(false);
        // As in the waterfall test, a slot id of 0 gives a network without an ad, so the splash
        // goes on to MainActivity right after it.
        ReaderApiStub.adList.put(ReaderApiStub.adPlace("splash", "GDT", "gdt-app", "0"));
        preload();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.forMillis(300);
        assertEquals(MainActivity.class, nextScreen(splash));
    }
}
