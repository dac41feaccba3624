/*
 * Shows one reading page with a header, footer and middle area, and makes one of its text,
 * loading, error, pay-guide or ad-page views visible according to the mode field. Given a non-null
 * AdPreloader, the constructor starts in loading-with-ad mode, splits the text area into randomly
 * weighted parts above and below the ad, and shows the ad; otherwise it starts in plain loading
 * mode. A global-layout listener on the ad container asks the ContentLoadListener to load content
 * once layout has run, and with an ad present it waits until the ad view is taller than 100 px.
 * The loader then hands lines back through updateData, which accepts them only when the pTag
 * matches the one set by initData or showLoading. A retry, reset or unlock drops the ad and
 * repeats this load cycle.
 */
package com.zenvirel.free.ireader.newbook.contentswitchview;

import adv.AdDisplayAdapter;
import adv.AdPreloader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirel.free.ireader.common.widget.BatteryView;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.module.pay.PayListActivity;
import com.zenvirel.free.ireader.newbook.ui.NewReadBookActivity;

import java.util.List;
import java.util.Random;

import app.config.AdServiceHolder;

import app.util.ToastUtils;
import app.util.Logger2;

import ads.RewardAd;

import theme.ThemeManager;

/**
 * 一页的画面内容，包括头、脚以及中间的阅读内容部分
 */
public class BookContentView extends FrameLayout {

    public static final boolean LOG_ENABLED = true;
    /**
     * Each enter* and show* method sets one of these; modes 4 and 5 place text in aboveAdText and
     * belowAdText around the ad instead of in readingText.
     */
    public static final int MODE_LOADING = 0, MODE_LOAD_ERROR = 1, MODE_PAY_GUIDE = 2, MODE_TEXT = 3, MODE_LOADING_AD = 4, MODE_READING_AD = 5;
    public static final int START_LINE_FAILED = -100;
    public static final int START_LINE_END = -200;
    /**
     * Non-null only when the constructor receives one, and set to null by reset; both layout
     * listeners use it to decide whether to wait for the ad view before loading.
     */
    public AdPreloader adPreloader;
    /**
     * 总的View的集合
     */
    public View bookView;
    /**
     * 中间内容区域与底部分隔线
     */
    public View middleContent, bottomLine;
    /**
     * Taken from the preloader at construction and left null without one; the listeners read its
     * height only while adPreloader is non-null.
     */
    public View adView;

    /**
     * 页面头部的标题与页码
     */
    public TextView titleText, pageText;
    // 电量显示
    public BatteryView batteryView;

    // 错误的提示信息视图
    public TextView errorInfoText, loadAgainText;

    // VIP 免广告按钮与观看视频免广告按钮
    public TextView vipNoAdButton, watchVideoButton;

    // 背景图
    public ImageView bgImage;

    /**
     * 正常的文本视图，不是“loading”或“错误”状态的
     */
    public TextView readingText;
    /**
     * 充值提示界面
     */
    public View payGuideView;
    /**
     * 标题，显示是哪一章付费了
     */
    public TextView payGuideTitle;

    /**
     * Returns the fixed value 5 and does not read the pageAll field.
     */
    public int getPageAll() {
        return 5;
    }

    /**
     * 充值提示界面的按钮
     */
    public TextView payGuideButton;

    // 充值提示文字
    public TextView payGuideText;

    // 充值提示界面的 VIP 按钮
    public TextView payGuideVipButton;
    // 加载视图
    public TextView loadingText;
    // 加载失败视图，点一下重试
    public View loadErrorView;
    // 加广告模式下的画面
    public View adPageView;
    // 实现文字环绕广告
    public FrameLayout adContainer;
    // 广告下方的文字与广告上方的文字
    public TextView belowAdText, aboveAdText;
    // 广告区域
    public View readingAdContainer;
    /**
     * refreshAdVisibility shows this together with watchVideoButton and hides it when
     * vipNoAdButton is shown.
     */
    public ImageView adPlayIcon;


    /**
     * Only the mode set before content arrives decides whether updateData fills readingText or the
     * above and below texts around the ad.
     */
    public int mode; // 标记当前内容状态， 0：加载中， 1：加载异常， 2： 付费页面， 3： 显示内容， 4： 加载中（带广告）， 5: 显示内容（带广告）
    // 用与辨识是否是这个页面的
    public long pTag;

    // 通用数据
    public String mdir;// 当前章节的 mdir
    public int pageAll;
    public String title;// 当前页标题
    public int chapterAll;// 总章节数
    public int chapterIndex;// 当前章节的位置

    /**
     * Set by initData and updateData and passed to loadContent together with chapterIndex and
     * pTag.
     */
    public int pageIndex;// 当前页所在页的位置

    // for txt
    public int startLineIndex;// 显示文字第一行的所在位置
    /**
     * Copied from the lineCount argument of updateData and not derived from the view's own layout.
     */
    public int contentLineCount;// 显示文字的总行数
    /**
     * Null until setListeners runs; every listener callback and notifyLoadContent check it before
     * calling it.
     */
    public ContentSwitchView.ContentLoadListener loadListener;
    public PageDataListener dataListener;

    /**
     * notifyLoadContent always calls onLoadData with lineCount 100 and offsetPos 0, before calling
     * loadContent.
     */
    public interface PageDataListener {
        void onLoadData(BookContentView bookContentView, int chapterPosition, int chapterTotal,
                        int pagerPosition, int lineCount, int offsetPos);
    }

    /**
     * Registered on adContainer's tree observer by initViews and again by reset. Without an ad,
     * the first layout pass after a load listener exists triggers loadContent and unregisters.
     * With an ad, it keeps firing on each layout pass until adView is taller than 100 px, because
     * setAboveBelowContent later sizes the text from the heights of the views around the ad.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            logViewState("onGlobalLayout");

            // Returning without unregistering keeps the listener alive, so a layout pass after
            // setListeners can still trigger the load.
            if (loadListener == null) {
                return;
            }

            if (adPreloader == null) {
                loadListener.loadContent(BookContentView.this, pTag, chapterIndex, pageIndex);
                // Unregistering right after the call makes the load fire once for each
                // registration; reset registers it again.
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                // While the ad view stays at 100 px or less, this listener never loads content.
                if (adView.getHeight() > 100) {
                    loadListener.loadContent(BookContentView.this, pTag, chapterIndex, pageIndex);
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    };

    /**
     * Uses the same gating as globalLayoutListener, but first shows the views that match the
     * current mode: ad modes switch to the reading-with-ad views and all others to plain text.
     * Every path returns true, so the pending frame is always drawn.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            logViewState("onPreDraw");

            if (loadListener == null) {
                return true;
            }

            if (adPreloader == null) {
                if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
                    enterReadingAdMode();
                } else {
                    enterTextMode();
                }

                loadListener.loadContent(BookContentView.this, pTag, chapterIndex, pageIndex);
                adContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            } else {
                if (adView.getHeight() > 100) {
                    if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
                        enterReadingAdMode();
                    } else {
                        enterTextMode();
                    }

                    loadListener.loadContent(BookContentView.this, pTag, chapterIndex, pageIndex);
                    adContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            return true;
        }
    };

    /**
     * Passes a null preloader, so the page is built without an ad and starts in plain loading
     * mode.
     */
    public BookContentView(Context context) {
        this(context, null);
    }

    /**
     * Reads aboveAdText, belowAdText and readingText, so it may only be called after initViews has
     * bound them; it logs only while AdServiceHolder.enabled is true.
     */
    private void logViewState(String str) {
        if (AdServiceHolder.enabled) {
            Log.d("read_log", "bookview( " + hashCode() + " )　" + str + " ;监听器: " + (loadListener == null ? null : loadListener.hashCode()) +
                    " ;上部高度:" + aboveAdText.getHeight() + " ;下部高度:" + belowAdText.getHeight() + " ; 原始Text: " + readingText.getHeight()
                    + " ; 广告控件: " + (adView == null ? " 为空 " : adView.getHeight()));
        }
    }

    /**
     * Asks the preloader to render into adContainer. When the ad is dismissed, refreshAdVisibility
     * decides whether the reading-ad container and one of its two buttons appear. initViews calls
     * this only inside its non-null adPreloader branch.
     */
    private void displayAd() {
        if (AdServiceHolder.enabled) {
            Log.d("read_log", "bookview ( " + hashCode() + " )displayAd ");
        }
        adPreloader.showAd(adContainer, new AdDisplayAdapter() {
            @Override
            public void onShow() {
                super.onShow();

                if (AdServiceHolder.enabled) {
                    Log.d("read_log", "BookView ( " + BookContentView.this.hashCode() + " )--- displayAd onFail");
                }
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                refreshAdVisibility();

                if (AdServiceHolder.enabled) {
                    Log.d("read_log", "BookView ( " + BookContentView.this.hashCode() + " )--- displayAd onShow");
                }
            }
        });
    }

    /**
     * Unlike enterLoadingMode, this keeps adPageView visible under the loading text, so the ad
     * area keeps its size while content is pending.
     */
    private void enterLoadingAdMode() {
        logViewState("enterLoadingAdMode");

        readingText.setVisibility(INVISIBLE);
        payGuideView.setVisibility(INVISIBLE);
        loadingText.setVisibility(VISIBLE);// 加载视图
        loadErrorView.setVisibility(INVISIBLE);// 加载失败视图，点一下重试
        adPageView.setVisibility(VISIBLE);

        setMode(MODE_LOADING_AD);
    }

    /**
     * Hides every content view except the loading text, including the ad page.
     */
    private void enterLoadingMode() {
        logViewState("enterLoadingMode");

        readingText.setVisibility(INVISIBLE);
        payGuideView.setVisibility(INVISIBLE);
        loadingText.setVisibility(VISIBLE);// 加载视图
        loadErrorView.setVisibility(INVISIBLE);// 加载失败视图，点一下重试
        adPageView.setVisibility(INVISIBLE);

        setMode(MODE_LOADING);
    }

    /**
     * Hides the plain text and status views and leaves only adPageView, whose above and below
     * texts receive the content.
     */
    private void enterReadingAdMode() {
        logViewState("enterReadingAdMode");

        readingText.setVisibility(INVISIBLE);
        payGuideView.setVisibility(INVISIBLE);
        loadingText.setVisibility(INVISIBLE);// 加载视图
        loadErrorView.setVisibility(INVISIBLE);// 加载失败视图，点一下重试
        adPageView.setVisibility(VISIBLE);

        setMode(MODE_READING_AD);
    }


    /**
     * Inflates with attachToRoot false, binds every child while searching bookView, and only then
     * adds bookView to this frame. The mode is chosen next, and listeners are bound after the view
     * is attached, because initPayGuideViews searches this view's own hierarchy.
     */
    private void initViews() {
        bookView = LayoutInflater.from(getContext()).inflate(com.zenvirel.free.ireader.R.layout.book_view, this, false);

        bgImage = bookView.findViewById(com.zenvirel.free.ireader.R.id.iv_bg);

        middleContent = bookView.findViewById(com.zenvirel.free.ireader.R.id.middle_content);
        titleText = bookView.findViewById(com.free.hkxiaoshuo.R.id.tv_title);
        bottomLine = bookView.findViewById(com.zenvirel.free.ireader.R.id.v_bottom);
        errorInfoText = bookView.findViewById(com.zenvirel.free.ireader.R.id.tv_error_info);
        loadAgainText = bookView.findViewById(com.zenvirel.free.ireader.R.id.tv_load_again);
        pageText = bookView.findViewById(com.zenvirel.free.ireader.R.id.tv_page);
        batteryView = bookView.findViewById(com.zenvirel.free.ireader.R.id.mBatteryView);
        watchVideoButton = bookView.findViewById(com.zenvirel.free.ireader.R.id.btn_watch_video);
        // Both ad buttons use the theme text size minus 2 sp, since setTextSize(float) takes sp
        // units.
        watchVideoButton.setTextSize(ThemeManager.CURRENT.getTextSize() - 2);
        watchVideoButton.setTextColor(ThemeManager.CURRENT.getTextColor());

        vipNoAdButton = bookView.findViewById(com.zenvirel.free.ireader.R.id.btn_vip_no_ad);
        vipNoAdButton.setTextSize(ThemeManager.CURRENT.getTextSize() - 2);
        vipNoAdButton.setTextColor(ThemeManager.CURRENT.getTextColor());

        readingText = bookView.findViewById(com.zenvirel.free.ireader.R.id.reading_text);
        payGuideView = bookView.findViewById(com.zenvirel.free.ireader.R.id.book_read_pay_guide);
        loadingText = bookView.findViewById(com.zenvirel.free.ireader.R.id.book_read_loading);// 加载视图
        loadErrorView = bookView.findViewById(com.zenvirel.free.ireader.R.id.book_read_load_error);// 加载失败视图，点一下重试
        adPageView = bookView.findViewById(com.zenvirel.free.ireader.R.id.book_read_ad_page);
        adContainer = bookView.findViewById(com.zenvirel.free.ireader.R.id.book_read_ad_container_flow);

        belowAdText = bookView.findViewById(com.zenvirel.free.ireader.R.id.reading_text_below_ad);
        aboveAdText = bookView.findViewById(com.zenvirel.free.ireader.R.id.reading_text_above_ad);

        readingAdContainer = bookView.findViewById(com.zenvirel.free.ireader.R.id.reading_ad_container);
        adPlayIcon = bookView.findViewById(com.zenvirel.free.ireader.R.id.reading_ad_play_icon);

        addView(bookView);

        // Weights are set before the ad is shown and before the first layout pass, so the first
        // measurement already uses the random split.
        if (adPreloader != null) {
            adjustLineWeights();
            displayAd();
            enterLoadingAdMode();
        } else {
            enterLoadingMode();
        }


        // Must follow addView(bookView), because initPayGuideViews calls findViewById on this view
        // rather than on bookView.
        bindListeners();
        // Starts the first load cycle on the next layout pass, gated as described on
        // globalLayoutListener.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        if (AdServiceHolder.enabled) {
            Log.d("read_log", "构造器创建bookview( " + hashCode() + " ), advPreLoader: " + adPreloader + " ;mode:" + mode);
        }
    }

    /**
     * Also sets up the pay-guide views, so every click handler is attached in one place after
     * inflation.
     */
    private void bindListeners() {
        initPayGuideViews();

        // A retry goes back to loading mode and reloads. The reset inside notifyLoadContent also
        // drops and destroys the ad for this view.
        loadAgainText.setOnClickListener(v -> {
            enterLoadingMode();
            notifyLoadContent();
        });


        // Opens the pay list screen from the view's context without checking the mode.
        vipNoAdButton.setOnClickListener(v -> {
            Intent gotoPayList = new Intent(getContext(), PayListActivity.class);
            getContext().startActivity(gotoPayList);
        });

        watchVideoButton.setOnClickListener(v -> {

            // Once more than 200 taps have been recorded today, a toast is shown and no video is
            // requested.
            if (User.INSTANCE.getTodayChapterEndVideoShowTimes() > 200) {
                ToastUtils.showShort("今日视频免广告次数以用尽，快去福利中心做任务吧");
                return;
            }
            // The counter is raised before the video is requested, so each tap that passes the
            // check counts whether or not a reward follows.
            User.INSTANCE.setTodayChapterEndVideoShowTimes(1 + User.INSTANCE.getTodayChapterEndVideoShowTimes());

            Context context = getContext();
            // A video is requested only when the host is NewReadBookActivity; in any other context
            // the tap still raises the counter and nothing else happens.
            if (context instanceof NewReadBookActivity) {
                NewReadBookActivity activity = (NewReadBookActivity) context;

                new RewardAd("396").loadRewardVideo(activity,
                        new callback.RewardCallback(this, activity));
            }
        });
    }

    /**
     * nextInt(n) returns 0 to n-1, so adding 1 to the span makes both ends inclusive: for 2 and 9,
     * nextInt(8) gives 0 to 7, and adding 2 gives 2 to 9. A new Random is created on every call.
     */
    private int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    // weight1 = 2 ~ 9 随机
    // weight2 = 10 - weight1
    private void adjustLineWeights() {
        // The two weights always sum to 10: if weight1 is 3, weight2 is 7, and the text above the
        // ad takes 30 percent of the weighted space. The casts require both text views to sit in a
        // LinearLayout.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) aboveAdText.getLayoutParams();
        int weight1 = randomInRange(2, 9);
        params.weight = weight1;
        aboveAdText.setLayoutParams(params);

        params =
                (LinearLayout.LayoutParams) belowAdText.getLayoutParams();
        int weight2 = 10 - weight1;
        params.weight = weight2;
        belowAdText.setLayoutParams(params);

        if (AdServiceHolder.enabled) {
            Log.d("read_log", "bookview( " + hashCode() + " ) -- weight1: " + weight1 + " ;weight2: " + weight2);
        }
    }

    private void setAboveBelowContent(List<String> lines) {
        // 获取能够填充上下文字的最多数量
        int above_line_count = calculateLineCapacity(aboveAdText.getHeight());
        int below_line_count = calculateLineCapacity(belowAdText.getHeight());

        if (AdServiceHolder.enabled) {
            Log.d("read_log", "setAboveBelowContent --- above_line_count: " + above_line_count + " ;below_line_count: " + below_line_count);
        }

        // Takes min(size, capacity) lines; with a capacity of 0, above stays empty and every line
        // goes below.
        List<String> above = lines.subList(0, lines.size() < above_line_count ? lines.size() : above_line_count);
        aboveAdText.setText(joinLines(above));
        if (above_line_count < lines.size()) {
            List<String> below = lines.subList(above_line_count, lines.size());
            belowAdText.setText(joinLines(below));
        } else {
            belowAdText.setText("");
        }
    }

    /**
     * Only records the state; the callers change view visibility themselves.
     */
    private void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Styles the pay-guide title at 1.5 times the theme text size and the secondary texts at 2 sp
     * below it. It wires the main button to a reward video and the VIP link to the pay list.
     */
    private void initPayGuideViews() {
        payGuideTitle = findViewById(com.zenvirel.free.ireader.R.id.reading_pay_guide_title);
        payGuideTitle.setTextColor(ThemeManager.CURRENT.getTextColor());
        payGuideTitle.setTextSize(ThemeManager.CURRENT.getTextSize() * 1.5f);
        // 默认提示语
        payGuideText = findViewById(com.zenvirel.free.ireader.R.id.reading_pay_guide_text);
        payGuideText.setTextColor(ThemeManager.CURRENT.getTextColor());

        payGuideText.setTextSize(ThemeManager.CURRENT.getTextSize() - 2);

        payGuideVipButton = findViewById(com.zenvirel.free.ireader.R.id.btn_reading_pay_guide_vip);
        payGuideVipButton.setTextColor(ThemeManager.CURRENT.getTextColor());
        payGuideVipButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        payGuideVipButton.setTextSize(ThemeManager.CURRENT.getTextSize() - 2);

        payGuideButton = findViewById(com.zenvirel.free.ireader.R.id.btn_reading_pay_guide);
        payGuideButton.setTextColor(ThemeManager.CURRENT.getTextColor());
        payGuideButton.setTextSize(ThemeManager.CURRENT.getTextSize());
        // The cast requires the view's context to be an Activity, and callback.PayCallback
        // receives this page.
        payGuideButton.setOnClickListener(v -> {
            if (AdServiceHolder.enabled) {
                Log.d("read_log", "pay guide clicked");
            }

            new RewardAd("378").loadRewardVideo((Activity) getContext(),
                    new callback.PayCallback(this));
        });

        payGuideVipButton.setOnClickListener(v -> {
            Intent gotoPayList = new Intent(getContext(), PayListActivity.class);
            getContext().startActivity(gotoPayList);
        });
    }

    /**
     * Tells the host activity to unlock the current chapter, then showLoading sets a fresh pTag
     * and restarts loading so the chapter is requested again.
     */
    public void onAdUnlocked() {
        if (getContext() instanceof NewReadBookActivity) {
            ((NewReadBookActivity) getContext()).unlockChapter(chapterIndex);
        }
        showLoading();
    }

    /**
     * reset runs first, destroying any ad, returning to loading mode and registering the layout
     * listener again, so the next layout pass calls loadContent again after the direct call below.
     */
    private void notifyLoadContent() {
        reset();
        if (AdServiceHolder.enabled) {
            Log.d("read_log", "notifyLoadContent --- setDataListener: " + dataListener + " ;loadDataListener: " + loadListener + " ;chapterIndex: " + chapterIndex + " ;chapterAll: " + chapterAll + " ;pageIndex: " + pageIndex + " ;pageAll: " + pageAll);
        }

        if (dataListener != null) {
            dataListener.onLoadData(this, chapterIndex, chapterAll, pageIndex, 100, 0);
        }
        if (loadListener != null) {
            loadListener.loadContent(this, pTag, chapterIndex, pageIndex);
        }
    }

    /**
     * The ad strip shows only when both the preloader's canShowAd and the video ad switch are
     * true. nextInt(2) then picks, with equal odds, either the VIP button alone or the watch-video
     * button with its play icon. Otherwise the strip goes INVISIBLE, keeping its space, and both
     * buttons go GONE.
     */
    private void refreshAdVisibility() {
        if (AdPreloader.COMPANION.canShowAd() && ApiConfig.INSTANCE.getVideo_ad_switch()) {
            readingAdContainer.setVisibility(VISIBLE);
            readingAdContainer.setBackgroundResource(com.zenvirel.free.ireader.R.drawable.reading_pay_guide_bg);

            // 随机显示 免广告按钮，或者，观看广告按钮
            Random random = new Random();
            int more = random.nextInt(2);
            if (more == 1) {
                vipNoAdButton.setVisibility(VISIBLE);
                adPlayIcon.setVisibility(GONE);
                watchVideoButton.setVisibility(GONE);
            } else {
                watchVideoButton.setVisibility(VISIBLE);
                adPlayIcon.setVisibility(VISIBLE);
                vipNoAdButton.setVisibility(GONE);
            }

        } else {
            readingAdContainer.setVisibility(INVISIBLE);
            watchVideoButton.setVisibility(GONE);
            vipNoAdButton.setVisibility(GONE);
        }
    }

    /**
     * Uses readingText's paint for every area, so all three texts must share its size and spacing,
     * which applyTextStyle ensures. Ascent is negative, so descent minus ascent is the line
     * height. For example, a height of 500, an ascent of -30, a descent of 8 and an extra spacing
     * of 12 give (500 - 12) / (38 + 12) = 9.76, truncated to 9. With a height of 0, the negative
     * fraction truncates to 0. getLineSpacingExtra needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int calculateLineCapacity(int height) {
        float ascent = readingText.getPaint().ascent();
        float descent = readingText.getPaint().descent();
        float lineHeight = descent - ascent;
        return (int) ((height * 1f - readingText.getLineSpacingExtra()) / (lineHeight + readingText.getLineSpacingExtra()));
    }


    /**
     * Stores the preloader and its ad view before initViews, which branches on adPreloader to
     * choose the ad or plain layout.
     */
    public BookContentView(Context context, AdPreloader adPreloader) {
        super(context);
        if (adPreloader != null) {
            this.adPreloader = adPreloader;
            adView = adPreloader.getAdView();
        }
        initViews();
    }


    /**
     * 生成的时候必须调用的
     */
    public void initData(String title, int chapterIndex, int chapterAll,
                         int pageIndex) {
        if (AdServiceHolder.enabled) {
            Log.d("read_log", "initData --- bookview( " + hashCode() + " ) 初始化数据 --- 标题:( " + title
                    + " ); 第( " + chapterIndex + " )章, 第( " + pageIndex + " )页");
        }

        this.title = title;
        this.chapterIndex = chapterIndex;
        this.chapterAll = chapterAll;
        this.pageIndex = pageIndex;
        titleText.setText(title);
        // A new time-based tag marks this request; updateData ignores replies carrying an older
        // tag, and two calls within the same millisecond get the same tag.
        pTag = System.currentTimeMillis();
    }

    /**
     * 每次更新的时候必须调用的
     */
    public void updateData(long pTag, String mdir, String title, List<String> list, int chapterAll, int chapterIndex, int pageIndex, int startLineIndex, int lineCount) {
        // Data from a request made before the latest initData or showLoading is dropped here.
        if (this.pTag != pTag) {
            if (AdServiceHolder.enabled) {
                Log.d("read_log", "data --- tag 不匹配，直接返回");
            }
            return;
        }
        // The enter methods reset mode to MODE_READING_AD or MODE_TEXT, so the check below follows
        // the branch chosen here.
        if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
            enterReadingAdMode();
        } else {
            enterTextMode();
        }
        this.mdir = mdir;
        this.title = title;

        this.chapterAll = chapterAll;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;

        this.startLineIndex = startLineIndex;
        contentLineCount = lineCount;

        if (AdServiceHolder.enabled) {
            Log.d("read_log", "updateData --- bookview( " + hashCode() + " ) 更新数据 --- 标题:( " + title
                    + " ); 第( " + chapterIndex + " )章, 第( " + pageIndex + " )页");
        }
        if (mode != MODE_LOADING_AD && mode != MODE_READING_AD) {
            readingText.setText(joinLines(list));
        } else {
            setAboveBelowContent(list);
        }
    }

    /**
     * Concatenates the entries with no separator inserted, and returns an empty string for null.
     */
    private String joinLines(List<String> lines) {
        if (lines == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String s = lines.get(i);
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Dropping the preloader means later layout passes load at once without waiting for the ad
     * view. The dropped ad is destroyed here, since onDetachedFromWindow destroys only a held one.
     * The layout listener is added again so the next layout pass triggers a new load.
     */
    public void reset() {
        if (AdServiceHolder.enabled) {
            Log.d("read_log", "bookview ( " + hashCode() + " ) reset ");
        }
        if (adPreloader != null) {
            adPreloader.destroy();
        }
        adPreloader = null;
        // With adPreloader now null and mode at MODE_LOADING, a later updateData fills the plain
        // text view rather than the ad layout.
        enterLoadingMode();
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Applies the theme's background image and text colour to the text views, and uses the same
     * colour for the bottom divider and battery icon.
     */
    public void applyTheme() {
        bgImage.setImageResource(ThemeManager.CURRENT.getBgRes());

        titleText.setTextColor(ThemeManager.CURRENT.getTextColor());
        readingText.setTextColor(ThemeManager.CURRENT.getTextColor());
        belowAdText.setTextColor(ThemeManager.CURRENT.getTextColor());
        aboveAdText.setTextColor(ThemeManager.CURRENT.getTextColor());
        errorInfoText.setTextColor(ThemeManager.CURRENT.getTextColor());
        pageText.setTextColor(ThemeManager.CURRENT.getTextColor());
        loadingText.setTextColor(ThemeManager.CURRENT.getTextColor());

        bottomLine.setBackgroundColor(ThemeManager.CURRENT.getTextColor());
        batteryView.setBatteryColor(ThemeManager.CURRENT.getTextColor());
    }

    /**
     * Text size and spacing are applied before colours.
     */
    public void refreshTheme() {
        applyTextStyle();
        applyTheme();
    }

    /**
     * All three text views get the same size and spacing, which calculateLineCapacity needs
     * because it measures every area with readingText's paint.
     */
    public void applyTextStyle() {
        readingText.setTextSize(ThemeManager.CURRENT.getTextSize());
        readingText.setLineSpacing(ThemeManager.CURRENT.getLineSpacing(), 1);

        belowAdText.setTextSize(ThemeManager.CURRENT.getTextSize());
        belowAdText.setLineSpacing(ThemeManager.CURRENT.getLineSpacing(), 1);

        aboveAdText.setTextSize(ThemeManager.CURRENT.getTextSize());
        aboveAdText.setLineSpacing(ThemeManager.CURRENT.getLineSpacing(), 1);
    }

    /**
     * Destroys only an ad still held here; reset destroys an ad before dropping it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adPreloader != null) {
            if (AdServiceHolder.enabled) {
                Log.d("read_log", "bookview( " + hashCode() + " ) onDetachedFromWindow");
            }
            adPreloader.destroy();
        }
    }

    /**
     * The GONE settings here are replaced by INVISIBLE when notifyLoadContent runs reset and
     * enterLoadingMode.
     */
    public void showLoading() {
        setMode(MODE_LOADING);

        readingText.setVisibility(INVISIBLE);
        payGuideView.setVisibility(GONE);
        loadingText.setVisibility(VISIBLE);// 加载视图
        loadErrorView.setVisibility(GONE);// 加载失败视图，点一下重试
        adPageView.setVisibility(GONE);

        // The new tag makes updateData reject any reply to a request made before this call.
        pTag = System.currentTimeMillis();

        Logger2.d("hidePayGuide!!!!!");

        notifyLoadContent();
    }

    /**
     * Keeps the current pTag; tapping loadAgainText goes back to loading and reloads.
     */
    public void showLoadError() {
        setMode(MODE_LOAD_ERROR);

        readingText.setVisibility(GONE);
        payGuideView.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        loadErrorView.setVisibility(VISIBLE);
        adPageView.setVisibility(GONE);

        errorInfoText.setText("数据加载异常，请稍后重试");
    }

    /**
     * Shows the title last stored by initData or updateData.
     */
    public void showPayGuide() {
        setMode(MODE_PAY_GUIDE);

        readingText.setVisibility(GONE);
        payGuideView.setVisibility(VISIBLE);
        loadingText.setVisibility(GONE);
        loadErrorView.setVisibility(GONE);
        adPageView.setVisibility(GONE);

        payGuideTitle.setText(title);
    }

    /**
     * 全局设置监听器
     */
    public void setListeners(ContentSwitchView.ContentLoadListener contentLoadListener, PageDataListener pageDataListener) {
        // Until this runs, the layout listeners return early and stay registered, so the first
        // layout pass after it performs the load.
        loadListener = contentLoadListener;
        dataListener = pageDataListener;
    }

    /**
     * Shows readingText alone, which updateData fills when not in an ad mode.
     */
    private void enterTextMode() {
        logViewState("enterTextMode");

        readingText.setVisibility(VISIBLE);
        payGuideView.setVisibility(INVISIBLE);
        loadingText.setVisibility(INVISIBLE);// 加载视图
        loadErrorView.setVisibility(INVISIBLE);// 加载失败视图，点一下重试
        adPageView.setVisibility(INVISIBLE);

        setMode(MODE_TEXT);
    }

    /**
     * In ad modes, the width is measured on aboveAdText rather than readingText.
     */
    public int getContentWidth() {
        if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
            return aboveAdText.getWidth();
        } else {
            return readingText.getWidth();
        }
    }

    public View getMiddleContentView() {
        return middleContent;
    }

    public int getChapterAll() {
        return chapterAll;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStartLineIndex() {
        return startLineIndex;
    }

    public int getContentLineCount() {
        return contentLineCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Among the defined modes, this is true for every one except MODE_TEXT.
     */
    public boolean isNotTextMode() {
        return mode == MODE_LOADING_AD || mode == MODE_READING_AD || mode == MODE_PAY_GUIDE || mode == MODE_LOAD_ERROR || mode == MODE_LOADING;
    }

    /**
     * On success, the chapter is unlocked and reloaded, the ad is closed, and the ad-free end is
     * stored as now plus 1000 * 60 * 20 = 1,200,000 ms (20 minutes) before the activity refreshes
     * its ad state. On failure, only a toast is shown.
     */
    public void onWatchVideoRewarded(NewReadBookActivity activity, Boolean result) {
        if (result) {
            ToastUtils.showShort("20分钟免广告已生效");

            onAdUnlocked();
            activity.adManager.closeAd();
            User.INSTANCE.setNoAdTimeByWatchVideo(System.currentTimeMillis() + 1000 * 60 * 20);
            activity.adManager.refreshAdState();
        } else {
            ToastUtils.showShort("服务器偷懒了");
        }

    }

    public long getpTag() {
        return pTag;
    }

    public boolean isPayGuideMode() {
        return mode == MODE_PAY_GUIDE;
    }

    public Paint getTextPaint() {
        return readingText.getPaint();
    }

    /**
     * In ad modes, returns the above and below texts joined in reading order.
     */
    public String getTextContent() {
        if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
            return aboveAdText.getText().toString() + belowAdText.getText().toString();
        } else {
            return readingText.getText().toString();
        }
    }

    /**
     * In ad modes, returns the sum of the two capacities; for example, 4 lines above and 9 below
     * give 13.
     */
    public int getMaxCapacityOfLine() {
        if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
            int above_line_capacity = calculateLineCapacity(aboveAdText.getHeight());
            int below_line_capacity = calculateLineCapacity(belowAdText.getHeight());
            if (AdServiceHolder.enabled) {
                Log.d("read_log", "bookview( " + hashCode() + " ) --" +
                        " getMaxCapacityOfLine" +
                        " --- above_line_capacity: " + above_line_capacity + " ;below_line_capacity: " + below_line_capacity);
            }
            return above_line_capacity + below_line_capacity;
        } else {
            return calculateLineCapacity(readingText.getHeight());
        }
    }

    /**
     * Counts lines as laid out by the TextViews, so a wrapped entry counts more than once; in ad
     * modes, both parts are added together.
     */
    public int getLineCount() {
        if (mode == MODE_LOADING_AD || mode == MODE_READING_AD) {
            int above_line_count = aboveAdText.getLineCount();
            int below_line_count = belowAdText.getLineCount();
            if (AdServiceHolder.enabled) {
                Log.d("read_log", "getMaxCapacityOfLine --- above_line_count: " + above_line_count + " ;below_line_count: " + below_line_count);
            }
            return above_line_count + below_line_count;
        } else {
            return readingText.getLineCount();
        }
    }
}
