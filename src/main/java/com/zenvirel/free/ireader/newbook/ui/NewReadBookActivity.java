package com.zenvirel.free.ireader.newbook.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.newbook.contentswitchview.BookContentView;
import com.zenvirel.free.ireader.newbook.contentswitchview.ContentSwitchView;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

import java.util.HashSet;
import java.util.Set;

import api.AppConfig;

/**
 * The reader: one book, a chapter page at a time from the reader API; a tap on the page turns to the
 * next chapter. A paid chapter shows the pay guide until a video unlocks it; with ads on, a page may
 * carry a native ad between its text.
 */
public class NewReadBookActivity extends BaseActivity2 implements ContentSwitchView.ContentLoadListener {
    public static final String EXTRA_BOOK_ID = "book_id";

    public ReadAdManager adManager;
    public String bookId;
    public BookContentView contentView;
    public int chapterIndex;
    public int chapterAll = 1;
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
        adManager.refreshAdState();
        showChapter(0);
        findViewById(R.id.read_content).setOnClickListener(v -> {
            if (chapterIndex + 1 < chapterAll) {
                showChapter(chapterIndex + 1);
            }
        });
    }

    /** Shows the first page of a chapter, with a page ad when one is ready. */
    public void showChapter(int index) {
        chapterIndex = index;
        FrameLayout content = findViewById(R.id.read_content);
        content.removeAllViews();
        contentView = new BookContentView(this, adManager.takePageAd());
        contentView.setListeners(this, null);
        contentView.initData("", index, chapterAll, 0);
        content.addView(contentView);
    }

    public void unlockChapter(int index) {
        unlockedChapters.add(index);
    }

    @Override
    public void loadContent(BookContentView view, long pTag, int chapter, int pageIndex) {
        addDisposable(AppConfig.service.getChapter(bookId, chapter).subscribe(page -> {
            chapterAll = page.chapterAll;
            view.initData(page.title, chapter, page.chapterAll, pageIndex);
            if (page.paid && !unlockedChapters.contains(chapter)) {
                view.showPayGuide();
            } else {
                view.updateData(view.getpTag(), bookId + "/" + chapter, page.title, page.lines, page.chapterAll, chapter,
                        pageIndex, 0, page.lines.size());
            }
        }, error -> view.showLoadError()));
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }
}
