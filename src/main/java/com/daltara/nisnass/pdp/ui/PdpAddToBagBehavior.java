/*
 * CoordinatorLayout behavior that hides its child when content is scrolled down and shows it again
 * when content is scrolled back up. onLayoutChild records the child's height. onStartNestedScroll
 * opts in to vertical nested scrolls. onNestedPreScroll then animates the child down by that
 * height, or back to zero, over 200 ms, and keeps the visible flag in step.
 */
package com.daltara.nisnass.pdp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class PdpAddToBagBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private int height;
    /**
     * Starts false, so a downward scroll does nothing until an upward scroll of more than 3 px has
     * slid the child up and set it true.
     */
    private boolean visible;

    public PdpAddToBagBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PdpAddToBagBehavior() {
        super();
    }

    private void slideDown(V child) {
        child.clearAnimation();
        // Moves the child down by its full measured height, which puts it just below its laid-out
        // position.
        child.animate().translationY(height).setDuration(200);
        visible = false;
    }

    private void slideUp(V child) {
        child.clearAnimation();
        child.animate().translationY(0).setDuration(200);
        visible = true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Re-read on every layout, so slideDown uses the child's current height rather than a
        // stale one.
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                  @NonNull View target, int dx, int dy, @NonNull  int[] consumed, int type)
    {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The 3 px margin ignores small jitters: with visible true, dy 5 hides the child, dy 2
        // does nothing, and dy -5 also does nothing until it is hidden.
        if (visible && dy > 3) {
            slideDown(child);
        } else if (!visible && dy < -3) {
            slideUp(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts only when axes is exactly vertical; any other value, including a combined mask,
        // goes to super.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(
                coordinatorLayout, child,
                directTargetChild,
                target, axes, type);
    }

}
