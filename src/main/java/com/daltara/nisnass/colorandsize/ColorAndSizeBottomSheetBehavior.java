/*
 * Bottom sheet behavior that turns off the gesture callbacks. Touch events are neither intercepted
 * nor handled, nested scrolling is never started, and the pre-scroll, stop and pre-fling callbacks
 * consume nothing. As a result, user drags and child scrolling do not move the sheet through these
 * paths.
 */
package com.daltara.nisnass.colorandsize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ColorAndSizeBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ColorAndSizeBottomSheetBehavior() {}

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior when the
     * behavior is named in layout XML.
     */
    public ColorAndSizeBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            V child,
            View directTargetChild,
            View target,
            int nestedScrollAxes)
    {
        // Returning false opts out of the nested scroll, so a scrolling list inside the sheet does
        // not move the sheet.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout target, V child, View nestedScrollTarget) {}

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  V child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed)
    {}

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        return false;
    }
}
