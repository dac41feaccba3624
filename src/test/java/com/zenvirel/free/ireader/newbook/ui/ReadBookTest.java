/*
 * Drives the reading screen through Robolectric against the stub book and ad servers. The tests
 * check paging, chapter loading and its failure, the paid-chapter guide, and when page and banner
 * ads appear or vanish. Each test starts from the three-chapter book b1 that setUp stores, with
 * ads switched off. It opens the activity with open and uses Idle to wait for asynchronous loads,
 * while tap and turnTo move between pages by simulated touches. ApiConfig, User, AdListCache and
 * the stubs are singletons shared across tests, so setUp resets every value a test may change.
 */
package com.zenvirel.free.ireader.newbook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.newbook.contentswitchview.BookContentView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AdServerStub;
import theme.ThemeManager;
import stubserver.ReaderApiStub;
import support.Idle;
import support.Stubs;

/** On a phone's screen, so that a page ad leaves room for text above and below it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReadBookTest {

    /**
     * The stub servers start once for the whole class; setUp only resets their data before each
     * test.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Stubs.start();
    }

    /**
     * Builds one chapter as the stub serves it: a title, a paid flag, and the lines as a JSON
     * array, each line keeping whatever trailing newline the caller gives it.
     */
    static JSONObject chapter(String title, boolean paid, String... lines) throws Exception {
        return new JSONObject().put("title", title).put("paid", paid).put("lines", new JSONArray(lines));
    }

    @Before
    public void setUp() throws Exception {
        // reset clears whatever an earlier test left in the stub before the default book is stored
        // again.
        ReaderApiStub.reset();
        // Chapter 2 is paid, so turning from chapter 1 to index 1 reaches the pay guide; chapters
        // 1 and 3 are free.
        ReaderApiStub.CHAPTERS.put("b1", new JSONArray()
                .put(chapter("Chapter 1", false, "It was a dark night.\n", "The end of chapter one.\n"))
                .put(chapter("Chapter 2", true, "Paid text.\n"))
                .put(chapter("Chapter 3", false, "Third chapter text.\n")));
        // Ads start off here; adPage and the ad tests switch them on for their own reader.
        ApiConfig.INSTANCE.setNoAd(true);
        adv.AdListCache.INSTANCE.getAdList().clear();
        // The switches and the chapter-end interval are put back to the same starting values
        // before every test, so a change made by one test never leaks into the next.
        ApiConfig.INSTANCE.setBanner_ad_switch("1");
        ApiConfig.INSTANCE.setVideo_ad_switch(true);
        ApiConfig.INSTANCE.setStrategyAdChapterEndIntv(0);
        // A zero no-ad end time and a zero daily video count keep a video watched in an earlier
        // test from counting here.
        User.INSTANCE.setNoAdTimeByWatchVideo(0);
        User.INSTANCE.setTodayChapterEndVideoShowTimes(0);
        // Under app 88, slots 401 and 402 serve information-flow ads and slots 378 and 396 serve
        // reward videos, each from a different network entry.
        AdServerStub.slot("88", "401", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "401"));
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "402"));
        AdServerStub.slot("88", "378", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "378"));
        AdServerStub.slot("88", "396", "REWARD_VIDEO", AdServerStub.networkEntry("UNION_QQ", "gdt-app", "396"));
    }

    private static NewReadBookActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReadBookActivity.class)
                .putExtra(NewReadBookActivity.EXTRA_BOOK_ID, "b1");
        // setup runs the activity through create, start and resume, and window focus is then given
        // as it would be on a device.
        return Robolectric.buildActivity(NewReadBookActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    private static TextView text(NewReadBookActivity reader, int id) {
        // The view is looked up inside the current page rather than the whole activity, and
        // reader.contentView is read anew on each call.
        return reader.contentView.findViewById(id);
    }

    /** A tap on the right or the left half of the page. */
    private static void tap(NewReadBookActivity reader, boolean right) {
        View content = reader.findViewById(R.id.read_content);
        // The touch lands at three quarters of the content's width for a right tap and at a
        // quarter for a left one, 100 pixels down. For a width of 360 px, that is x 270 or x 90. A
        // down and an up at the same point make one tap.
        float x = content.getWidth() * (right ? 0.75f : 0.25f);
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private static void turnTo(NewReadBookActivity reader, int chapter) {
        // Taps right page by page until chapterIndex reaches the target and does nothing if it is
        // already there; in a book of one-page chapters, each tap moves on one chapter.
        while (reader.chapterIndex < chapter) {
            tap(reader, true);
        }
    }

    /** The page's text once it has loaded. */
    private static String pageText(NewReadBookActivity reader) {
        // Waits for at least one line on the page, so the text is never read while a chapter is
        // still loading.
        Idle.until(() -> reader.contentView.getContentLineCount() > 0);
        return reader.contentView.getTextContent();
    }

    @Test
    public void pagesTurnThroughEveryLineOfAChapterBothWays() throws Exception {
        // Chapter 6, at index 5, gets 90 lines, and every tenth one is long, so the chapter fills
        // several pages. The other nine chapters hold one line each.
        String[] lines = new String[90];
        JSONArray chapters = new JSONArray();
        for (int i = 0; i < 90; i++) {
            lines[i] = "Line " + (i + 1) + (i % 10 == 0 ? " of a paragraph long enough to take more than one line of the page" : "");
        }
        for (int i = 0; i < 10; i++) {
            chapters.put(i == 5 ? chapter("Chapter 6", false, lines) : chapter("Chapter " + (i + 1), false, "Text " + i));
        }
        ReaderApiStub.CHAPTERS.put("b1", chapters);
        NewReadBookActivity reader = open();
        BookContentView first = reader.contentView;
        // A left tap on the first page of the first chapter has nothing before it, so the same
        // page view must stay in place.
        tap(reader, false);
        assertSame(first, reader.contentView);
        TextView page = first.findViewById(R.id.reading_text);
        // The page follows the current theme: its text color, its text size converted from sp to
        // pixels for this screen, and a background drawable.
        assertEquals(ThemeManager.CURRENT.getTextColor(), page.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ThemeManager.CURRENT.getTextSize(),
                page.getResources().getDisplayMetrics()), page.getTextSize(), 0.01f);
        assertNotNull(((ImageView) first.findViewById(R.id.iv_bg)).getDrawable());

        List<String> forward = new ArrayList<>();
        // Turns forward and keeps the text of every page shown while at index 5, stopping as soon
        // as a tap reaches index 6.
        while (reader.chapterIndex < 6) {
            String text = pageText(reader);
            if (reader.chapterIndex == 5) {
                forward.add(text);
            }
            tap(reader, true);
        }
        assertEquals("Text 6\n", pageText(reader));
        assertTrue(forward.size() > 1);
        // The lines themselves have no newlines, so stripping the page newlines and joining the
        // pages must give exactly the lines joined. This shows no line was lost or repeated at a
        // page break.
        assertEquals(String.join("", lines), String.join("", forward).replace("\n", ""));

        List<String> back = new ArrayList<>();
        // The first back tap from index 6 lands on the last page of index 5. Each page is inserted
        // at the front so the list ends in reading order, and the loop stops once a tap leaves
        // index 5.
        for (tap(reader, false); reader.chapterIndex == 5; tap(reader, false)) {
            back.add(0, pageText(reader));
        }
        assertEquals("Text 4\n", pageText(reader));
        // Paging backward must cut the chapter at exactly the same places as paging forward.
        assertEquals(String.join("", forward), String.join("", back));
    }

    @Test
    public void aChapterShowsAsText() {
        NewReadBookActivity reader = open();
        Idle.until(() -> text(reader, R.id.reading_text).getText().toString().contains("It was a dark night."));
        assertEquals(View.VISIBLE, text(reader, R.id.reading_text).getVisibility());
        assertEquals("Chapter 1", text(reader, com.free.hkxiaoshuo.R.id.tv_title).getText().toString());
    }

    @Test
    public void aFailingChapterOffersToLoadAgain() throws Exception {
        // While "fail" is set on chapter 1 the stub fails that chapter; clearing it before the
        // click lets the retry succeed.
        ReaderApiStub.CHAPTERS.get("b1").getJSONObject(0).put("fail", true);
        NewReadBookActivity reader = open();
        View error = reader.contentView.findViewById(R.id.book_read_load_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        ReaderApiStub.CHAPTERS.get("b1").getJSONObject(0).put("fail", false);
        text(reader, R.id.tv_load_again).performClick();
        Idle.until(() -> text(reader, R.id.reading_text).getText().toString().contains("It was a dark night."));

        // A page that loads again without its ad destroys that ad.
        boolean[] destroyed = {false};
        // A page built by hand with an ad preloader whose destroy only records the call; clicking
        // that page's load-again button must destroy its ad.
        BookContentView withAd = new BookContentView(reader, new adv.NoOpAdPreloader() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        });
        withAd.findViewById(R.id.tv_load_again).performClick();
        assertTrue(destroyed[0]);
    }

    @Test
    public void aPaidChapterShowsThePayGuideUntilAVideoUnlocksIt() {
        NewReadBookActivity reader = open();
        // Waits until all three chapters are known, so that turnTo has a chapter at index 1 to
        // reach.
        Idle.until(() -> reader.chapterAll == 3);
        turnTo(reader, 1);
        View guide = reader.contentView.findViewById(R.id.book_read_pay_guide);
        Idle.until(() -> guide.getVisibility() == View.VISIBLE);
        // The guide's button plays a reward video from the stub slots, after which the paid text
        // loads in place of the guide.
        text(reader, R.id.btn_reading_pay_guide).performClick();
        Idle.until(() -> text(reader, R.id.reading_text).getText().toString().contains("Paid text."));
    }

    @Test
    public void theVipButtonsOpenTheVipOffer() {
        NewReadBookActivity reader = open();
        Idle.until(() -> reader.chapterAll == 3);
        turnTo(reader, 1);
        text(reader, R.id.btn_reading_pay_guide_vip).performClick();
        // The VIP offer is checked through the intent the reader started, which must target
        // PayListActivity.
        assertEquals(com.zenvirel.free.ireader.module.pay.PayListActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the reader with ads on and turns to a page that carries the preloaded ad. */
    private static NewReadBookActivity adPage() {
        // Ads are switched on for this reader only; setUp switches them off again for the next
        // test.
        ApiConfig.INSTANCE.setNoAd(false);
        NewReadBookActivity reader = open();
        Idle.until(() -> reader.chapterAll == 3);
        FrameLayout banner = reader.findViewById(R.id.read_banner);
        // The banner fills first, and the pauses give the page ad time to preload before each
        // turn, so that chapter 3's page carries it.
        Idle.until(() -> banner.getChildCount() > 0);
        Idle.forMillis(500);
        turnTo(reader, 1);
        Idle.forMillis(1000);
        turnTo(reader, 2);
        FrameLayout ad = reader.contentView.findViewById(R.id.book_read_ad_container_flow);
        Idle.until(() -> ad.getChildCount() > 0 && reader.contentView.getTextContent().contains("Third chapter text."));
        // MODE_READING_AD is the page layout with the text split around the ad.
        assertEquals(BookContentView.MODE_READING_AD, reader.contentView.mode);
        return reader;
    }

    @Test
    public void anAdPageSplitsTheTextAroundTheAdWithOneOfItsButtons() {
        NewReadBookActivity reader = adPage();
        // Waits until one of the two buttons shows, then requires that they never both show.
        Idle.until(() -> text(reader, R.id.btn_watch_video).getVisibility() == View.VISIBLE
                || text(reader, R.id.btn_vip_no_ad).getVisibility() == View.VISIBLE);
        assertTrue(text(reader, R.id.btn_watch_video).getVisibility() != View.VISIBLE
                || text(reader, R.id.btn_vip_no_ad).getVisibility() != View.VISIBLE);

        // A short page after a long one leaves nothing of the long one below the ad.
        BookContentView page = reader.contentView;
        List<String> lines = new ArrayList<>();
        // Forty lines are more than fit above the ad, so some of them must flow below it.
        for (int i = 0; i < 40; i++) {
            lines.add("Line " + i + "\n");
        }
        // The page is fed directly: first the 40 lines, then a single line. The second call must
        // replace everything the first left, including the text below the ad.
        page.updateData(page.getpTag(), "b1/2", "Chapter 3", lines, 3, 2, 0, 0, lines.size());
        assertTrue(text(reader, R.id.reading_text_below_ad).getText().length() > 0);
        page.updateData(page.getpTag(), "b1/2", "Chapter 3", List.of("Short.\n"), 3, 2, 0, 0, 1);
        assertEquals("Short.\n", page.getTextContent());
    }

    @Test
    public void aWatchedNoAdVideoRemovesTheAdsUntilItsTimeRunsOut() {
        NewReadBookActivity reader = adPage();
        reader.contentView.findViewById(R.id.btn_watch_video).performClick();
        // Waits for the toast that confirms the no-ad time, after which the page text shows and
        // the banner holds nothing.
        Idle.until(() -> "20分钟免广告已生效".equals(ShadowToast.getTextOfLatestToast()));
        FrameLayout banner = reader.findViewById(R.id.read_banner);
        Idle.until(() -> text(reader, R.id.reading_text).getVisibility() == View.VISIBLE);
        assertEquals(0, banner.getChildCount());
        // The no-ad time must end more than 19 minutes from now.
        assertTrue(User.INSTANCE.getNoAdTimeByWatchVideo() > System.currentTimeMillis() + 19 * 60 * 1000);

        // Moving the end time into the past brings the ads back on the following pages: the banner
        // refills after a left tap, and a page ad shows after a right tap.
        User.INSTANCE.setNoAdTimeByWatchVideo(System.currentTimeMillis() - 1);
        tap(reader, false);
        Idle.until(() -> banner.getChildCount() > 0);
        Idle.forMillis(1000);
        tap(reader, true);
        FrameLayout ad = reader.contentView.findViewById(R.id.book_read_ad_container_flow);
        Idle.until(() -> ad.getChildCount() > 0);
    }

    @Test
    public void aPageAdWithoutAViewIsLeftOut() throws Exception {
        // Slot 402 now serves what NativeAdTest.brand(true) builds; chapter 3's page must then
        // show its text while its ad container stays empty.
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", com.dordevel.ffadsdk.AdViews.Native.NativeAdTest.brand(true));
        ApiConfig.INSTANCE.setNoAd(false);
        NewReadBookActivity reader = open();
        Idle.until(() -> reader.chapterAll == 3);
        Idle.forMillis(1000);
        turnTo(reader, 2);
        Idle.until(() -> text(reader, R.id.reading_text).getText().toString().contains("Third chapter text."));
        assertEquals(0, ((FrameLayout) reader.contentView.findViewById(R.id.book_read_ad_container_flow)).getChildCount());
    }

    @Test
    public void theBannerShowsTheSlotOfItsAdPlace() throws Exception {
        // Adds a banner ad place for slot 403, turned from the stub's JSON into an AdvListBean
        // with Gson.
        adv.AdListCache.INSTANCE.getAdList().add(new com.google.gson.Gson().fromJson(
                ReaderApiStub.adPlace("banner", "DORDEVEL", "88", "403").toString(), com.zenvirel.free.ireader.model.AdvListBean.class));
        AdServerStub.slot("88", "403", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_TOUTIAO", "csj-app", "403"));
        ApiConfig.INSTANCE.setNoAd(false);
        NewReadBookActivity reader = open();
        FrameLayout banner = reader.findViewById(R.id.read_banner);
        // Searches every TextView in the banner for the ad title that the stub gives slot 403.
        Idle.until(() -> com.dordevel.ffadsdk.AdViews.Native.NativeAdTest.all(banner, TextView.class, new ArrayList<>()).stream()
                .anyMatch(title -> "CSJ ad 403".contentEquals(title.getText())));
    }

    @Test
    public void aReaderWithoutAdsSeesNone() {
        // noAd is still true from setUp, so neither the banner nor the page may receive an ad.
        NewReadBookActivity reader = open();
        Idle.until(() -> reader.chapterAll == 3);
        Idle.forMillis(500);
        turnTo(reader, 2);
        Idle.until(() -> text(reader, R.id.reading_text).getText().toString().contains("Third chapter"));
        assertEquals(0, ((FrameLayout) reader.findViewById(R.id.read_banner)).getChildCount());
        assertEquals(0, ((FrameLayout) reader.contentView.findViewById(R.id.book_read_ad_container_flow)).getChildCount());
    }

    @Test
    public void theNoAdVideoHasADailyLimit() {
        NewReadBookActivity reader = adPage();
        // With 201 videos already counted today, the daily limit is reached, so the click only
        // shows the limit toast.
        User.INSTANCE.setTodayChapterEndVideoShowTimes(201);
        reader.contentView.findViewById(R.id.btn_watch_video).performClick();
        assertEquals("今日视频免广告次数以用尽，快去福利中心做任务吧", ShadowToast.getTextOfLatestToast());
    }
}
