/*
 * Sizes a SurfaceView preview to a ratio given by setAspectRatio, which also fixes the buffer size
 * and asks for a new layout. onMeasure keeps the full offered width and derives the height.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A camera preview surface that keeps the aspect ratio of the chosen preview size: it fills the
 * width and takes the height that the ratio gives. setTopMargin moves it down inside its parent.
 */
public class AutoFitSurfaceView extends SurfaceView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) throw new IllegalArgumentException("Size cannot be negative.");
        ratioWidth = width;
        ratioHeight = height;
        // Fixes the surface buffer in pixels, independent of the view's measured size.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    public void setTopMargin(int margin) {
        // With other layout params the call does nothing.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = margin;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            // The preview size is landscape; the view shows it in portrait.
            int longSide = Math.max(ratioWidth, ratioHeight);
            int shortSide = Math.min(ratioWidth, ratioHeight);
            // Integer math: a 1920x1080 preview in a 1080-wide view gives 1080*1920/1080 = 1920
            // high; the height spec is ignored.
            setMeasuredDimension(width, width * longSide / shortSide);
        }
    }
}
