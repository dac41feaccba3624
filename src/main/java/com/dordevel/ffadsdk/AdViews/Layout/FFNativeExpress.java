/*
 * Builds a native feed ad view from an FFNativeExpressBean and passes render calls to its
 * FFNativeExpressAd. renderAdView clears the view, then either adds the bean's own child view or
 * picks one of three layouts by style string: a single wide image, a row of images, or a title
 * beside a fixed-size image. Each layout ties its parts together with RelativeLayout rules on the
 * platform ids title and icon, so a view must be added before the rules that refer to its id. The
 * close frame's click and onFeedBack both lead to the inherited closeBtnAction.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.Native.R;
import com.dordevel.ffadsdk.AdViews.NativeExpress.FFNativeExpressAd;
import com.dordevel.ffadsdk.AdViews.NativeExpress.bean.FFNativeExpressBean;
import com.dordevel.ffadsdk.Common.Downloader.FFAdBitmap;
import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.Common.Util.FFShapeUtil;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

public class FFNativeExpress
  extends FFAdView
{
  public Context context;
  public RelativeLayout closeBtnLayout;
  /**
   * Assigned by setFFAdItem. render calls through it, so it must be set before render.
   */
  public FFNativeExpressAd ffNativeExpressAd;
  /**
   * Read when each close frame is built and again by onFeedBack. Changing it after renderAdView
   * leaves frames already added unchanged.
   */
  public boolean isShowFeedBack = false;
  /**
   * Copied from the bean at the end of each renderAdView.
   */
  public String iconText = "";
  public boolean isUNION = false;
  public String source = "IFENG";

  public FFNativeExpress(Context context)
  {
    super(context);
    this.context = context;
  }

  /**
   * Grey ad label, its text centred and sized in dip. Vertical padding is twice the
   * horizontal: 2dp at the sides, 4dp top and bottom. Callers add the placement rule afterwards.
   */
  private TextView createAdTag(int leftMargin, int topMargin, String text)
  {
    TextView tagView = new TextView(context);
    tagView.setSingleLine(true);
    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
    tagView.setText(text);
    tagView.setTextColor(FFShapeUtil.getColor("#9e9e9e"));
    tagView.setIncludeFontPadding(false);
    tagView.setLineSpacing(0.0F, 1.0F);
    tagView.setSingleLine(true);
    tagView.setEllipsize(null);
    tagView.setGravity(Gravity.CENTER);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = leftMargin;
    layoutParams.topMargin = topMargin;
    int padding = FFDensityUtil.dip2px(context, 2.0F);
    int verticalPadding = padding * 2;
    tagView.setPadding(padding, verticalPadding, padding, verticalPadding);
    tagView.setLayoutParams(layoutParams);
    tagView.setMinWidth(FFDensityUtil.dip2px(context, 28.0F));
    tagView.setMinHeight(FFDensityUtil.dip2px(context, 14.0F));
    // setBackground exists from API 16. Older devices fall back to setBackgroundDrawable with the
    // same drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    {
      tagView.setBackground(context.getResources().getDrawable(R.drawable.ff_textview_native));
      return tagView;
    }
    tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ff_textview_native));
    return tagView;
  }

  /**
   * An 8dp icon at the right inside a frame that callers size to 32dp, so the tap area is larger
   * than the icon. INVISIBLE keeps the space reserved when feedback is off.
   */
  private FrameLayout createCloseView()
  {
    int size = FFDensityUtil.dip2px(context, 8.0F);
    FrameLayout closeLayout = new FrameLayout(context);
    // The listener sits on the whole frame, not on the icon, so a tap anywhere in the callers'
    // 32dp square triggers closeBtnAction.
    closeLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        FFNativeExpress.this.closeBtnAction();
      }
    });
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
    layoutParams.rightMargin = FFDensityUtil.dip2px(context, 1.0F);
    // A 12dp top margin plus the 8dp icon places the icon about two-thirds of the way down a 32dp
    // frame.
    layoutParams.topMargin = FFDensityUtil.dip2px(context, 12.0F);
    layoutParams.gravity = Gravity.RIGHT;
    ImageView iconView = new ImageView(context);
    iconView.setId(android.R.id.icon1);
    closeLayout.addView(iconView, layoutParams);
    closeLayout.setVisibility(isShowFeedBack ? View.VISIBLE : View.INVISIBLE);
    iconView.setBackgroundResource(R.drawable.icon_feedback_native);
    return closeLayout;
  }

  /**
   * Title at the top, then a horizontal row of images, then the tag at the left and the close
   * frame at the right, both below the row.
   */
  private void renderFlowGroupImgs(FFNativeExpressBean bean)
  {
    int smallMargin = FFDensityUtil.dip2px(context, 8.0F);
    int sideMargin = FFDensityUtil.dip2px(context, 15.0F);
    setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    TextView titleView = new TextView(context);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = sideMargin;
    titleParams.rightMargin = sideMargin;
    titleParams.topMargin = smallMargin;
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setTextColor(Color.parseColor("#212223"));
    titleView.setMaxLines(2);
    // The image row's BELOW rule refers to this id.
    titleView.setId(android.R.id.title);
    titleView.setText(bean.getTitle());
    addView(titleView, titleParams);
    LinearLayout imagesLayout = new LinearLayout(context);
    // The tag and close frame are placed below the row through this id.
    imagesLayout.setId(android.R.id.icon);
    imagesLayout.setOrientation(LinearLayout.HORIZONTAL);
    RelativeLayout.LayoutParams imagesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    imagesParams.leftMargin = sideMargin;
    imagesParams.rightMargin = sideMargin;
    imagesParams.addRule(RelativeLayout.BELOW, android.R.id.title);
    imagesParams.topMargin = FFDensityUtil.dip2px(context, 6.0F);
    addView(imagesLayout, imagesParams);
    // A null list gives an empty row. The tag and close frame are still added.
    if (bean.getImgList() != null)
    {
      for (int index = 0; index < bean.getImgList().size(); index++)
      {
        FFImageView imageView = new FFImageView(context);
        // A 3:2 ratio. With weight 1 and width 0, the row gives each image an exact width. For
        // example, three images in a 1000px row with two 9px gaps get 327px each, and onMeasure
        // makes each 218px high.
        imageView.setWH(108, 72);
        imageView.setRadius(smallMargin / 2);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.weight = 1.0F;
        // The first image has no gap so its left edge lines up with the title.
        imageParams.leftMargin = index == 0 ? 0 : FFDensityUtil.dip2px(context, 3.0F);
        imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.getImageView().setBackgroundColor(Color.parseColor("#F5F5F5"));
        imagesLayout.addView(imageView, imageParams);
        // Each image downloads its own URL in the background into the inner ImageView.
        new FFAdBitmap(imageView.getImageView()).execute(bean.getImgList().get(index));
      }
    }
    TextView tagView = createAdTag(sideMargin, smallMargin, bean.getIconText());
    ((RelativeLayout.LayoutParams)tagView.getLayoutParams()).addRule(RelativeLayout.BELOW, android.R.id.icon);
    addView(tagView);
    FrameLayout closeView = createCloseView();
    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(FFDensityUtil.dip2px(context, 32.0F), FFDensityUtil.dip2px(context, 32.0F));
    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    closeParams.addRule(RelativeLayout.BELOW, android.R.id.icon);
    closeParams.rightMargin = sideMargin;
    addView(closeView, closeParams);
  }

  /**
   * Title, a full-width 2:1 image below it, then the tag at the left and the close frame at the
   * right below the image.
   */
  private void renderFlowSingleImg(FFNativeExpressBean bean)
  {
    int smallMargin = FFDensityUtil.dip2px(context, 8.0F);
    int sideMargin = FFDensityUtil.dip2px(context, 15.0F);
    setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    TextView titleView = new TextView(context);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = sideMargin;
    layoutParams.rightMargin = sideMargin;
    layoutParams.topMargin = smallMargin;
    titleView.setId(android.R.id.title);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
    // No ellipsis here, unlike the other two layouts, so a long title is simply cut after two
    // lines.
    titleView.setEllipsize(null);
    titleView.setTextColor(Color.parseColor("#212223"));
    titleView.setMaxLines(2);
    addView(titleView, layoutParams);
    FFImageView imageView = new FFImageView(context);
    // A 2:1 ratio. For example, a width of 1000px gives a height of 500px.
    imageView.setWH(6, 3);
    imageView.setRadius(smallMargin / 2);
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = FFDensityUtil.dip2px(context, 6.0F);
    layoutParams.leftMargin = sideMargin;
    layoutParams.rightMargin = sideMargin;
    layoutParams.addRule(RelativeLayout.BELOW, android.R.id.title);
    imageView.setId(android.R.id.icon);
    imageView.setLayoutParams(layoutParams);
    imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.getImageView().setBackgroundColor(Color.parseColor("#F5F5F5"));
    addView(imageView, layoutParams);
    // The list must be non-null and hold at least one URL. Only the first one is used.
    new FFAdBitmap(imageView.getImageView()).execute(bean.getImgList().get(0));
    titleView.setText(bean.getTitle());
    TextView tagView = createAdTag(sideMargin, smallMargin, bean.getIconText());
    ((RelativeLayout.LayoutParams)tagView.getLayoutParams()).addRule(RelativeLayout.BELOW, android.R.id.icon);
    addView(tagView);
    FrameLayout closeView = createCloseView();
    layoutParams = new RelativeLayout.LayoutParams(FFDensityUtil.dip2px(context, 32.0F), FFDensityUtil.dip2px(context, 32.0F));
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    layoutParams.addRule(RelativeLayout.BELOW, android.R.id.icon);
    layoutParams.rightMargin = sideMargin;
    addView(closeView, layoutParams);
  }

  /**
   * Fixed-size image on the right, title to its left, and the tag and close frame along the
   * image's bottom edge.
   */
  private void renderFlowTextImg(FFNativeExpressBean bean)
  {
    int baseMargin = FFDensityUtil.dip2px(context, 12.0F);
    // Integer math. At density 3, for example, 36px becomes 45px, the same 15dp side margin the
    // other layouts use.
    int sideMargin = baseMargin * 5 / 4;
    setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    FFImageView imageView = new FFImageView(context);
    imageView.setId(android.R.id.icon);
    // With no setWH call, the fixed 108x72dp size below decides the shape instead of a ratio. At
    // density 3 the radius is 36/3 = 12px, or 4dp.
    imageView.setRadius(baseMargin / 3);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(0, 0);
    imageParams.topMargin = baseMargin;
    imageParams.bottomMargin = baseMargin;
    imageParams.width = FFDensityUtil.dip2px(context, 108.0F);
    imageParams.height = FFDensityUtil.dip2px(context, 72.0F);
    imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    imageParams.rightMargin = sideMargin;
    imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setBackgroundColor(FFShapeUtil.getColor("#F5F5F5"));
    addView(imageView, imageParams);
    new FFAdBitmap(imageView.getImageView()).execute(bean.getImgList().get(0));
    TextView titleView = new TextView(context);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = sideMargin;
    titleParams.rightMargin = sideMargin;
    // 2/3 of 12dp gives 8dp, for example 24px at density 3.
    titleParams.topMargin = (baseMargin * 2 / 3);
    // LEFT_OF, so the title never overlaps the image.
    titleParams.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setTextColor(Color.parseColor("#212223"));
    titleView.setMaxLines(2);
    titleView.setText(bean.getTitle());
    addView(titleView, titleParams);
    // The top margin is zero because ALIGN_BOTTOM decides the vertical position, so the tag sits
    // at the lower left, level with the image's bottom.
    TextView tagView = createAdTag(sideMargin, 0, bean.getIconText());
    ((RelativeLayout.LayoutParams)tagView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.icon);
    addView(tagView);
    FrameLayout closeView = createCloseView();
    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(FFDensityUtil.dip2px(context, 32.0F), FFDensityUtil.dip2px(context, 32.0F));
    closeParams.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);
    closeParams.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.icon);
    closeParams.rightMargin = sideMargin;
    // A negative bottom margin pushes the frame 8dp below the image's bottom edge. For example,
    // -36*2/3 = -24px, which fits inside the image's 36px bottom margin.
    closeParams.bottomMargin = (-baseMargin * 2 / 3);
    addView(closeView, closeParams);
  }

  public void destroy()
  {
    // Only the child views are removed. ffNativeExpressAd and the other fields stay set.
    removeAllViews();
  }

  public RelativeLayout getCloseBtnLayout()
  {
    return closeBtnLayout;
  }

  public String getIconText()
  {
    return iconText;
  }

  public String getSource()
  {
    return source;
  }

  public boolean getUNION()
  {
    return isUNION;
  }

  public void onFeedBack()
  {
    // Does nothing while the feedback control is hidden.
    if (isShowFeedBack)
      closeBtnAction();
  }

  public void render()
  {
    ffNativeExpressAd.render();
  }

  public void renderAdView(FFNativeExpressBean bean)
  {
    // Clearing first keeps repeated renders from stacking layouts.
    removeAllViews();
    setBackgroundColor(Color.parseColor("#ffffff"));
    // A bean that supplies its own view skips the built-in layouts entirely.
    if (bean.getChildView() == null)
    {
      // The style must be non-null here. An unknown style adds nothing, but iconText and
      // checkViewShow still run below.
      String adStyle = bean.getAdStyle();
      if (adStyle.equals("I_SINGLE_IMAGE_INFO"))
        renderFlowSingleImg(bean);
      else if (adStyle.equals("I_GROUP_IMAGE_INFO"))
        renderFlowGroupImgs(bean);
      else if (adStyle.equals("I_IMAGE_TEXT_INFO"))
        renderFlowTextImg(bean);
    }
    else
    {
      addView(bean.getChildView());
    }
    iconText = bean.getIconText();
    checkViewShow();
  }

  public void setFFAdItem(FFNativeExpressAd ffNativeExpressAd)
  {
    this.ffNativeExpressAd = ffNativeExpressAd;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public void setUNION(boolean isUNION)
  {
    this.isUNION = isUNION;
  }
}
