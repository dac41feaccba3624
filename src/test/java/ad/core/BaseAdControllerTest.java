/*
 * Runs BaseAdController against a stub ad server under Robolectric. The nested Controller turns
 * each waterfall entry into an AdItem that fails when its network name starts with "fail", and
 * otherwise loads and reports an exposure, recording every network it tried. Before each test,
 * slot 500 is set to end in a working csj entry and slot 501 to hold only failing ones. Tests wait
 * with Idle.until for asynchronous results, then check both the controller's outcome and the
 * requests the stub hosts received.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dordevel.ffadsdk.Common.Constants.FFBuildConfig;
import com.dordevel.ffadsdk.Common.Util.FFAdiTools;
import com.dordevel.ffadsdk.FFAdInitConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdData2;
import stubserver.AdServerStub;
import stubserver.StubHosts;
import support.Idle;

@RunWith(RobolectricTestRunner.class)
public class BaseAdControllerTest {

    /** A controller whose entries fail when their network is "fail" and load otherwise. */
    static class Controller extends BaseAdController {
        /**
         * Networks in the order loadAd ran them; tests compare this list to the slot's entry
         * order.
         */
        final List<String> ran = new ArrayList<>();
        AdError2 error;
        String loaded;

        /**
         * cache decides whether the controller stores and reuses the slot under testCacheKey,
         * which the cache test checks.
         */
        Controller(Context context, boolean cache) {
            super(context, "OPEN_SCREEN", cache, "testCacheKey");
        }

        @Override
        public AdItem getCurAdItem(AdData2 data) {
            return new AdItem(context, curIndex, appId, adId, data) {
                @Override
                public void loadAd() {
                    String network = adData.getSdkInfo().getPlatform();
                    ran.add(network);
                    // Error codes are 20000 plus the item's index, so fail2, the second entry of
                    // slot 501, ends with the 20001 that the all-fail test expects.
                    if (network.startsWith("fail")) {
                        adError(new AdError2(20000 + index));
                    } else {
                        loaded = network;
                        adLoadSuccess();
                        adExposure();
                    }
                }
            };
        }

        @Override
        public void errHandler(AdError2 errCode) {
            // Records the error before the base handling, so tests can read it afterwards.
            error = errCode;
            super.errHandler(errCode);
        }
    }

    private Context context;

    @BeforeClass
    public static void server() throws Exception {
        AdServerStub.start();
        AdServerStub.reset();
        // The start-up test expects only unions 2 and 3 to end up in supportPlatforms, so the
        // entry with id 99 must be left out.
        AdServerStub.unionList = new JSONArray()
                .put(new JSONObject().put("unionId", "2").put("allianceAppId", "csj-app"))
                .put(new JSONObject().put("unionId", "3").put("allianceAppId", "gdt-app"))
                .put(new JSONObject().put("unionId", "99").put("allianceAppId", "unknown"));
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The static stub state is reset before each test, because some tests change the error
        // code and the delay.
        AdServerStub.errCode = 200;
        AdServerStub.adDelay = 0;
        AdServerStub.slot("88", "500", "OPEN_SCREEN",
                AdServerStub.networkEntry("fail1", "a", "p1"),
                AdServerStub.networkEntry("fail2", "a", "p2"),
                AdServerStub.networkEntry("csj", "a", "p3"));
        AdServerStub.slot("88", "501", "OPEN_SCREEN",
                AdServerStub.networkEntry("fail1", "a", "p1"),
                AdServerStub.networkEntry("fail2", "a", "p2"));
    }

    @Test
    public void appStartInitialisesTheSdkWithTheServersNetworks() {
        // Initialisation is expected to have happened at app start, before any controller exists.
        assertTrue(FFAdInitConfig.isInit());
        Idle.until(() -> List.of("2", "3").equals(FFAdInitConfig.supportPlatforms));
        assertEquals("csj-app", TTAdSdk.config.appId);
        assertTrue(FFBuildConfig.BaseUrl().endsWith("&deliverysdks=2,3"));
        Idle.until(() -> StubHosts.received("log.sdkhost.example", "/LogReceiver/ffsavelog").stream()
                .anyMatch(r -> r.body.contains("\"appid\":\"88\"")));
    }

    @Test
    public void waterfallMovesOnUntilAnEntryLoadsAndReportsIt() throws Exception {
        Controller controller = new Controller(context, false);
        controller.requestAd("88", "500");
        Idle.until(() -> controller.loaded != null);
        // Both failing entries run before csj in the slot's order, and no error reaches the
        // controller because the last entry loaded.
        assertEquals(List.of("fail1", "fail2", "csj"), controller.ran);
        assertNull(controller.error);
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/show").size() > 0);
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/req").stream()
                .anyMatch(r -> "csj".equals(r.param("net")) && "10".equals(r.param("code"))));
        // Checked without waiting: by the time csj's report has been seen, fail1's earlier one is
        // expected to be there.
        assertTrue(StubHosts.received("ad.sdkhost.example", "/req").stream()
                .anyMatch(r -> "fail1".equals(r.param("net")) && "21".equals(r.param("code"))));
    }

    @Test
    public void whenEveryEntryFailsTheLastErrorIsReported() throws Exception {
        Controller controller = new Controller(context, false);
        controller.requestAd("88", "501");
        Idle.until(() -> controller.error != null);
        assertEquals(List.of("fail1", "fail2"), controller.ran);
        assertEquals(20001, controller.error.getCode());
        Idle.until(() -> StubHosts.received("ad.sdkhost.example", "/errmsg").stream()
                .anyMatch(r -> "501".equals(r.param("adid")) && "20001".equals(r.param("code"))));
    }

    @Test
    public void serverAndSlotErrorsEndTheRequest() throws Exception {
        Controller unknown = new Controller(context, false);
        unknown.requestAd("88", "999");
        Idle.until(() -> unknown.error != null);
        assertEquals(10005, unknown.error.getCode());

        AdServerStub.errCode = 503;
        Controller refused = new Controller(context, false);
        refused.requestAd("88", "500");
        Idle.until(() -> refused.error != null);
        assertEquals(10006, refused.error.getCode());
        // The retry delay is expected to equal the stub's 503 error code.
        assertEquals(503, refused.error.getRetryDelay());

        Controller empty = new Controller(context, false);
        // An empty slot id fails at once with 10002, so no wait is needed.
        empty.requestAd("88", "");
        assertEquals(10002, empty.error.getCode());
    }

    @Test
    public void aSlowServerRunsIntoTheOverallTimeout() throws Exception {
        AdServerStub.adDelay = 2500;
        Controller controller = new Controller(context, false);
        // A timeout of 1 against a 2500 delay makes the overall timeout fire before the server
        // answers, so no entry ever runs.
        controller.timeout = 1;
        controller.requestAd("88", "500");
        Idle.until(() -> controller.error != null);
        assertEquals(10017, controller.error.getCode());
        assertTrue(controller.ran.isEmpty());
    }

    @Test
    public void aBlockedAppGetsNoAds() throws Exception {
        AdServerStub.BLOCKED_PACKAGES.add(context.getPackageName());
        try {
            FFAdInitConfig.checkAppIsInBlackList(context);
            Idle.until(FFAdInitConfig::isC);
            Controller controller = new Controller(context, false);
            controller.requestAd("88", "500");
            // Read without waiting: a blocked app is refused at once with code 0, and no entry
            // runs.
            assertEquals(0, controller.error.getCode());
            assertTrue(controller.ran.isEmpty());
        } finally {
            // The finally block empties BLOCKED_PACKAGES and sets FFAdInitConfig.c back to false
            // even when an assertion fails, because both are static and outlive this test.
            AdServerStub.BLOCKED_PACKAGES.clear();
            FFAdInitConfig.c = false;
        }
    }

    @Test
    public void aCachedSlotIsServedFromTheCacheNextTime() throws Exception {
        Controller first = new Controller(context, true);
        first.requestAd("88", "500");
        // Waits for both the load and the cache write, so the second request has something to
        // read.
        Idle.until(() -> first.loaded != null && FFAdiTools.getAdCache(context, "testCacheKey") != null);

        // With the server now refusing, a second cached controller still loads csj at once, so the
        // ad must come from the cache the first one stored.
        AdServerStub.errCode = 503;
        Controller second = new Controller(context, true);
        second.requestAd("88", "500");
        assertEquals("csj", second.loaded);
        assertNull(second.error);
    }
}
