/*
 * Robolectric tests that drive the account-cancel, prize, prize-video and withdrawal screens
 * against the ad server and reader API stubs. servers() starts the stubs once for the class, and
 * setUp() resets the reader API stub before every test. Each test fills stub fields such as prize
 * or drawRecords, builds a screen, and clicks or calls into it. It then uses Idle.until to run the
 * main looper until the asynchronous reply has landed, and finally checks the screen, the toast,
 * the stub's recorded data or the EventBus posts that Events collects.
 */
package com.zenvirel.free.ireader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.common.paging.SwipeRecyclerView;
import com.zenvirel.free.ireader.main.MainActivity;
import com.zenvirel.free.ireader.model.GoMainEvent;
import com.zenvirel.free.ireader.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AdServerStub;
import stubserver.ReaderApiStub;
import support.Idle;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ReaderApiScreensTest {

    /**
     * Runs once for the whole class, so every test shares the same stub servers; Stubs.start also
     * resets both stubs and gives the reader API an ad strategy with ads off.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Stubs.start();
    }

    /**
     * The tests count on this reset emptying the stub's lists: the prize-video test expects PRIZES
     * to reach exactly 1, and the records test expects exactly 8 rows after adding 8.
     */
    @Before
    public void setUp() {
        ReaderApiStub.reset();
    }

    /** Receives what the app posts on its event bus. */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onGoMain(GoMainEvent event) {
            posted.add(event);
        }
    }

    @Test
    public void cancellingTheAccountLogsOutAndGoesToMainAndARefusalSaysSo() {
        // The user gets a token before the screen is built, so there is an account to cancel;
        // commit, unlike apply, has written it by the time the next line runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        Events events = new Events();
        // Registered before the click so the GoMainEvent posted during cancellation is caught; the
        // finally block unregisters it because the default EventBus lives on across tests.
        EventBus.getDefault().register(events);
        try {
            AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
            screen.findViewById(R.id.account_security_btn).performClick();
            // peekNextStartedActivity leaves the intent queued, so the assertion below can still
            // take it with getNextStartedActivity.
            Idle.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertFalse(User.INSTANCE.isLogin());
            assertEquals(1, events.posted.size());
            assertEquals("您的账户注销成功,感谢您的使用", ShadowToast.getTextOfLatestToast());

            // With the account already cancelled, a second click must end in the failure toast;
            // the loop polls the latest toast because the reply arrives asynchronously.
            screen.findViewById(R.id.account_security_btn).performClick();
            Idle.until(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aWatchedVideoOnThePrizePageReportsThePrize() throws Exception {
        // The ad server stub answers this request with a REWARD_VIDEO slot backed by a
        // UNION_TOUTIAO network entry, so watchVideo has a video to play.
        AdServerStub.slot("88", "396", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "396"));
        // This is the prize text the reader API stub hands back; the assertion at the end expects
        // it as the only entry in PRIZES.
        ReaderApiStub.prize = "10 gold";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizesActivity.class).putExtra("uri", "user=1");
        PrizesActivity screen = Robolectric.buildActivity(PrizesActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.wv);
        // The "uri" extra becomes the page's query: "user=1" gives ".../Turntable?user=1".
        assertEquals("https://prize.example/Turntable?user=1", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("androidClient");
        // Calls watchVideo by reflection on the object the page sees as androidClient, as the
        // page's JavaScript would.
        bridge.getClass().getMethod("watchVideo").invoke(bridge);
        // After the video, the screen tells the page through a javascript: URL, which the WebView
        // shadow records as the last loaded URL.
        Idle.until(() -> "javascript:onVideoSuccess()".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(List.of("10 gold"), ReaderApiStub.PRIZES);
    }

    @Test
    public void thePrizeVideoScreenShowsTheDrawVideoAndReportsThePrizeOnBack() throws Exception {
        AdServerStub.slot("28", "144", "VERTICAL_VIDEO", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "144"));
        PrizeVideoAdActivity screen = Robolectric.buildActivity(PrizeVideoAdActivity.class).setup().get();
        FrameLayout container = screen.findViewById(R.id.container_av_fram);
        // A child in the container means the draw video ad has been put on screen; back is only
        // pressed after that.
        Idle.until(() -> container.getChildCount() > 0);
        screen.onBackPressed();
        Idle.until(() -> ReaderApiStub.PRIZES.size() == 1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withdrawalRecordsAreListedPageByPage() throws Exception {
        // Eight records with cash "1" to "8"; status is "2" on even i and "1" on odd i, so both
        // states are listed.
        for (int i = 1; i <= 8; i++) {
            ReaderApiStub.drawRecords.put(new JSONObject().put("pay_name", "Alipay").put("create_time", "1700000000")
                    .put("plan_time", "1700086400").put("cash", String.valueOf(i)).put("status", i % 2 == 0 ? "2" : "1"));
        }
        DrawCashRecordActivity screen = Robolectric.buildActivity(DrawCashRecordActivity.class).setup().get();
        SwipeRecyclerView list = screen.findViewById(R.id.draw_record_detail_rv);
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        // The first page holds 6 of the 8 rows.
        Idle.until(() -> adapter.getItemCount() == 6);
        // Scrolling to position 5, the last row of the first page, makes the list ask for the next
        // page, which brings the remaining 2 rows.
        list.getRecyclerView().scrollToPosition(5);
        Idle.until(() -> adapter.getItemCount() == 8);
        assertFalse(list.isRefreshing());

        // One Bank record replaces the array, so a refresh that shows exactly 1 row proves it
        // replaces the rows rather than appending.
        ReaderApiStub.drawRecords = new JSONArray().put(new JSONObject().put("pay_name", "Bank").put("create_time", "1700000000")
                .put("plan_time", "1700086400").put("cash", "50").put("status", "1"));
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, as a pull gesture would; get(list) works only because SwipeRecyclerView is a
        // SwipeRefreshLayout.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        // The spinner is on right after onRefresh, before any reply; the next wait needs it off
        // again, along with the single new row.
        assertTrue(list.isRefreshing());
        Idle.until(() -> adapter.getItemCount() == 1 && !list.isRefreshing());
    }

    @Test
    public void theWithdrawalSuccessScreenOpens() {
        // Only checks that the screen builds without finishing itself.
        DrawCashSuccessActivity screen = Robolectric.buildActivity(DrawCashSuccessActivity.class).setup().get();
        assertFalse(screen.isFinishing());
    }
}
