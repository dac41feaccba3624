/*
 * Reads one book page by page. showChapter and turnPage decide which chapter, page index and line
 * position come next. showPage stores that position in fields and builds a fresh BookContentView,
 * possibly carrying a page ad. loadContent, the listener callback, fetches the chapter from the
 * reader API and updates chapterAll. It then lays the paragraphs out into lines at the view's
 * width and gives the view the slice that fits, using the pageLine and pageBackward that showPage
 * saved. chapterLineCount stays 0 until that answer arrives, and turnPage uses it to tell whether
 * more lines follow.
 */
package com.zenvirel.free.ireader.newbook.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.newbook.contentswitchview.BookContentView;
import com.zenvirel.free.ireader.newbook.contentswitchview.ContentSwitchView;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.AppConfig;

/**
 * The reader: one book, a page of a chapter at a time from the reader API; a tap on the right half of
 * the page turns to the next page, on the left half back. A paid chapter shows the pay guide until a
 * video unlocks it; with ads on, a page may carry a native ad between its text.
 */
public class NewReadBookActivity extends BaseActivity2 implements ContentSwitchView.ContentLoadListener {
    public static final String EXTRA_BOOK_ID = "book_id";

    /**
     * Created in init before the first showChapter, which needs it.
     */
    public ReadAdManager adManager;
    public String bookId;
    public BookContentView contentView;
    public int chapterIndex;
    /**
     * 1 until the first chapter answer replaces it, so turnPage cannot move to a later chapter
     * before then.
     */
    public int chapterAll = 1;
    /** The shown chapter's lines at the page's width, once its page has loaded. */
    public int chapterLineCount;
    /** Where the page to load starts, or, turning back, the line that it ends before. */
    private int pageLine;
    /**
     * True when pageLine is the exclusive end of the page to load rather than its start.
     */
    private boolean pageBackward;
    /**
     * Held only by this activity and not saved, so after the activity is recreated a paid chapter
     * shows the pay guide again.
     */
    private final Set<Integer> unlockedChapters = new HashSet<>();

    public static void start(Activity activity, BookHistoryBean book) {
        activity.startActivity(new Intent(activity, NewReadBookActivity.class).putExtra(EXTRA_BOOK_ID, book.bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_book;
    }

    @Override
    public void init() {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        adManager = new ReadAdManager(this, (FrameLayout) findViewById(R.id.read_banner));
        // Must follow the adManager assignment, since showChapter calls refreshAdState and
        // showPage calls takePageAd.
        showChapter(0, false);
        findViewById(R.id.read_content).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The right half, from the middle on, turns forward. For example, with width 1080
                // a tap at x 540 goes forward and one at 539 goes back.
                turnPage(event.getX() >= v.getWidth() / 2f);
            }
            // Returning true for the down event is what lets the up event reach this listener.
            return true;
        });
    }

    /** Shows a chapter from its first page, or from its last when turning back, with the ads now on. */
    public void showChapter(int index, boolean fromEnd) {
        adManager.refreshAdState();
        // Turning back passes Integer.MAX_VALUE as the end line, which loadContent clamps to the
        // line count so the last page shows.
        showPage(index, 0, fromEnd ? Integer.MAX_VALUE : 0, fromEnd);
    }

    /** Turns to the next page, the next chapter's first after the last; or back, the previous chapter's last before the first. */
    public void turnPage(boolean forward) {
        // Reads the shown page's position from contentView, which showPage sets, so this cannot
        // run before the first showPage.
        int start = contentView.getStartLineIndex();
        int end = start + contentView.getContentLineCount();
        if (forward ? end < chapterLineCount : start > 0) {
            // Forward passes end as the next page's start; backward passes the current start as
            // the line the previous page ends before.
            showPage(chapterIndex, contentView.getPageIndex() + (forward ? 1 : -1), forward ? end : start, !forward);
        } else if (forward ? chapterIndex + 1 < chapterAll : chapterIndex > 0) {
            // Past a chapter's last or first page this moves to the neighbouring chapter; at the
            // book's first or last chapter nothing happens.
            showChapter(chapterIndex + (forward ? 1 : -1), !forward);
        }
    }

    /** Shows the page of a chapter that starts at line, or that ends before it, with a page ad when one is ready. */
    public void showPage(int index, int pageIndex, int line, boolean backward) {
        chapterIndex = index;
        // Reset so turnPage does not use the previous chapter's count before this page's answer
        // arrives.
        chapterLineCount = 0;
        pageLine = line;
        pageBackward = backward;
        FrameLayout content = findViewById(R.id.read_content);
        // Every page gets a new view, so the previous one is removed first.
        content.removeAllViews();
        // null when ads are off or no page ad is ready, and the page then shows text only.
        contentView = new BookContentView(this, adManager.takePageAd());
        contentView.refreshTheme();
        contentView.setListeners(this, null);
        // The title stays empty until loadContent supplies it.
        contentView.initData("", index, chapterAll, pageIndex);
        content.addView(contentView);
    }

    public void unlockChapter(int index) {
        // Applies the next time the chapter loads; a pay guide already shown is not replaced here.
        unlockedChapters.add(index);
    }

    @Override
    public void loadContent(BookContentView view, long pTag, int chapter, int pageIndex) {
        // pageLine and pageBackward are read when the answer arrives, so they reflect the latest
        // showPage. A failed request shows the view's load error and leaves chapterLineCount at 0.
        addDisposable(AppConfig.service.getChapter(bookId, chapter).subscribe(page -> {
            // Updated from every answer so turnPage knows how far forward it may go.
            chapterAll = page.chapterAll;
            view.initData(page.title, chapter, page.chapterAll, pageIndex);
            // The pay guide leaves chapterLineCount at 0, so no forward turn stays in this
            // chapter.
            if (page.paid && !unlockedChapters.contains(chapter)) {
                view.showPayGuide();
            } else {
                List<String> lines = layOut(page.lines, view.getTextPaint(), view.getContentWidth());
                // At least 1, so the page arithmetic below never divides by zero.
                int capacity = Math.max(1, view.getMaxCapacityOfLine());
                // Forward, end is pageLine plus one page of lines, cut at the chapter's end: with
                // 25 lines, capacity 10 and pageLine 20, end is 20 + min(10, 5) = 25. Backward,
                // end is pageLine clamped to the line count.
                int end = pageBackward ? Math.min(pageLine, lines.size()) : pageLine + Math.min(capacity, lines.size() - pageLine);
                // Backward, start is one page before end and never below 0. For example, end 15
                // with capacity 10 gives start 5, so pages reached by going back can start off the
                // forward grid of 0, 10, 20.
                int start = pageBackward ? Math.max(0, end - capacity) : pageLine;
                chapterLineCount = lines.size();
                // Backward pages take their index from their start rounded up to whole pages:
                // start 15 with capacity 10 gives (15+9)/10 = 2. Forward pages keep the index that
                // turnPage passed.
                view.updateData(view.getpTag(), bookId + "/" + chapter, page.title, lines.subList(start, end), page.chapterAll, chapter,
                        pageBackward ? (start + capacity - 1) / capacity : pageIndex, start, end - start);
            }
        }, error -> view.showLoadError()));
    }

    /** The chapter's paragraphs broken into lines of the page's width, each with its line break. */
    private static List<String> layOut(List<String> paragraphs, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : paragraphs) {
            // A trailing newline is dropped once so it does not become an extra blank line; each
            // line gets its own newline below.
            String rest = paragraph.endsWith("\n") ? paragraph.substring(0, paragraph.length() - 1) : paragraph;
            // The do-while makes an empty paragraph still add one blank line.
            do {
                // breakText counts how many chars fit in width, measuring forward. The minimum of
                // 1 makes a char wider than the page still advance, so the loop ends.
                int count = rest.isEmpty() ? 0 : Math.max(1, paint.breakText(rest, true, width, null));
                lines.add(rest.substring(0, count) + "\n");
                rest = rest.substring(count);
            } while (!rest.isEmpty());
        }
        return lines;
    }

    @Override
    protected void onDestroy() {
        // Releases the pool's preloaded page ads before the activity goes.
        adManager.destroy();
        super.onDestroy();
    }
}
