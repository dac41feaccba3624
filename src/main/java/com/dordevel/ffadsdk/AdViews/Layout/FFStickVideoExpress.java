/*
 * View that holds a sticky video ad's bound data, source label and listener, and forwards render
 * to the FFStickVideoAd set by setFFAdItem. After destroy, render does nothing until a new ad is
 * set.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;

import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoAd;
import com.dordevel.ffadsdk.AdViews.StickVideo.FFStickVideoMediaListener;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;

import addata.FFAdData;

public class FFStickVideoExpress
  extends FFAdView
{
  public FFAdData ffAdData;
  public String source = "";
  public FFStickVideoAd stickVideoAd;
  public FFStickVideoMediaListener videoMediaListener;
  public Context context;

  public FFStickVideoExpress(Context context)
  {
    super(context);
    this.context = context;
    // Created up front, so getBoundData returns a non-null object unless the public field is
    // reassigned.
    ffAdData = new FFAdData();
  }

  public void destroy()
  {
    // Only the ad reference is dropped. Child views, data and listener are kept.
    stickVideoAd = null;
  }

  public FFAdData getBoundData()
  {
    return ffAdData;
  }

  public String getSource()
  {
    return source;
  }

  @Override
  public void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
  }

  public void render()
  {
    // The null check makes render a no-op before setFFAdItem or after destroy.
    if (stickVideoAd != null)
      stickVideoAd.render();
  }

  public void setFFAdItem(FFStickVideoAd stickVideoAd)
  {
    this.stickVideoAd = stickVideoAd;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public void setVideoMediaListener(FFStickVideoMediaListener videoMediaListener)
  {
    this.videoMediaListener = videoMediaListener;
  }
}
