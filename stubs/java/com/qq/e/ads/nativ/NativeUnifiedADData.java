package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import adnetstub.Placeholder;

/**
 * Stand-in for the GDT ad SDK (not served): one self-rendered ad, an image ad (pattern 1) with the
 * placeholder image. Bound to its container, it reports the exposure once the container is on screen
 * and a click on any of the click views.
 */
public class NativeUnifiedADData {
    private final String title;
    private final String imgUrl;
    private NativeADEventListener listener;

    NativeUnifiedADData(Context context, String posId) {
        title = "GDT ad " + posId;
        imgUrl = Placeholder.imageUrl(context, "GDT", posId);
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "Placeholder ad";
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return Collections.singletonList(imgUrl);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClicked();
                }
            });
        }
        Placeholder.onShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
