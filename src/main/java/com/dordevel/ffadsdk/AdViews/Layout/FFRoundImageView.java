/*
 * ImageView that clips its drawing to a rounded rectangle of the current size when radius is above
 * zero. The clip is set before super.onDraw, so the image content is rounded, but the background,
 * drawn before onDraw, keeps square corners.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FFRoundImageView
  extends ImageView
{
  public int radius = 0;

  public FFRoundImageView(Context context)
  {
    super(context);
  }

  public FFRoundImageView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
  }

  public FFRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    if (radius > 0)
    {
      Path path = new Path();
      RectF rect = new RectF(0.0F, 0.0F, getWidth(), getHeight());
      path.addRoundRect(rect, radius, radius, Path.Direction.CW);
      // The path is rebuilt on each draw, so the clip follows size changes.
      canvas.clipPath(path);
    }
    super.onDraw(canvas);
  }

  public void setRadius(int radius)
  {
    // Does not invalidate the view, so the new radius shows on the next redraw.
    this.radius = radius;
  }
}
