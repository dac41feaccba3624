package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the CSJ ad SDK (not served): a full-screen vertical video ad of a draw feed; its view
 * is the placeholder, which reports a click to the draw listener.
 */
public class TTDrawFeedAd extends TTFeedAd {
    public interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    private DrawVideoListener drawListener;

    TTDrawFeedAd(Context context, String codeId) {
        super(context, codeId);
    }

    @Override
    public View getAdView() {
        View view = super.getAdView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawListener != null) {
                    drawListener.onClick();
                }
            }
        });
        return view;
    }

    /**
     * A blank 16×16 bitmap in this stub, where the CSJ SDK returns the served ad's logo.
     */
    public Bitmap getAdLogo() {
        return Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    }

    /**
     * This and setPauseIcon do nothing in this stub, while the CSJ SDK uses them for tap-to-pause
     * and the pause icon of the video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setPauseIcon(Bitmap icon, int size) {
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
        drawListener = listener;
    }
}
