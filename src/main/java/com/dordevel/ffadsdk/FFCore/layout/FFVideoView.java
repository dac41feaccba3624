/*
 * Video container that stacks a black, center-cropped background image, a TextureView for the
 * video and a centered 70dp loading spinner, in that drawing order. Once a video size is set,
 * portrait measuring sizes the view to the video's aspect ratio. centerCrop and fitInside then map
 * the video into the texture view with a transform matrix. Taps on the whole view reach the child
 * listener only while canInterrupt is on.
 */
package com.dordevel.ffadsdk.FFCore.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dordevel.ffadsdk.Common.Util.FFDensityUtil;
import com.dordevel.ffadsdk.FFCore.R;

/**
 * Custom FrameLayout that will display a surface and a background image.
 */
public class FFVideoView extends FrameLayout {

    public TextureView textureView;

    public ImageView backgroundImageView;

    /**
     * Zero in either dimension turns off aspect-ratio measuring in onMeasure; setVideoSize does
     * not request a new layout itself.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public View.OnClickListener childClickListener;
    public ProgressBar loadingProgressBar;

    public boolean canInterrupt;

    public FFVideoView(@NonNull Context context) {
        this(context, null);
    }

    public FFVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FFVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        /*
         * Make backgroundImageView occupy the whole view
         */
        backgroundImageView = new ImageView(context);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImageView.setBackgroundColor(Color.BLACK);
        LayoutParams backgroundParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backgroundImageView, backgroundParams);

        // Correspondly add a surface which will display the video
        textureView = new TextureView(context);
        LayoutParams textureParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The texture is added after the background so the video draws over it; hideVideo uncovers
        // the image beneath.
        addView(textureView, textureParams);

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.ff_progress));
        int size = FFDensityUtil.dip2px(context, 70);

        LayoutParams loadingParams = new LayoutParams(size, size);
        loadingParams.gravity = Gravity.CENTER;


        // The spinner starts hidden; callers show it through getLoadingView.
        loadingProgressBar.setVisibility(GONE);
        loadingProgressBar.setIndeterminate(true);
        addView(loadingProgressBar, loadingParams);
    }

    public void hideVideo() {
        textureView.setVisibility(View.GONE);
    }

    public void showVideo() {
        textureView.setVisibility(View.VISIBLE);
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    public View getLoadingView() {
        return loadingProgressBar;
    }

    /**
     * TextureView stretches its content to fill itself, so the matrix first undoes that stretch,
     * centers the video at its own size, and then scales it by the larger ratio about the center
     * so it covers the view. Example: a 1000x500 view with a 500x500 video gives a 500x500 picture
     * at x 250, which is scaled by 2 to 1000x1000, cropping 250px from the top and bottom.
     */
    public void centerCrop(int width, int height) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();

        // Calculate pivot points, in our case crop from center
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;

        Matrix matrix = new Matrix();
        float scale = Math.max(viewWidth / (float) width, viewHeight / (float) height);

        matrix.preTranslate((viewWidth - width) / 2, (viewHeight - height) / 2);
        matrix.preScale((float) width / (float) viewWidth, (float) height / (float) viewHeight);
        matrix.postScale(scale, scale, pivotPointX, pivotPointY);

        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    /**
     * Uses the same undo-stretch and centering as centerCrop but scales by the smaller ratio, so
     * the whole video fits. Example: a 1000x500 view with a 500x500 video gives scale1 2 and
     * scale2 1, so the scale is 1 and the 500x500 picture stays centered with 250px bars on the
     * left and right.
     */
    public void fitInside(int width, int height) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();

        // Calculate pivot points, in our case center
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;

        Matrix matrix = new Matrix();
        float scale;

        float scale1 = viewWidth / (float) width;
        float scale2 = viewHeight / (float) height;

        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;

        matrix.setTranslate(left, top);
        matrix.preScale((float) width / (float) viewWidth, (float) height / (float) viewHeight);

        if (scale1 >= scale2) {
            scale = scale2;
            matrix.postScale(scale, scale, pivotPointX, pivotPointY);
        } else {
            scale = scale1;
            matrix.postScale(scale, scale, pivotPointX, pivotPointY);
        }

        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies only when a video size is known and the device is not in landscape;
        // otherwise normal FrameLayout measuring is used.
        if (videoWidth != 0 && videoHeight != 0 && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height follows the video's aspect ratio from the given width: width 1080 with a
            // 1280x720 video gives 607 by integer division, and an AT_MOST limit caps it further.
            int height = width * videoHeight / videoWidth;

            if (modeHeight == MeasureSpec.AT_MOST) {
                int oriHeight = MeasureSpec.getSize(heightMeasureSpec);
                height = Math.min(height, oriHeight);
            }

            setMeasuredDimension(width, height);
            // Children are measured against the final height as an exact spec, so the texture and
            // background fill exactly the computed box.
            int heightSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
            measureChildren(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setCanInterrupt(boolean canInterrupt) {
        this.canInterrupt = canInterrupt;

        // Taps go to whatever childClickListener holds when they happen; turning interrupt off
        // removes this forwarder, so taps no longer reach it.
        if (this.canInterrupt) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        childClickListener.onClick(v);
                    }
                }
            });
        } else {
            setOnClickListener(null);
        }
    }

    public void setOnChildClickListener(OnClickListener onClickListener) {
        this.childClickListener = onClickListener;
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

}
