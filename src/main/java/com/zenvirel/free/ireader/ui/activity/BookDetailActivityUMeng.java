/*
 * Shows one book's detail page. It reads a book id and a search flag from the launching intent,
 * asks the presenter to load the details, and fills the views in bindBookInfo once
 * onBookDetailLoaded delivers them. Whether the book is on the shelf is tracked in inBookShelf:
 * the chase button calls the presenter's add or remove, and the presenter callbacks, setChasing
 * and an RxBus AddBookToShelfEvent subscription keep that flag and the button label in step. The
 * cover and the read button open the reader with a history record that is looked up or built on
 * the spot. After the details load, one ad holder may be created into the ad container, and
 * onDestroy releases it.
 */
package com.zenvirel.free.ireader.ui.activity;

import ttad.TtAdHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.common.widget.EasyRatingBar;
import com.zenvirel.free.ireader.common.widget.TagsTextView;
import com.zenvirel.free.ireader.common.widget.ToolBarView;
import com.zenvirel.free.ireader.common.widget.itemdecoration.DividerItemDecoration;
import com.zenvirel.free.ireader.model.AddBookToShelfEvent;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.RefreshBookShelfEvent;
import com.zenvirel.free.ireader.model.bean.BookDetailBean;
import com.zenvirel.free.ireader.model.bean.BookDetailPageBean;
import com.zenvirel.free.ireader.model.bean.UMengBean;
import com.zenvirel.free.ireader.model.local.BookRepository;
import com.zenvirel.free.ireader.model.objectbox.OBKt;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean_;
import com.zenvirel.free.ireader.newbook.ui.NewReadBookActivity;
import com.zenvirel.free.ireader.ui.adapter.BookRandAdapter;
import com.zenvirel.free.ireader.ui.base.BaseMVPActivityUMeng;
import com.zenvirel.free.ireader.ui.base.adapter.BaseListAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import presenter.BookDetailPresenter;

import contract.BookDetailContract;

import java.util.Arrays;
import java.util.List;

import config.H5Constants;

import app.util.Logger2;
import util.RxBus;
import util.RxUtils;
import app.util.ToastUtils;

import kotlin.Unit;

import app.ui.BookCoverPopup;

import adv.AdManager;

import ads.NativeFeedAdHelper;

import image.ImageLoader;

import share.ShareUtils;

import gdtad.ChapterEndAdHolder;

import bdad.BaiduAdHolder;

public class BookDetailActivityUMeng extends BaseMVPActivityUMeng<BookDetailContract.Presenter>
        implements BookDetailContract.View {
    /**
     * Intent extra keys. launch writes the same string literals rather than these constants, so
     * changing a key means changing both places.
     */
    public static final String EXTRA_BOOK_ID = "extra_book_id";
    public static final String EXTRA_BOOK_BEAN = "extra_book_bean";
    public static final String EXTRA_START_BY_SEARCH = "EXTRA_IS_START_BY_SEARCH";

    /**
     * At most one of the four ad holders is created, in onBookDetailLoaded, according to the ad
     * type; the others stay null, which is why onDestroy checks each one.
     */
    @Nullable
    public TtAdHolder ttAdHolder;
    @Nullable
    public NativeFeedAdHelper dordevelAdHolder;
    @Nullable
    public BaiduAdHolder bdAdHolder;
    @Nullable
    public ChapterEndAdHolder gdtAdHolder;
    @BindView(R.id.book_detail_iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.book_detail_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.book_detail_tv_author)
    public TextView mTvAuthor;
    @BindView(R.id.book_detail_tv_type)
    public TextView mTvType;
    @BindView(R.id.book_detail_tv_word_count)
    public TextView mTvWordCount;
    @BindView(R.id.book_list_tv_chase)
    public TextView mTvChase;
    @BindView(R.id.book_detail_tv_read)
    public TextView mTvRead;
    @BindView(R.id.book_detail_tv_follower_count)
    public TextView mTvFollowerCount;
    @BindView(R.id.book_detail_tv_retention)
    public TextView mTvRetention;
    @BindView(R.id.book_detail_tv_day_word_count)
    public TextView mTvDayWordCount;
    @BindView(R.id.book_detail_tv_brief)
    public TextView mTvBrief;
    @BindView(R.id.book_list_tv_recommend_book_list)
    public TextView mTvRecommendBookList;
    @BindView(R.id.book_detail_rv_recommend_book_list)
    public RecyclerView mRvRecommendBookList;
    @BindView(R.id.hot_comment_erb_rate)
    public EasyRatingBar hot_comment_erb_rate;
    /**
     * This id comes from a different R class than the other bindings, and the generated binding
     * uses the same one.
     */
    @BindView(com.free.hkxiaoshuo.R.id.fl_adv_container)
    public FrameLayout mFlAdvContainer;
    @BindView(R.id.detail_umeng_toolbar)
    public ToolBarView detailUmengToolbar;
    public BookCoverPopup shareHelper;

    /**
     * Tracks whether the brief currently shows 8 lines (true) or 4 lines (false).
     */
    public boolean briefExpanded = false;
    /**
     * Decides whether the chase button removes the book or adds it.
     */
    public boolean inBookShelf = false;
    /**
     * Sent to loadBookDetail as "1" when true and as an empty string when false.
     */
    public boolean fromSearch = false;
    /**
     * Set from the intent, and may later be replaced by onMessage.
     */
    public String bookId;
    /**
     * Null until onBookDetailLoaded sets it; the share, shelf and event handlers dereference it.
     */
    public BookDetailBean bookDetail;
    /**
     * One dialog shared by initial loading and adding to the shelf; complete, hideLoading, the add
     * callbacks and onDestroy dismiss it.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.book_detail_layout_tag)
    public LinearLayout layoutTags;
    @BindView(R.id.fl_top_book_content)
    public FrameLayout fl_top_book_content;
    public BookRandAdapter randAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra gives null here, and initPresenter then finishes the page with a toast.
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        fromSearch = getIntent().getBooleanExtra(EXTRA_START_BY_SEARCH, false);
        // Initialised here so the toolbar share button can call ShareUtils.shareBook later.
        ShareUtils.init(this);
    }

    @Override
    public void complete() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onAddShelfSuccess() {
        if (progressDialog != null) progressDialog.dismiss();
        // Flips the button to its give-up label and sets the flag, so the next tap removes the
        // book; the RefreshBookShelfEvent lets shelf listeners reload.
        mTvChase.setText(getResources().getString(R.string.book_detail_give_up));
        inBookShelf = true;
        RxBus.bus.post(RefreshBookShelfEvent.INSTANCE);
        ToastUtils.showShort("加入书架成功");
    }

    @Override
    public void onAddShelfFailure() {
        // inBookShelf is left false, so tapping again retries the add.
        if (progressDialog != null) progressDialog.dismiss();
        ToastUtils.showShort("加入书架失败，请重试");
    }

    @Override
    public void onRemoveShelfSuccess() {
        // No dialog is dismissed here because the removal path in onClickAddBookShelf never shows
        // one.
        mTvChase.setText(getResources().getString(R.string.book_detail_chase_update));
        inBookShelf = false;
        RxBus.bus.post(RefreshBookShelfEvent.INSTANCE);
        ToastUtils.showShort("从书架移除成功");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Each tap alternates the brief between 4 and 8 visible lines.
        mTvBrief.setOnClickListener(v -> {
            if (briefExpanded) {
                mTvBrief.setMaxLines(4);
                briefExpanded = false;
            } else {
                mTvBrief.setMaxLines(8);
                briefExpanded = true;
            }
        });
        shareHelper = new BookCoverPopup(this);
        // Tapping the cover does the same as the read button.
        mIvCover.setOnClickListener(v -> {
            openReader();
        });
        // Mirrors onBackPressed: it closes this page and starts the app's launch activity in a new
        // task.
        detailUmengToolbar.getBtnLeft().setOnClickListener(v -> {
            finish();
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
            }
        });
        detailUmengToolbar.getBtnRight().setOnClickListener(v -> {
            bookDetail.getTitle();
            String h5Url = "http://h5.reader.example/";
            try {
                // Builds a link from the book id; for example, an id of "abc" gives BASE_URL +
                // "BookContent/abc/label". If building the link throws, the default URL above is
                // shared instead.
                h5Url = H5Constants.BASE_URL + "BookContent/" + bookDetail.getId() + "/label";
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShareUtils.shareBook(this,bookDetail.getTitle(),bookDetail.getLongIntro(),
                    h5Url,bookDetail.getCover());
        });
        // When an AddBookToShelfEvent arrives, asks the repository whether this book is collected
        // and syncs the label and flag. Errors are ignored, so the old state remains. The
        // disposable is registered through addDisposable.
        RxBus.bus.subscribe(this, AddBookToShelfEvent.class,it -> {
            addDisposable(BookRepository.INSTANCE.checkCollBook(bookDetail.getId())
                    .compose(RxUtils::applySchedulers)
                    .subscribe(result -> {
                        if (result.isCollected()) {
                            mTvChase.setText(getResources().getString(R.string.book_detail_give_up));
                            inBookShelf = true;
                        } else {
                            mTvChase.setText(getResources().getString(R.string.book_detail_chase_update));
                            inBookShelf = false;
                        }
                    }, error -> {
                    }));
            // The subscriber is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
    }

    private void openReader() {
        // Does nothing until the details have loaded.
        if (bookDetail != null) {
            // Finds the first stored history record whose bookId matches this book.
            BookHistoryBean collBook = OBKt.boxOf(BookHistoryBean.class).query()
                    .equal(BookHistoryBean_.bookId, bookDetail.getId())
                    .build().findFirst();
            // A new record is stamped with the current time as its add time, and an existing one
            // gets its add time refreshed. Either record is handed to NewReadBookActivity.start as
            // it is.
            if (collBook == null) {
                collBook = new BookHistoryBean(bookDetail.getId(), bookDetail.getCover(),
                        bookDetail.getAuthor(), bookDetail.getMajorCate(),
                        bookDetail.getLongIntro(), System.currentTimeMillis(),
                        bookDetail.getTitle(), bookDetail.getIsfree(),
                        bookDetail.getIsPayChapter());
            } else {
                collBook.setAddTime(System.currentTimeMillis());
            }
            NewReadBookActivity.start(this, collBook);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The dialog is built once and made non-cancelable, so it stays up until one of the
        // callbacks dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("数据加载中");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        // With details already present, it rebinds and rechecks the shelf without loading.
        // Otherwise a non-empty bookId is needed, which depends on initData having run.
        if (bookDetail != null) {
            bindBookInfo();
            presenter.checkInShelf(bookDetail);
        } else {
            if (TextUtils.isEmpty(bookId)) {
                ToastUtils.showShort("书本id获取错误");
                finish();
                return;
            }
            presenter.loadBookDetail(bookId, fromSearch ? "1" : "");
        }
    }

    /**
     * Requires bookDetail to be non-null.
     */
    private void bindBookInfo() {
        ImageLoader.load(mIvCover, bookDetail.getCover());
        mTvTitle.setText(bookDetail.getTitle());
        mTvAuthor.setText(bookDetail.getAuthor());
        if (!TextUtils.isEmpty(bookDetail.getMajorCate())) {
            // The category and its separator appear only when a category exists.
            mTvType.setText(bookDetail.getMajorCate() + " | ");
        }
        String status = null;
        // Only an over value of 1 counts as finished; any other value is shown as ongoing.
        if (bookDetail.getOver() == 1) {
            status = "完结";
        } else {
            status = "连载";
        }

        // Integer division into units of ten thousand; for example, 1,234,567 words gives 123 in
        // the book_word format.
        String wordText = getResources().getString(R.string.book_word, bookDetail.getWordCount() / 10000);
        if (TextUtils.isEmpty(status)) {
            mTvWordCount.setText(wordText);
        } else {
            mTvWordCount.setText(wordText + " | " + status);
        }
        mTvFollowerCount.setText(bookDetail.getLatelyFollower() + "");
        mTvRetention.setText(bookDetail.getRetentionRatio() + "%");
        // The daily word count is parsed as an integer, and a negative value is displayed as 0.
        if (Integer.parseInt(bookDetail.getSerializeWordCount()) < 0) {
            mTvDayWordCount.setText("0");
        } else {
            mTvDayWordCount.setText(bookDetail.getSerializeWordCount() + "");
        }
        mTvBrief.setText(bookDetail.getLongIntro());
        String score = bookDetail.getScore();
        // the score is out of ten, the rating bar shows five stars with at least two
        int result = 3;
        // Worked examples: "8.7" truncates to 8, giving 4 stars; "3.5" gives 3/2 = 1, which is
        // raised to 2; an unparsable score keeps the default of 3.
        try {
            double value = Double.parseDouble(score);
            int intValue = (int) value;
            result = intValue / 2;
        } catch (Exception e) {
        }
        hot_comment_erb_rate.setRateCount(5);
        if (result < 2) {
            result = 2;
        }
        hot_comment_erb_rate.setRating(result);

        // String.split drops trailing empty parts, so "a,b," yields [a, b]. An empty tag string
        // yields [""], and any empty entry (for example "a,,b") hides the whole tag row.
        List<String> tags = Arrays.asList(bookDetail.getTags().split(","));
        if (tags.isEmpty() || tags.contains("")) {
            layoutTags.removeAllViews();
            layoutTags.setVisibility(View.GONE);
        } else {
            layoutTags.setVisibility(View.VISIBLE);
            // Only the first three tags are added, alternating colours by position. For "a,b,c,d":
            // a and c get the first colour, b gets the second, and d is skipped.
            int index = 0;
            for (String tagStr : tags) {
                index++;
                if (index <= 3) {
                    TagsTextView tagsTextView = new TagsTextView(this);
                    tagsTextView.setText(tagStr);
                    int tagColor = Color.parseColor("#e33f40");
                    if (index % 2 == 0) {
                        tagColor = Color.parseColor("#2998bc");
                    }
                    tagsTextView.setBackgroundShapeColor(tagColor);
                    tagsTextView.setTextColor(tagColor);
                    layoutTags.addView(tagsTextView);
                }
            }
        }
    }

    @Override
    public BookDetailContract.Presenter createPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail_umeng;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and click method through the generated binding; it has to
        // run after super.onCreate so the layout exists.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left attached to the finishing activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bdAdHolder != null) {
            bdAdHolder.destroy();
        }
        if (ttAdHolder != null) {
            ttAdHolder.destroy();
        }
        if (gdtAdHolder != null) {
            gdtAdHolder.destroy();
        }
        // The feed helper is released through its nativeManager rather than through a method of
        // its own.
        if (dordevelAdHolder != null) {
            dordevelAdHolder.nativeManager.destroy();
        }

    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * An empty or null id shows a toast and returns without starting anything. The extras use the
     * same literals as EXTRA_BOOK_ID and EXTRA_START_BY_SEARCH.
     */
    public static void launch(Context context, String bookId, boolean isFromSearch) {
        Intent intent = new Intent(context, BookDetailActivityUMeng.class);
        if (TextUtils.isEmpty(bookId)) {
            ToastUtils.showShort("无效的书籍id");
            return;
        }
        intent.putExtra("extra_book_id", bookId);
        intent.putExtra("EXTRA_IS_START_BY_SEARCH", isFromSearch);
        context.startActivity(intent);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setChasing(boolean chasing) {
        // Only true is acted on; false leaves the flag and both labels unchanged.
        if (chasing) {
            inBookShelf = true;
            mTvChase.setText(getResources().getString(R.string.book_detail_give_up));
            mTvRead.setText("继续阅读");
        }
    }

    @Override
    public void showRecommendBooks(List<BookDetailBean> books) {
        // A null or empty list hides only the heading; the RecyclerView is left untouched.
        if (books == null || books.isEmpty()) {
            mTvRecommendBookList.setVisibility(View.GONE);
            return;
        }

        randAdapter = new BookRandAdapter();
        // Vertical scrolling is disabled so the list lays out inside the page instead of scrolling
        // on its own.
        mRvRecommendBookList.setLayoutManager(new LinearLayoutManager(BookDetailActivityUMeng.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvRecommendBookList.addItemDecoration(new DividerItemDecoration(this));
        mRvRecommendBookList.setAdapter(randAdapter);

        randAdapter.refreshItems(books);
        randAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs an analytics event with the clicked book's id, opens a fresh detail page
                // for it, and finishes this one so detail pages don't stack up.
                BookDetailBean recommendBook = randAdapter.getItem(position);

                MobclickAgent.onEvent(BookDetailActivityUMeng.this, "book_detail_click_recommend", recommendBook.getId());
                launch(BookDetailActivityUMeng.this, recommendBook.getId(), false);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // leave the detail page and bring the app's launcher activity back up
        finish();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // When the package has no launch intent, the page simply finishes.
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        }
    }

    @OnClick({R.id.book_list_tv_chase})
    public void onClickAddBookShelf() {
        // Removal shows no dialog. When adding, a dialog is titled and shown only if none exists
        // yet; a dialog already made by initPresenter is not shown again.
        if (inBookShelf) {
            presenter.removeFromShelf(bookDetail);
        } else {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("正在添加到书架中");
                progressDialog.show();
            }
            presenter.addToShelf(bookDetail);
        }
    }

    @OnClick(R.id.book_detail_tv_read)
    public void onClickBookRead() {
        openReader();
    }

    @Override
    public void onBookDetailLoaded(@Nullable BookDetailPageBean response) {
        // A null response shows a toast and finishes the page before any ad is loaded; otherwise
        // the details are bound and the shelf state is checked.
        if (response != null) {
            bookDetail = response.getDetail();
            bindBookInfo();
            presenter.checkInShelf(bookDetail);
        } else {
            ToastUtils.showShort("书本详情获取失败");
            finish();
            return;
        }
        // With ads turned off, the method returns here; otherwise the ad type chooses a single
        // holder, and the default case loads none.
        if (ApiConfig.INSTANCE.isNoAd()) {
            return;
        }
        switch (AdManager.INSTANCE.getSplashAdType()) {
            case GDT:
                gdtAdHolder = new ChapterEndAdHolder(this, mFlAdvContainer, () -> {
                }, success -> {
                });
                gdtAdHolder.load();
                break;
            case BDAD:
                bdAdHolder = new BaiduAdHolder(this, mFlAdvContainer, success -> {
                });
                bdAdHolder.load();
                break;
            case TTAD:
                ttAdHolder = new TtAdHolder(this, mFlAdvContainer, () -> {
                });
                ttAdHolder.load();
                break;
            case DORDEVEL:
                dordevelAdHolder = new NativeFeedAdHelper(this, mFlAdvContainer, "402", success -> {
                });
                dordevelAdHolder.loadAd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        Logger2.log("BookDetailActivityUMeng",message);
        // Parses the "body" extra as JSON and keeps only the book id. It replaces bookId without
        // reloading the page.
        bookId = new Gson().fromJson(message, UMengBean.class).getExtra().getExtra_book_id();
    }
}
