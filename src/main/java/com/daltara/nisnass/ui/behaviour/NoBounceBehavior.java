/*
 * Keeps an app bar from being moved by a fling after the user touches it mid-fling.
 * onNestedPreScroll records that a non-touch (fling) nested scroll has begun, and
 * onInterceptTouchEvent turns any touch that arrives during that fling into a block. While
 * blocked, the pre-scroll and scroll callbacks skip the parent handling, so the app bar ignores
 * the rest of the fling's offsets. onStopNestedScroll clears both flags, so the block lasts only
 * until the current nested scroll ends.
 */
package com.daltara.nisnass.ui.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class NoBounceBehavior extends AppBarLayout.Behavior {

    // Set when the user touches the app bar while a fling is running; nested scrolling is ignored until it stops.
    private boolean touchIntercepted;
    // Set while a non-touch (fling) nested scroll is in progress.
    private boolean nonTouchScrolling;

    public NoBounceBehavior() {
    }

    public NoBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Any motion event seen while a fling runs sets the block, not only a press, and the
        // parent still receives the event either way.
        if (nonTouchScrolling) {
            touchIntercepted = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        // While blocked, the parent never sees dy and consumed is left as it was, so the scrolling
        // child keeps the whole offset.
        if (!touchIntercepted) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags reset after the parent's stop handling whatever the scroll type, so the next
        // nested scroll starts unblocked.
        nonTouchScrolling = false;
        touchIntercepted = false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!touchIntercepted) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

}
