/*
 * Opens the book detail screen through Robolectric against the stub reader API. The tests check
 * what the screen shows, its shelf button, its links to the reader and to a recommended book, its
 * ad, and how it closes on bad input. setUp stores two books, with b1 recommending b2, switches
 * ads off and empties the shelf box, so each test starts from the same state. open starts the
 * screen the way the app does, through launch from MainActivity, and then waits until the title
 * loads or the screen finishes.
 */
package com.zenvirel.free.ireader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.common.widget.EasyRatingBar;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.objectbox.OBKt;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.newbook.ui.NewReadBookActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adv.AdListCache;
import stubserver.AdServerStub;
import stubserver.ReaderApiStub;
import support.Idle;
import support.Stubs;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        // The stub servers start once for the class; setUp resets their data before each test.
        Stubs.start();
    }

    static JSONObject book(String id, String title) throws Exception {
        // Builds a stub book whose fields feed the formatted values checked in
        // theScreenShowsTheBooksDetails. For example, wordCount 1230000 is shown as 123万字, score
        // 8.6 as a rating of 4, and four tags as three tag views.
        return new JSONObject().put("id", id).put("title", title).put("author", "Author " + id).put("majorCate", "Fantasy")
                .put("longIntro", "The story of " + title).put("over", 1).put("wordCount", 1230000).put("latelyFollower", 42)
                .put("retentionRatio", "63").put("serializeWordCount", "5000").put("score", "8.6")
                .put("tags", "magic,school,friends,war").put("cover", "");
    }

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debounce is re-enabled by a posted runnable, which Robolectric drops
        // when a test ends; the next test starts as the app would, with clicks enabled.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is not public, hence the reflection, and it is static, so it is set on null.
        debounce.setAccessible(true);
        debounce.set(null, true);
        ReaderApiStub.reset();
        ReaderApiStub.BOOKS.put("b1", book("b1", "First Book"));
        ReaderApiStub.BOOKS.put("b2", book("b2", "Second Book"));
        ReaderApiStub.RECOMMENDED.put("b1", List.of("b2"));
        ApiConfig.INSTANCE.setNoAd(true);
        AdListCache.INSTANCE.getAdList().clear();
        // Removes every shelved book, so the shelf test starts with an empty box.
        for (BookHistoryBean shelved : OBKt.boxOf(BookHistoryBean.class).getAll()) {
            OBKt.boxOf(BookHistoryBean.class).remove(shelved);
        }
    }

    private static BookDetailActivityUMeng open(String id) {
        // A real host activity lets the intent that launch starts be captured and then used to
        // build the detail screen.
        com.zenvirel.free.ireader.main.MainActivity host = Robolectric.buildActivity(com.zenvirel.free.ireader.main.MainActivity.class).setup().get();
        BookDetailActivityUMeng.launch(host, id, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BookDetailActivityUMeng screen = Robolectric.buildActivity(BookDetailActivityUMeng.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.book_detail_tv_title);
        // Also waiting for finishing covers an unknown book, whose title never fills.
        Idle.until(() -> title.getText().length() > 0 || screen.isFinishing());
        return screen;
    }

    private static String text(BookDetailActivityUMeng screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheBooksDetails() {
        BookDetailActivityUMeng screen = open("b1");
        assertEquals("First Book", text(screen, R.id.book_detail_tv_title));
        assertEquals("Author b1", text(screen, R.id.book_detail_tv_author));
        // The type has a trailing separator, the word count carries the finished state, and
        // retention gets a percent sign.
        assertEquals("Fantasy | ", text(screen, R.id.book_detail_tv_type));
        assertEquals("123万字 | 完结", text(screen, R.id.book_detail_tv_word_count));
        assertEquals("42", text(screen, R.id.book_detail_tv_follower_count));
        assertEquals("63%", text(screen, R.id.book_detail_tv_retention));
        assertEquals("5000", text(screen, R.id.book_detail_tv_day_word_count));
        assertEquals(4, ((EasyRatingBar) screen.findViewById(R.id.hot_comment_erb_rate)).getRating());
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.book_detail_layout_tag)).getChildCount());
        TextView brief = screen.findViewById(R.id.book_detail_tv_brief);
        // Each click on the brief toggles its height between 8 and 4 lines.
        brief.performClick();
        assertEquals(8, brief.getMaxLines());
        brief.performClick();
        assertEquals(4, brief.getMaxLines());
    }

    @Test
    public void theShelfButtonAddsAndRemovesTheBook() {
        BookDetailActivityUMeng screen = open("b1");
        TextView chase = screen.findViewById(R.id.book_list_tv_chase);
        // The pause before each click lets the screen's earlier work settle. The first click turns
        // the text to give-up and stores b1; the second turns it back and empties the box.
        Idle.forMillis(300);
        chase.performClick();
        Idle.until(() -> screen.getString(R.string.book_detail_give_up).equals(chase.getText().toString()));
        assertEquals("b1", OBKt.boxOf(BookHistoryBean.class).getAll().get(0).bookId);
        Idle.forMillis(600);
        chase.performClick();
        Idle.until(() -> screen.getString(R.string.book_detail_chase_update).equals(chase.getText().toString()));
        assertTrue(OBKt.boxOf(BookHistoryBean.class).getAll().isEmpty());
    }

    @Test
    public void readOpensTheReaderAndARecommendationItsOwnDetail() {
        BookDetailActivityUMeng screen = open("b1");
        // Read starts NewReadBookActivity with b1 in EXTRA_BOOK_ID.
        screen.findViewById(R.id.book_detail_tv_read).performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1", read.getStringExtra(NewReadBookActivity.EXTRA_BOOK_ID));

        RecyclerView recommended = screen.findViewById(R.id.book_detail_rv_recommend_book_list);
        // Recommendations arrive asynchronously; the single item is b2, the only book b1
        // recommends.
        Idle.until(() -> recommended.getAdapter() != null && recommended.getChildCount() == 1);
        recommended.getChildAt(0).performClick();
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals("b2", other.getStringExtra(BookDetailActivityUMeng.EXTRA_BOOK_ID));
        // Opening a recommended book starts its own detail screen and finishes this one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAdShowsUnlessTheReaderHasNoAds() throws Exception {
        BookDetailActivityUMeng noAd = open("b1");
        Idle.forMillis(500);
        // With noAd still true from setUp, the ad container stays empty even after half a second.
        assertEquals(0, ((FrameLayout) noAd.findViewById(com.free.hkxiaoshuo.R.id.fl_adv_container)).getChildCount());

        ApiConfig.INSTANCE.setNoAd(false);
        // A fresh screen is then built directly with ads on, a splash ad place from the stub, and
        // slot 402 served by a different network entry.
        AdListCache.INSTANCE.getAdList().add(new com.google.gson.Gson().fromJson(
                stubserver.ReaderApiStub.adPlace("splash", "DORDEVEL", "88", "375").toString(), com.zenvirel.free.ireader.model.AdvListBean.class));
        AdServerStub.slot("88", "402", "INFORMATION_FLOW", AdServerStub.networkEntry("UNION_QQ", "UNION_QQ_TEMP", "app", "402"));
        org.robolectric.android.controller.ActivityController<BookDetailActivityUMeng> withAd = Robolectric.buildActivity(BookDetailActivityUMeng.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivityUMeng.class).putExtra(BookDetailActivityUMeng.EXTRA_BOOK_ID, "b1")).setup();
        FrameLayout container = withAd.get().findViewById(com.free.hkxiaoshuo.R.id.fl_adv_container);
        Idle.until(() -> container.getChildCount() > 0);
        // Closing the screen releases the ad.
        com.qq.e.ads.nativ.NativeExpressADView ad = com.dordevel.ffadsdk.AdViews.Native.NativeAdTest
                .all(container, com.qq.e.ads.nativ.NativeExpressADView.class, new java.util.ArrayList<>()).get(0);
        assertTrue(ad.getChildCount() > 0);
        // Taking the screen through pause, stop and destroy must leave the ad view with no
        // children.
        withAd.pause().stop().destroy();
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void anUnknownBookClosesTheScreen() {
        // The stub has no book "missing", so the screen must finish and show the failure toast.
        BookDetailActivityUMeng screen = open("missing");
        assertTrue(screen.isFinishing());
        assertEquals("书本详情获取失败", ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        // Clearing REQUESTS first makes the final check count only requests from the screen built
        // next.
        stubserver.StubHosts.REQUESTS.clear();
        // A screen built with no book id finishes at once, shows exactly one more toast, and never
        // requests the book detail.
        assertTrue(Robolectric.buildActivity(BookDetailActivityUMeng.class).setup().get().isFinishing());
        Idle.forMillis(300);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("书本id获取错误", ShadowToast.getTextOfLatestToast());
        assertTrue(stubserver.StubHosts.received("api.reader.example", "/book/detail").isEmpty());
    }

    @Test
    public void aPushMessageOpensItsBook() {
        // A push message carries the book id as JSON in the "body" extra, under
        // extra.extra_book_id, and the screen must load b2 from it.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivityUMeng.class)
                .putExtra("body", "{\"extra\":{\"extra_book_id\":\"b2\"}}");
        BookDetailActivityUMeng screen = Robolectric.buildActivity(BookDetailActivityUMeng.class, push).setup().get();
        Idle.until(() -> "Second Book".equals(text(screen, R.id.book_detail_tv_title)));
    }
}
