/*
 * A text view whose drawing is clipped to a rounded rectangle with a 5 dp radius. onLayout sizes
 * the clip rectangle to the view. draw then paints an opaque mask into an offscreen layer and
 * draws the text view's content into a second layer, whose SRC_IN paint keeps only the pixels
 * where the mask exists.
 */
package com.zenvirel.free.ireader.common.view;

import util.DimenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RounderView extends AppCompatTextView {

    public float radius;
    public final RectF rect = new RectF();
    public final Paint contentPaint = new Paint();
    public final Paint maskPaint = new Paint();
    /**
     * When true, the top half of the mask is filled square, so only the bottom two corners look
     * rounded.
     */
    public boolean clipHalf = true;

    public RounderView(@NonNull Context context) {
        super(context);
        radius = DimenUtils.dpToPx(context, 5);
        initPaints();
    }

    public RounderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = DimenUtils.dpToPx(context, 5);
        initPaints();
    }

    public RounderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DimenUtils.dpToPx(context, 5);
        initPaints();
    }

    public void setClipHalf(boolean clipHalf) {
        this.clipHalf = clipHalf;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        if(clipHalf) {
            // For a 100 by 40 px view, this fills y 0 to 20 across the full width, which squares
            // off the top corners.
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom / 2, maskPaint);
        }
        canvas.drawRoundRect(rect, radius, radius, maskPaint);
        canvas.saveLayer(rect, contentPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // The rect is in view-local coordinates starting at 0,0, matching the canvas that draw
        // receives.
        rect.set(0,0, w, h);
    }

    public void initPaints() {
        contentPaint.setAntiAlias(true);
        // SRC_IN keeps content only where the mask layer below already has alpha, which produces
        // the rounded cutout.
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
    }

}
