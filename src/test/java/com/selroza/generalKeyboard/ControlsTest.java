/*
 * Exercises the app's custom input and display widgets inside a MainActivity whose content is
 * replaced by an empty FrameLayout root before each test. The keyboard tests attach a
 * BaseKeyboardTotalView with a recording callback, find keys by tag through a recursive search of
 * shown views, and compare the ordered event list with what was pressed. Other tests check the
 * DelEditText clear icon, two dialogs closing from their close view, which links the privacy page
 * keeps inside its WebView, and that a set of app and ad-SDK views can be attached and drawn into
 * a bitmap without failing. Idle lets posted work and layout run between steps.
 */
package com.selroza.generalKeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroza.dns.R;
import com.zenvirel.free.ireader.main.MainActivity;
import com.zenvirel.free.ireader.main.RegPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.SignTipDialog;
import app.ui.TipDialog;
import support.Idle;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * The MainActivity hosting every test view; its content is root, a match-parent FrameLayout
     * that is replaced for each test.
     */
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Records what the keyboard hands its callback. */
    static class Typed implements BaseKeyboardTotalView.KeyboardCallback {
        /**
         * Callback events in arrival order: key values as given, plus the markers <del>, <hold>
         * and <ok> for delete, long delete and confirm, so one list shows the whole sequence.
         */
        final List<String> events = new ArrayList<>();

        public void onKeyClick(String value, View view) {
            events.add(value);
        }

        public void onDelete(View view) {
            events.add("<del>");
        }

        public void onDeleteHold() {
            events.add("<hold>");
        }

        public void onSure(View view) {
            events.add("<ok>");
        }
    }

    /**
     * Depth-first search for the first TotalKeyView whose tag equals value and which is shown,
     * meaning it and all its ancestors are visible, so a key on a hidden keyboard page is never
     * picked. It returns null when nothing matches, and a wrong value then fails with a
     * NullPointerException at performClick.
     */
    private static TotalKeyView key(View view, String value) {
        if (view instanceof TotalKeyView && value.equals(view.getTag()) && view.isShown()) {
            return (TotalKeyView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TotalKeyView found = key(((ViewGroup) view).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theKeyboardTypesLettersDigitsAndSymbolsAndDeletes() {
        BaseKeyboardTotalView keyboard = new BaseKeyboardTotalView(activity);
        Typed typed = new Typed();
        keyboard.setCallback(typed);
        root.addView(keyboard);
        // Runs pending work so that the keyboard finishes setting up before keys are searched.
        Idle.forMillis(100);
        key(keyboard, "q").performClick();
        // Caps lock turns the letter keys upper case, so the key tagged Q is only found after it.
        keyboard.findViewById(R.id.btn_key_capslock).performClick();
        key(keyboard, "Q").performClick();
        // Switching to digits and back to letters keeps upper case, so E is found; pressing caps
        // lock again brings back w.
        keyboard.findViewById(R.id.btn_letter_123).performClick();
        keyboard.findViewById(R.id.btn_number_ABC).performClick();
        key(keyboard, "E").performClick();
        keyboard.findViewById(R.id.btn_key_capslock).performClick();
        key(keyboard, "w").performClick();
        keyboard.findViewById(R.id.btn_letter_123).performClick();
        key(keyboard, "7").performClick();
        // The symbol page opens from the digit page, and its delete, long delete and confirm keys
        // end the sequence.
        keyboard.findViewById(R.id.btn_number_symbol).performClick();
        key(keyboard, "#").performClick();
        keyboard.findViewById(R.id.btn_symbol_del).performClick();
        keyboard.findViewById(R.id.btn_symbol_del).performLongClick();
        keyboard.findViewById(R.id.btn_symbol_sure).performClick();
        // Page switches and caps lock add no events, and delete, long delete and confirm reach the
        // callback as markers rather than as text.
        assertEquals(List.of("q", "Q", "E", "w", "7", "#", "<del>", "<hold>", "<ok>"), typed.events);
    }

    @Test
    public void aPressedKeyShowsItsPreviewAndTypes() {
        BaseKeyboardTotalView keyboard = new BaseKeyboardTotalView(activity);
        Typed typed = new Typed();
        keyboard.setCallback(typed);
        root.addView(keyboard);
        Idle.forMillis(100);
        TotalKeyView a = key(keyboard, "a");
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN alone shows previewPopup with the key's value; the typed value is only
        // reported after the matching ACTION_UP.
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(keyboard.previewPopup.isShowing());
        assertEquals("a", ((TextView) keyboard.previewPopup.getContentView()).getText().toString());
        a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The preview is dismissed some time after release, within 300 ms here.
        Idle.forMillis(300);
        assertFalse(keyboard.previewPopup.isShowing());
        assertEquals(List.of("a"), typed.events);
    }

    @Test
    public void theKeyboardsLimitsComeFromItsAttributesAndDeleteWorksWhenEmpty() {
        BaseKeyboardTotalView plain = new BaseKeyboardTotalView(activity);
        // Without attributes the maximum input length is 20; totalMaxInputLength in the
        // AttributeSet overrides it, here with 6.
        assertEquals(20, plain.getMaxInputLength());
        BaseKeyboardTotalView six = new BaseKeyboardTotalView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.totalMaxInputLength, "6").build());
        assertEquals(6, six.getMaxInputLength());

        root.addView(plain);
        // A long press on delete before any callback is set must not throw, and a click afterwards
        // still reports one delete although nothing has been typed.
        plain.findViewById(R.id.btn_letter_del).performLongClick();
        Typed typed = new Typed();
        plain.setCallback(typed);
        plain.findViewById(R.id.btn_letter_del).performClick();
        assertEquals(List.of("<del>"), typed.events);
    }

    @Test
    public void delEditTextClearsWithItsIcon() {
        DelEditText edit = new DelEditText(activity);
        final boolean[] cleared = {false};
        edit.setCallback(new DelEditText.DelCallback() {
            public void onClear() {
                cleared[0] = true;
            }

            public void onTextLengthChanged(int length) {
            }
        });
        // A fixed 300 by 60 size gives the clear icon a known place at the right edge.
        root.addView(edit, new FrameLayout.LayoutParams(300, 60));
        edit.setTextWithStyle("123456", true);
        Idle.forMillis(50);
        // Two pixels inside the right edge, within the right padding where the icon sits; with a
        // width of 300 this is 298 minus the right padding.
        float x = edit.getWidth() - edit.getPaddingRight() - 2;
        long now = SystemClock.uptimeMillis();
        // onTouchEvent gets only an ACTION_UP, with no ACTION_DOWN before it, and that alone must
        // both call onClear and empty the text.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
        assertTrue(cleared[0]);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void theTipDialogsShowAndClose() {
        TipDialog tip = new TipDialog(activity);
        tip.show();
        assertTrue(tip.isShowing());
        // Both dialogs close through a view with the same id, tanchuang_guanbi, from the
        // com.free.hkxiaoshuo resources.
        tip.findViewById(com.free.hkxiaoshuo.R.id.tanchuang_guanbi).performClick();
        assertFalse(tip.isShowing());

        SignTipDialog sign = new SignTipDialog(activity);
        sign.show();
        assertTrue(sign.isShowing());
        sign.findViewById(com.free.hkxiaoshuo.R.id.tanchuang_guanbi).performClick();
        assertFalse(sign.isShowing());
    }

    @Test
    public void thePrivacyPageKeepsOnlyWebLinksInside() {
        // launch() starts the page from the application, so its Intent is read from the
        // application's shadow and then used to build the activity.
        RegPrivacyActivity.launch();
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RegPrivacyActivity page = Robolectric.buildActivity(RegPrivacyActivity.class, intent).setup().get();
        assertEquals(RegPrivacyActivity.privacyUrl, shadowOf(page.webView).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // An https link is consumed (true) and loaded into the same WebView, so the reader stays
        // on the page.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://privacy.example/more.html"));
        assertEquals("https://privacy.example/more.html", shadowOf(page.webView).getLastLoadedUrl());
        // A tel: link is consumed as well but not loaded, so the last loaded URL is still the
        // https one.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:12345"));
        assertEquals("https://privacy.example/more.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void theAppsViewsRender() {
        // goods and tag get their data before drawing, so their text can be checked after the
        // loop.
        com.zenvirel.free.ireader.model.bean.DrawCashGoodsBean.ListBean.NowBean amount = new com.zenvirel.free.ireader.model.bean.DrawCashGoodsBean.ListBean.NowBean();
        amount.cash = "10";
        com.zenvirel.free.ireader.common.view.DrawCashGoodsView goods = new com.zenvirel.free.ireader.common.view.DrawCashGoodsView(activity);
        goods.setData(amount);
        goods.select();
        com.zenvirel.free.ireader.common.view.DetailTagView tag = new com.zenvirel.free.ireader.common.view.DetailTagView(activity);
        tag.setData("magic");
        View[] views = {goods, tag, new com.zenvirel.free.ireader.common.view.RounderView(activity),
                new com.zenvirel.free.ireader.common.view.CustomNestedScrollView(activity),
                new com.zenvirel.free.ireader.common.view.ChapterAdEndFrView(activity),
                new com.dordevel.ffadsdk.FFCore.layout.FFVideoView(activity),
                new com.dordevel.ffadsdk.FFCore.layout.FFAdView(activity),
                new com.dordevel.ffadsdk.FFCore.layout.FFEmptyAdView(activity, root),
                new com.dordevel.ffadsdk.FFCore.layout.VideoDetailEndLayout(activity),
                new com.dordevel.ffadsdk.AdViews.Layout.FFImageView(activity),
                new com.dordevel.ffadsdk.AdViews.Layout.FFRoundImageView(activity)};
        // One 320 by 200 bitmap is the canvas for every view; apart from the assertions below, the
        // check is only that each draw completes without an exception.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        for (View view : views) {
            // Each view is attached alone at 320 by 200 and given 20 ms to lay out before it is
            // drawn.
            root.removeAllViews();
            root.addView(view, new FrameLayout.LayoutParams(320, 200));
            Idle.forMillis(20);
            view.draw(new Canvas(bitmap));
        }
        // setData shows cash 10 as the text 10元 in the item's cash view.
        assertEquals("10元", ((TextView) goods.findViewById(com.zenvirel.free.ireader.R.id.draw_cash_item_cash_tv)).getText().toString());
        assertEquals("magic", tag.tagText.getText().toString());
        // A RounderView built with only a Context has a radius of 10.
        assertEquals(10f, ((com.zenvirel.free.ireader.common.view.RounderView) views[2]).radius, 0f);

        app.ui.BookCoverPopup cover = new app.ui.BookCoverPopup(activity);
        // BookCoverPopup closes when its coverView is clicked.
        cover.showAtLocation(root, android.view.Gravity.CENTER, 0, 0);
        assertTrue(cover.isShowing());
        cover.coverView.performClick();
        assertFalse(cover.isShowing());
    }
}
