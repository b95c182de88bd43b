package com.daltara.nisnass.fullscreenimageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable images: a pinch that the pager sees with a pointer it lost track of
 * (the image took the gesture) is left to the image instead of failing.
 */
public class FullScreenImageViewerPager extends ViewPager {

    public FullScreenImageViewerPager(Context context) {
        super(context);
    }

    public FullScreenImageViewerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException pointerOutOfRange) {
            return false;
        }
    }
}
