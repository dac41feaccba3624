/*
 * Drives the ad SDK's click handling, show tracking and image loading inside a Robolectric
 * MainActivity, and checks what each one leads to: which Intent is started, which toast appears
 * and which requests reach the stub hosts. Each click test builds a ClickModel from a small
 * JSONObject whose "type" picks the path (1 landing page, 2 app download, 3 deep link) and hands
 * it to the FFAdClickMgr singleton. Stubs.start runs once for the class, and setUp clears the
 * FileProvider cache and builds a focused activity before it sets the network. Asynchronous work
 * is awaited with Idle, either for a fixed time or until a condition holds.
 */
package com.dordevel.ffadsdk.Common.Util.AdClick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Downloader.FFAdImgLoader;
import com.dordevel.ffadsdk.Common.Util.FFAdCheckShow;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;
import com.dordevel.ffadsdk.ui.activity.FFAdActivity;
import com.zenvirel.free.ireader.main.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import click.ClickModel;
import stubserver.AdServerStub;
import stubserver.StubHosts;
import support.Idle;
import support.Images;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    /**
     * The focused MainActivity that every click starts from; it is rebuilt before each test.
     */
    private Activity activity;

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the class; the download, show-report and image tests need it to answer
        // for ad.sdkhost.example.
        Stubs.start();
    }

    @Before
    public void setUp() {
        // FileProvider keeps the first test's file roots for the JVM, while each test has its own files dir.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        // setup() takes the activity through create, start and resume, and window focus is then
        // given too, so it is in the state of a screen the user is looking at.
        activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // Every test starts on Wi-Fi; the mobile-data test switches networks before its click.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Makes the shadow ConnectivityManager report a connected active network of the given type,
     * such as TYPE_WIFI or TYPE_MOBILE; a later call replaces the earlier network.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void click(JSONObject json) {
        FFAdClickMgr.getInstance().click(activity, new ClickModel(json));
    }

    /**
     * Starts made through the application context are recorded on the application rather than the
     * activity, so the activity is checked first and the application second;
     * getNextStartedActivity consumes the Intent, so each call returns the next start, and null
     * when none is left.
     */
    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void landingPagesOpenInTheSdkScreenTheBrowserOrAsAGame() throws Exception {
        // With no target, a type 1 click opens FFAdActivity hosting the fragment named in the
        // targetname extra, and passes jumpUrl on as the url extra.
        click(new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/landing"));
        Intent web = started();
        assertEquals(FFAdActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("com.dordevel.ffadsdk.ui.fragment.FFWebFragment", web.getStringExtra("targetname"));
        assertEquals("https://ad.sdkhost.example/landing", web.getStringExtra("url"));

        // target browser sends the same URL to an external viewer as ACTION_VIEW data instead.
        click(new JSONObject().put("type", 1).put("target", "browser").put("jumpUrl", "https://ad.sdkhost.example/landing"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ad.sdkhost.example/landing", browser.getDataString());

        click(new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/game.html#game://88/398/1"));
        Intent game = started();
        assertEquals("com.dordevel.ffadsdk.ui.fragment.FFAdWebFragment", game.getStringExtra("targetname"));
        assertEquals("https://ad.sdkhost.example/game.html", game.getStringExtra("htmlUrlStr"));
        assertEquals("398", game.getStringExtra("adId"));
    }

    /**
     * Registers a 4096-byte body under path with AdServerStub and returns a type 2 ad for
     * com.example.game whose downloadUrl points at that path on ad.sdkhost.example.
     */
    private static JSONObject download(String path) throws Exception {
        AdServerStub.FILES.put(path, new byte[4096]);
        return new JSONObject().put("type", 2).put("title", "Game").put("packageName", "com.example.game")
                .put("downloadUrl", "https://ad.sdkhost.example" + path);
    }

    @Test
    public void anApkIsDownloadedOnceAndHandedToTheInstaller() throws Exception {
        JSONObject ad = download("/app/game.apk");
        // The first click starts the download; a second click while it runs only shows a toast
        // naming the title Game, as the next assertion checks.
        click(ad);
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        click(ad);
        assertEquals("正在下载Game", ShadowToast.getTextOfLatestToast());
        // The installer Intent is started from the application, so the wait peeks there without
        // consuming it.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one request for the file shows that the second click did not start a second
        // download.
        assertEquals(1, StubHosts.received("ad.sdkhost.example", "/app/game.apk").size());
    }

    @Test
    public void onMobileDataTheDownloadWaitsForTheReadersOk() throws Exception {
        // On mobile data a click asks for confirmation in an AlertDialog before it fetches
        // anything.
        network(ConnectivityManager.TYPE_MOBILE);
        JSONObject ad = download("/app/mobile.apk");
        click(ad);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button declines, and after 300 ms no request for the file may have arrived.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.forMillis(300);
        assertEquals(0, StubHosts.received("ad.sdkhost.example", "/app/mobile.apk").size());

        // A new click shows the dialog again, and its positive button lets the single download go
        // ahead.
        click(ad);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/app/mobile.apk").size() == 1);
    }

    @Test
    public void deepLinksOpenTheInstalledAppAndOtherwiseFallBack() throws Exception {
        // A type 3 ad carries both a deepLink and a jumpUrl; which one is used depends on whether
        // packageName is installed.
        JSONObject ad = new JSONObject().put("type", 3).put("deepLink", "gameapp://level/1").put("packageName", "com.example.game")
                .put("jumpUrl", "https://ad.sdkhost.example/landing");
        // With nothing installed, the click falls back to the landing page, seen in the url extra.
        click(ad);
        assertEquals("https://ad.sdkhost.example/landing", started().getStringExtra("url"));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        // Once the shadow PackageManager knows com.example.game, the same click opens the deep
        // link itself, with FLAG_ACTIVITY_NEW_TASK set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        click(ad);
        Intent link = started();
        assertEquals("gameapp://level/1", link.getDataString());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Puts a full-screen container of the given visibility into the activity, registers it with
     * FFAdCheckShow, and returns how many adShow callbacks arrive within 4 seconds; the count sits
     * in a one-element array because the anonymous listener can only capture effectively final
     * locals.
     */
    private int shows(int visibility) {
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(visibility);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final int[] count = {0};
        FFAdCheckShow.registerViewForInteraction(activity, container, new FFAdView.AdShowListener() {
            public void adShow() {
                count[0]++;
            }

            public void adClose() {
            }
        });
        Idle.forMillis(4000);
        return count[0];
    }

    @Test
    public void anAdOnScreenReportsItsShowOnceAndAHiddenOneNever() {
        // A visible container reports exactly one show even over 4 seconds, and a GONE one reports
        // none; each call replaces the content view, so the second call measures only its own
        // container.
        assertEquals(1, shows(View.VISIBLE));
        assertEquals(0, shows(View.GONE));
    }

    @Test
    public void adImagesLoadIntoTheirViews() throws Exception {
        // FFAdImgLoader hands its callback the decoded Bitmap, which the method reference collects
        // in a list.
        AdServerStub.FILES.put("/creative/image.png", Images.png());
        String url = "https://ad.sdkhost.example/creative/image.png";
        List<Bitmap> loaded = new ArrayList<>();
        new FFAdImgLoader(activity, url, loaded::add).execute();
        Idle.until(() -> !loaded.isEmpty());
        assertNotNull(loaded.get(0));

        ImageView view = new ImageView(activity);
        // FFAdBitmap sets the image fetched from the URL directly on the ImageView.
        new FFAdBitmap(view).execute(url);
        Idle.until(() -> view.getDrawable() != null);

        List<Bitmap> missing = new ArrayList<>();
        // An image that cannot be loaded still reaches the callback, as null, so callers must
        // handle a missing Bitmap.
        new FFAdImgLoader(activity, "https://cdn.example/creative/none.png", missing::add).execute();
        Idle.until(() -> !missing.isEmpty());
        assertNull(missing.get(0));
    }
}
