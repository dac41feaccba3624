/*
 * Builds an on-screen keyboard from an inflated layout that holds three panels (numbers, letters,
 * symbols), only one of which is visible at a time. Each key's label and width come from string
 * arrays split into rows. Each key press is reported through KeyboardCallback, and a magnified
 * preview popup is shown above the pressed key. Switching panels rebuilds that panel's keys and
 * clears the index of key rectangles, which is refilled after a delay. Touch handling and the
 * delayed dismiss handler both use the single current previewPopup, and they share lastPreviewTag
 * so that sliding across keys moves the preview.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selroza.dns.R;

import java.util.HashMap;

public class BaseKeyboardTotalView extends KeyboardView implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {

    public LinearLayout numberKeyboard;

    public LinearLayout letterKeyboard;

    public LinearLayout symbolKeyboard;

    public Button numberAbcButton;

    public Button symbolAbcButton;

    public Button letter123Button;

    public Button symbol123Button;

    public Button numberSymbolButton;

    public Button letterSymbolButton;

    public ImageButton numberDelButton;

    public ImageButton letterDelButton;

    public ImageButton symbolDelButton;

    public ImageButton capsLockButton;

    public Button numberSureButton;

    public Button letterSureButton;

    public Button symbolSureButton;

    public Context context;
    /**
     * Rows of key labels for each panel, indexed [row][key] to match the row and key positions of
     * the matching panel layout.
     */
    public String[][] numberTexts;
    public String[][] letterTexts;
    public String[][] symbolTexts;
    /**
     * 标点符号按键宽度
     */
    public int specialKeyWidth;
    /**
     * 键盘按键宽度
     */
    public int keyWidth;
    /**
     * 键盘按键高度
     */
    public int keyHeight;

    /**
     * Caps state toggled by the caps lock key; it persists across panel switches and is reapplied
     * when the letter panel is rebuilt.
     */
    public boolean capsLocked;

    public Drawable deleteIcon;
    public int keyBackground;
    public int keyTextColor;

    public KeyboardCallback callback;

    /**
     * The touch-down x position, used as the origin that a move must leave by more than 65 pixels
     * before the preview follows the finger.
     */
    public float downX;

    public float moveX;

    public float downY;

    public float moveY;

    /**
     * Log tag name; nothing in this class logs with it.
     */
    public static final String keyboardTag = "TotalKeyboardView";

    /**
     * 数字类型
     */
    public final int typeNumber = 1;
    /**
     * 字母类型
     */
    public final int typeLetter = 2;
    /**
     * 符号类型
     */
    public final int typeSymbol = 3;

    /**
     * Equals typeNumber, but onAttachedView opens the letter panel rather than using this value.
     */
    public static final int defaultType = 1;

    public FrameLayout totalKeyboard;

    /**
     * Read from the totalMaxInputLength attribute, with a default of 20, and exposed only through
     * getMaxInputLength.
     */
    public int maxInputLength;

    /**
     * 预览放大视图的tag，避免重复显示
     */
    public String lastPreviewTag;

    /**
     * 保存预览视图的位置、预览视图
     */
    public HashMap<Rect, View> previewViews = new HashMap<Rect, View>();

    /**
     * 建立索引
     *
     * @param view
     */
    private void registerView(final View view) {

        // The view must carry a tag, and it is skipped if it is already indexed. The post delays
        // measuring until after the next layout pass, so getGlobalVisibleRect returns real screen
        // coordinates. Rect compares by its coordinates, so a second key with the same rectangle
        // would replace the first key's entry.
        if (view.getTag() != null && !previewViews.values().contains(view)) {
            view.post(new Runnable() {

                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    previewViews.put(rect, view);
                    Log.d("testKeyPreview", previewViews.size() + "-->" + rect + "|-->"
                            + view.getTag() + "--->" + view.toString());
                }
            });
        }
    }

    /**
     * 当前显示的预览PopupWindow
     */
    public PopupWindow previewPopup = null;

    /**
     * 按键文字的基线
     */
    public int keyBaseline = 0;


    public BaseKeyboardTotalView(Context context) {
        this(context, null);
    }

    public BaseKeyboardTotalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. The context must be set before resources are read, the texts must be
     * loaded before keys are built, and initViews must inflate the buttons before applyAttributes
     * styles them.
     */
    public BaseKeyboardTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        loadKeyTexts();
        this.initViews();
        applyAttributes(attrs, defStyleAttr);
        this.setFocusable(true);
    }

    /**
     * Each attribute falls back to a bundled drawable or color when absent. The three delete keys
     * take the custom deleteIcon when given, otherwise the default delete drawable.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray keyboardAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.TotalKeyboard, defStyleAttr, 0);
        deleteIcon = keyboardAttrs.getDrawable(R.styleable.TotalKeyboard_deleteIcon);
        keyBackground = keyboardAttrs.getResourceId(R.styleable.TotalKeyboard_keyBackground, R.drawable.total_key_bg_selector);
        int okButtonBackground = keyboardAttrs.getResourceId(R.styleable.TotalKeyboard_okButtonBackground, R.drawable.total_function_key_blue_bg_selector);
        int buttonBackground = keyboardAttrs.getResourceId(R.styleable.TotalKeyboard_buttonBackground, R.drawable.total_function_key_gray_bg_selector);
        keyTextColor = keyboardAttrs.getColor(R.styleable.TotalKeyboard_keyTextColor, context.getResources().getColor(R.color.color_333333));
        int keyboardBackground = keyboardAttrs.getColor(R.styleable.TotalKeyboard_keyboardBackground, context.getResources().getColor(R.color.color_EEEEEE));
        maxInputLength = keyboardAttrs.getInteger(R.styleable.TotalKeyboard_totalMaxInputLength, 20);
        //最大输入值
        totalKeyboard.setBackgroundColor(keyboardBackground);

        numberSureButton.setBackgroundResource(okButtonBackground);
        letterSureButton.setBackgroundResource(okButtonBackground);
        symbolSureButton.setBackgroundResource(okButtonBackground);

        numberAbcButton.setBackgroundResource(buttonBackground);
        symbolAbcButton.setBackgroundResource(buttonBackground);
        symbol123Button.setBackgroundResource(buttonBackground);
        letter123Button.setBackgroundResource(buttonBackground);
        numberSymbolButton.setBackgroundResource(buttonBackground);
        letterSymbolButton.setBackgroundResource(buttonBackground);

        numberDelButton.setBackgroundResource(buttonBackground);
        letterDelButton.setBackgroundResource(buttonBackground);
        symbolDelButton.setBackgroundResource(buttonBackground);

        numberDelButton.setImageDrawable(deleteIcon == null ?
                context.getResources().getDrawable(R.drawable.key_delete_icon) : deleteIcon);
        letterDelButton.setImageDrawable(deleteIcon == null ? context.getResources().getDrawable(R.drawable.key_delete_icon) : deleteIcon);
        symbolDelButton.setImageDrawable(deleteIcon == null ?
                context.getResources().getDrawable(R.drawable.key_delete_icon) : deleteIcon);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout without a parent and gives it to contentView. The touch listener on the
     * root makes taps on the keyboard background go to onTouch, which consumes them.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.general_keyboard_total, null);
        totalKeyboard = contentView.findViewById(R.id.total_keyboard);
        totalKeyboard.setOnTouchListener(this);

        numberKeyboard = contentView.findViewById(R.id.total_number_keyboard);
        letterKeyboard = contentView.findViewById(R.id.total_letter_keyboard);
        symbolKeyboard = contentView.findViewById(R.id.total_symbol_keyboard);

        numberAbcButton = contentView.findViewById(R.id.btn_number_ABC);
        symbolAbcButton = contentView.findViewById(R.id.btn_symbol_ABC);
        letter123Button = contentView.findViewById(R.id.btn_letter_123);
        symbol123Button = contentView.findViewById(R.id.btn_symbol_123);

        numberSymbolButton = contentView.findViewById(R.id.btn_number_symbol);
        letterSymbolButton = contentView.findViewById(R.id.btn_letter_symbol);

        numberDelButton = contentView.findViewById(R.id.btn_number_del);
        letterDelButton = contentView.findViewById(R.id.btn_letter_del);
        symbolDelButton = contentView.findViewById(R.id.btn_symbol_del);

        capsLockButton = contentView.findViewById(R.id.btn_key_capslock);

        numberSureButton = contentView.findViewById(R.id.btn_number_sure);
        letterSureButton = contentView.findViewById(R.id.btn_letter_sure);
        symbolSureButton = contentView.findViewById(R.id.btn_symbol_sure);
        computeKeyDimensions();
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttachedView(View view) {
        super.onAttachedView(view);
        // 2 is typeLetter, so the keyboard opens on the letter panel each time it is attached.
        this.switchKeyboard(2);
    }

    /**
     * Divides the row width, which is the screen width minus the row padding on both sides, into
     * ten normal keys or seven punctuation keys, and removes the container padding on both sides
     * of each key. For example, with a 1080 px screen, 10 px row padding and 3 px key padding, the
     * row is 1060, keyWidth is 1060/10-6=100 and specialKeyWidth is 1060/7-6=145. With a 50 px row
     * height, keyHeight is 44.
     */
    private void computeKeyDimensions() {
        Resources res = context.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int containerPaddingLeftRight = res.getDimensionPixelSize(R.dimen.total_keyboard_row_padding);
        int keyContainerPadding = res.getDimensionPixelSize(R.dimen.total_key_container_padding);
        int keyboardRowHeight = res.getDimensionPixelSize(R.dimen.total_keyboard_row_height);
        int keyboardRowWidth = screenWidth - containerPaddingLeftRight * 2;
        keyWidth = keyboardRowWidth / 10 - keyContainerPadding * 2;
        specialKeyWidth = keyboardRowWidth / 7 - keyContainerPadding * 2;
        keyHeight = keyboardRowHeight - keyContainerPadding * 2;
    }

    private void loadKeyTexts() {
        Resources res = context.getResources();
        numberTexts = splitKeyTexts(res.getStringArray(R.array.security_totalNumberTexts));
        letterTexts = splitKeyTexts(res.getStringArray(R.array.security_totalLetterTexts));
        symbolTexts = splitKeyTexts(res.getStringArray(R.array.security_totalSymbolTexts));
    }

    /**
     * Splits each row string on single spaces, so "q w e" becomes {"q","w","e"}. Two spaces in a
     * row would give an empty label, and trailing empty pieces are dropped by String.split.
     */
    private String[][] splitKeyTexts(String[] rowTexts) {
        String splitString = " ";
        String[][] keyTexts = new String[rowTexts.length][];
        for (int i = 0; i < rowTexts.length; i++) {
            String[] keys = rowTexts[i].split(splitString);
            keyTexts[i] = new String[keys.length];
            for (int j = 0; j < keys.length; j++) {
                keyTexts[i][j] = keys[j];
            }
        }
        return keyTexts;
    }

    /**
     * The stored key rectangles belong to the panel being hidden, so they are cleared. The keys of
     * the newly built panel register themselves again after createTotalKeyboard's delay.
     */
    private void switchKeyboard(int type) {

        if (previewViews.size() > 0) {
            previewViews.clear();
        }
        switch (type) {
            case typeNumber:
                symbolKeyboard.setVisibility(View.GONE);
                letterKeyboard.setVisibility(View.GONE);
                numberKeyboard.setVisibility(View.VISIBLE);
                createTotalKeyboard(numberKeyboard, typeNumber);
                break;
            case typeLetter:
                symbolKeyboard.setVisibility(View.GONE);
                numberKeyboard.setVisibility(View.GONE);
                letterKeyboard.setVisibility(View.VISIBLE);
                createTotalKeyboard(letterKeyboard, typeLetter);
                // The labels are built lower case; a caps lock that is on relabels them.
                if (capsLocked) {
                    updateLetterCase(letterKeyboard, true);
                }
                break;
            case typeSymbol:
                letterKeyboard.setVisibility(View.GONE);
                numberKeyboard.setVisibility(View.GONE);
                symbolKeyboard.setVisibility(View.VISIBLE);
                createTotalKeyboard(symbolKeyboard, typeSymbol);
                break;
        }

    }

    /**
     * Maps label [i][j] to child j of row child i of the panel, and the key itself is child 0 of
     * that container. Rows or containers that are not ViewGroups are skipped, so a label array
     * longer than the layout is ignored silently. An unknown type returns before invalidate.
     */
    private void createTotalKeyboard(ViewGroup keyboardLayout, int type) {
        String[][] keyTexts;
        int width = 0;
        switch (type) {
            case typeNumber:
                keyTexts = numberTexts;
                width = keyWidth;
                // The baseline sits 65% down the key (60% for letters). For example, with
                // keyHeight 44 this gives (int)28.6=28 here and 44*6/10=26 for letters.
                keyBaseline = (int) (keyHeight * 6.5 / 10);
                break;
            case typeLetter:
                keyTexts = letterTexts;
                width = keyWidth;
                keyBaseline = keyHeight * 6 / 10;
                break;
            case typeSymbol:
                keyTexts = symbolTexts;
                width = keyWidth;
                keyBaseline = (int) (keyHeight * 6.5 / 10);
                break;
            default:
                keyTexts = null;
                break;
        }
        if (keyTexts == null) {
            return;
        }
        for (int i = 0; i < keyTexts.length; i++) {
            String[] rowKeyTexts = keyTexts[i];
            View rowView = keyboardLayout.getChildAt(i);
            if (rowView == null || !(rowView instanceof ViewGroup)) {
                continue;
            }
            for (int j = 0; j < rowKeyTexts.length; j++) {
                String label = rowKeyTexts[j];
                View keyContainerView = ((ViewGroup) rowView).getChildAt(j);
                if (keyContainerView == null || !(keyContainerView instanceof ViewGroup)) {
                    continue;
                }
                final View keyView = ((ViewGroup) keyContainerView).getChildAt(0);
                // Listeners are attached even to "none" keys, which have no label, so function
                // keys such as delete, 123 and ABC in those slots still route through onTouch and
                // onClick.
                keyView.setOnTouchListener(this);
                keyView.setOnClickListener(this);
                int buttonId = keyView.getId();
                if (buttonId == R.id.btn_number_del || buttonId == R.id.btn_letter_del
                        || buttonId == R.id.btn_symbol_del) {
                    keyView.setOnLongClickListener(this);
                }
                if (label == null || label.equals("none")) {
                    continue;
                }
                if (keyView instanceof TotalKeyView) {
                    TotalKeyView tmpKeyView = (TotalKeyView) keyView;
                    tmpKeyView.setKeyValue(label);
                    // Only these five punctuation labels get the wider specialKeyWidth, and every
                    // other key uses keyWidth in all three panels.
                    if (label.equals(".") || label.equals(",")
                            || label.equals("?") || label.equals("!") || label.equals("'")) {
                        tmpKeyView.setWidth(specialKeyWidth);
                    } else {
                        tmpKeyView.setWidth(width);
                    }
                    tmpKeyView.setBaseline(keyBaseline);
                    tmpKeyView.setKeyboardType(type);
                    tmpKeyView.setTextColor(keyTextColor);
                    keyView.setBackgroundResource(keyBackground);
                    // Waits 500 ms before registerView (which then posts again) so that the new
                    // widths have been laid out before the key's screen rectangle is recorded.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerView(keyView);
                        }
                    }, 500);
                }
            }
        }

        invalidate();
    }

    /**
     * Runs from onTouch's performClick on ACTION_DOWN, so keys react on press rather than on
     * release. Panel-switch, caps and delete ids are matched first, and any other view is treated
     * as a character key whose tag is passed as the value.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_number_ABC || viewId == R.id.btn_symbol_ABC) {
            switchKeyboard(typeLetter);
        } else if (viewId == R.id.btn_letter_123 || viewId == R.id.btn_symbol_123) {
            switchKeyboard(typeNumber);
        } else if (viewId == R.id.btn_letter_symbol || viewId == R.id.btn_number_symbol) {
            switchKeyboard(typeSymbol);
        } else if (viewId == R.id.btn_key_capslock) {
            capsLocked = !capsLocked;
            updateLetterCase(letterKeyboard, capsLocked);//abcDef change
        } else if (viewId == R.id.btn_number_del || viewId == R.id.btn_letter_del
                || viewId == R.id.btn_symbol_del) {
            if (callback != null) {
                callback.onDelete(v);
            }
        } else if (viewId == R.id.btn_number_sure || viewId == R.id.btn_letter_sure
                || viewId == R.id.btn_symbol_sure) {
            if (callback != null) {
                callback.onSure(v);
            }
        } else {
            if (callback != null) {
                callback.onKeyClick((String) v.getTag(), v);
            }
        }
    }

    /**
     * Only the three delete keys handle a long press. Returning true marks the event consumed, and
     * every other view returns false.
     */
    @Override
    public boolean onLongClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_number_del || viewId == R.id.btn_letter_del
                || viewId == R.id.btn_symbol_del) {
            if (callback != null) {
                callback.onDeleteHold();
            }
            return true;
        }
        return false;
    }

    /**
     * Relabels the letter panel from letterTexts in upper or lower case (default locale), keeping
     * "none" slots untouched. It reuses whatever keyBaseline the last createTotalKeyboard call
     * computed, and all keys are given keyWidth, including any that were punctuation-sized.
     */
    private void updateLetterCase(ViewGroup keyboard, boolean capsLocked) {
        capsLockButton.setSelected(capsLocked);
        String[][] keyTexts = letterTexts;
        int width = keyWidth;
        for (int i = 0; i < keyTexts.length; i++) {
            String[] rowKeyTexts = keyTexts[i];
            View rowView = keyboard.getChildAt(i);
            if (rowView == null || !(rowView instanceof ViewGroup)) {
                continue;
            }
            for (int j = 0; j < rowKeyTexts.length; j++) {
                String label = rowKeyTexts[j];
                if (label != null) {
                    if (label.equals("none")) {
                        continue;
                    }
                    if (capsLocked) {
                        label = label.toUpperCase();
                    } else {
                        label = label.toLowerCase();
                    }
                }
                View keyContainerView = ((ViewGroup) rowView).getChildAt(j);
                if (keyContainerView == null || !(keyContainerView instanceof ViewGroup)) {
                    continue;
                }
                View keyView = ((ViewGroup) keyContainerView).getChildAt(0);
                if (keyView != null && keyView instanceof TotalKeyView) {
                    TotalKeyView tmpKeyView = ((TotalKeyView) keyView);
                    tmpKeyView.setKeyValue(label);
                    tmpKeyView.setWidth(width);
                    tmpKeyView.setBaseline(keyBaseline);
                    tmpKeyView.setKeyboardType(this.typeLetter);
                }
            }
        }
        invalidate();
    }

    /**
     * Returning true for the background swallows those touches. On ACTION_DOWN it shows the
     * preview, records the key's tag and fires the click. ACTION_UP schedules the popup that
     * exists at that moment to be dismissed 200 ms later. ACTION_MOVE returns false so the move
     * still reaches the view.
     */
    @Override

    public boolean onTouch(View v, MotionEvent event) {
        if (v == totalKeyboard) {
            return true;
        }
        if (v == null || !(v instanceof TotalKeyView)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect tmpRect = new Rect();
                v.getGlobalVisibleRect(tmpRect);
                showPreview((TotalKeyView) v, tmpRect.left, tmpRect.top);
                lastPreviewTag = v.getTag().toString();
                v.setPressed(true);
                v.performClick();
                Log.d("MotionEvent", "ACTION_DOWN:" + previewPopup);
                //动点触发放大
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = previewPopup;
                dismissHandler.sendMessageDelayed(msg, 200);
                v.setPressed(false);
                Log.d("MotionEvent", "ACTION_UP:" + previewPopup);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("MotionEvent", "ACTION_MOVE:" + event.getX());
                moveX = event.getX();
                moveY = event.getY();
                //动点触发放大
                if (moveX - downX > 65 || downX - moveX > 65) {
                    updatePreviewAt(event.getRawX(), event.getRawY());
                }
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * Takes raw screen coordinates, matching the global visible rectangles stored in previewViews.
     * A new popup is created only when the finger enters a key whose tag differs from the one last
     * previewed, so staying on one key does not redraw it.
     */
    public void updatePreviewAt(float x, float y) {
        for (Rect rect : previewViews.keySet()) {
            if (rect.contains((int) x, (int) y)) {
                if (!previewViews.get(rect).getTag().toString().equals(lastPreviewTag)) {
                    showPreview((TotalKeyView) previewViews.get(rect), rect.left, rect.top);
                }
                lastPreviewTag = previewViews.get(rect).getTag().toString();
            }
        }
    }

    /**
     * Replaces any visible preview with a new non-touchable popup showing the key's tag text. Its
     * size, background and horizontal offset depend on the key's enlarge type, and any type not
     * listed gets the middle style. Its top is y + keyHeight + 2*padding - popupHeight, so the
     * popup's bottom sits just below the key. For example, with y=500, keyHeight 44, padding 5 and
     * height 120, the top is 434. For the middle style with x=200 and keyWidth 100, the left edge
     * is 150, centring the popup over the key.
     */
    private void showPreview(TotalKeyView keyView, int x, int y) {
        String enlargePopType = keyView.getEnlargePopType();
        int enlargeHeight = (int) context.getResources().getDimension(R.dimen.keyboard_middle_enlarge_height);
        int enlargeWidth = (int) context.getResources().getDimension(R.dimen.keyboard_middle_enlarge_width);
        int bigEnlargeHeight = (int) context.getResources().getDimension(R.dimen.keyboard_middle_big_enlarge_height);
        int bigEnlargeWidth = (int) context.getResources().getDimension(R.dimen.keyboard_middle_big_enlarge_width);
        int letterKeyPadding = (int) context.getResources().getDimension(R.dimen.total_letter_button_container_padding_top);

        dismissPreview(previewPopup);
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.keyboard_key_preview_layout, null);
        textView.setText(keyView.getTag().toString());
        int spec = 0;
        // 0 is MeasureSpec.UNSPECIFIED for both dimensions, so the text view measures at its
        // natural size.
        textView.measure(spec, spec);
        previewPopup = new PopupWindow(context);
        previewPopup.setBackgroundDrawable(null);
        // Not touchable, so touches keep going to the keys under the popup while the finger
        // slides.
        previewPopup.setTouchable(false);
        //根据放大类型确定不同的尺寸、背景和偏移
        int hOffset, wOffset, popupX;
        if (enlargePopType.equals("left_big") || enlargePopType.equals("middle_big")) {
            previewPopup.setHeight(bigEnlargeHeight);
            previewPopup.setWidth(bigEnlargeWidth);
            hOffset = bigEnlargeHeight;
            wOffset = specialKeyWidth / 4;
            if (enlargePopType.equals("left_big")) {
                textView.setBackgroundResource(R.drawable.keyboard_left_big_enlarge);
                popupX = x - letterKeyPadding;
            } else {
                textView.setBackgroundResource(R.drawable.keyboard_middle_big_enlarge);
                popupX = x + letterKeyPadding * 2 - wOffset;
            }
        } else {
            previewPopup.setHeight(enlargeHeight);
            previewPopup.setWidth(enlargeWidth);
            hOffset = enlargeHeight;
            wOffset = keyWidth / 2;
            if (enlargePopType.equals("left_normal")) {
                textView.setBackgroundResource(R.drawable.keyboard_left_enlarge);
                popupX = x - letterKeyPadding;
            } else if (enlargePopType.equals("right_normal")) {
                textView.setBackgroundResource(R.drawable.keyboard_right_enlarge);
                popupX = x - keyWidth + letterKeyPadding;
            } else {
                textView.setBackgroundResource(R.drawable.keyboard_middle_enlarge);
                popupX = x - wOffset;
            }

        }

        previewPopup.setContentView(textView);
        previewPopup.showAtLocation(keyView, Gravity.NO_GRAVITY, popupX, y + keyHeight + letterKeyPadding * 2 - hOffset);
        Log.d("showPreview--->", "left:" + x + "|top:" + y + "|offset:" + wOffset);
    }

    /**
     * Does nothing for a null popup or one already hidden, so a delayed dismiss of a popup that
     * has since been replaced is harmless.
     */
    private void dismissPreview(PopupWindow preview) {
        if (preview == null) {
            return;
        } else {
            if (preview.isShowing()) {
                preview.dismiss();
                Log.d("MotionEvent", "dismissPreview:" + preview);
            }
        }
    }

    /**
     * 消失预览放大的定时器
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismissPreview((PopupWindow) msg.obj);
            }
        }
    };


    /**
     * Receives key text, delete, delete-hold and confirm events. Every call from this view checks
     * for a null callback first.
     */
    public interface KeyboardCallback {
        /***
         * 按键点击事件
         * @param value
         * @param view
         */
        void onKeyClick(String value, View view);

        /***
         * 删除键点击事件
         * @param view
         */
        void onDelete(View view);

        /***
         * 删除键长按事件
         */
        void onDeleteHold();

        /***
         * 确定键点击事件
         * @param view
         */
        void onSure(View view);
    }
}
