/*
 * Draws a battery outline with a small tip on the right. The body is filled by the level, which is
 * read from the sticky battery broadcast on every draw.
 */
package com.zenvirel.free.ireader.common.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The device's battery level as a small battery outline, filled to the level.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBatteryColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** 0 to 100, or -1 when unknown. */
    public int getLevel() {
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so there is nothing to unregister.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Example: level 45 of scale 50 gives 90. A missing level (-1) gives a negative value,
        // which onDraw clamps to 0.
        return scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The right 3 px hold the tip, which is drawn from one third to two thirds of the height.
        float width = getWidth() - 3;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, width, getHeight(), paint);
        canvas.drawRect(width, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setStyle(Paint.Style.FILL);
        // The fill is inset 2 px from the outline. At level 50 on a 43 px wide view, it runs from
        // x 2 to 2 + 36 × 0.5 = 20.
        canvas.drawRect(2, 2, 2 + (width - 4) * Math.max(getLevel(), 0) / 100f, getHeight() - 2, paint);
    }
}
