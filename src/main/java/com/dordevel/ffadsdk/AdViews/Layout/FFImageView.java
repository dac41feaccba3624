/*
 * Frame that holds one rounded, centre-cropped image filling the frame. When setWH gives a nonzero
 * ratio, onMeasure derives the height from an exact width, so a row or column can size images by
 * width alone.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FFImageView
  extends FrameLayout
{
  public AttributeSet mAttr;
  public Context mContext;
  public FFRoundImageView mImageView;
  public int w = 0;
  public int h = 0;

  public FFImageView(Context context)
  {
    super(context);
    mContext = context;
    initView();
  }

  public FFImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    mContext = context;
    mAttr = attrs;
    initView();
  }

  private void initView()
  {
    // mAttr is still null when the one-argument constructor is used.
    mImageView = new FFRoundImageView(mContext, mAttr);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mImageView.setLayoutParams(layoutParams);
    addView(mImageView);
  }

  public ImageView getImageView()
  {
    return mImageView;
  }

  // Keeps the w:h aspect ratio when the width is exact and the height is not
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if ((w == 0) || (h == 0))
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. The ratio applies only
    // when the width is fixed and the height is free.
    if ((widthMode == 1073741824) && (heightMode != 1073741824))
    {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // Integer math truncates. For example, w=108, h=72 and width 324 give a height of 216.
      int height = h * width / w;
      if (heightMode == Integer.MIN_VALUE)
        height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
      setMeasuredDimension(width, height);
      // Children are measured at exactly the derived height, so the inner image fills the frame.
      measureChildren(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, 1073741824));
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setRadius(int radius)
  {
    mImageView.setRadius(radius);
  }

  /**
   * Neither value triggers a new layout, so call this before the view is measured. Passing zero
   * for either value turns the ratio off.
   */
  public void setWH(int w, int h)
  {
    this.w = w;
    this.h = h;
  }
}
