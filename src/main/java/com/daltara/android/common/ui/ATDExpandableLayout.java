/*
 * Clips a FrameLayout's measured height to a fraction called expansion, from 0 (GONE) to 1 (full
 * height). expand, collapse and toggle set the target. A ValueAnimator then moves the fraction
 * there over 300 ms, re-measuring the view and notifying the listener at each step. The layout
 * starts collapsed and GONE.
 */
package com.daltara.android.common.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that expands to show its content and collapses to hide it, animated vertically.
 */
public class ATDExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        /**
         * @param expansion 0 when collapsed, 1 when expanded
         */
        void onExpansionUpdate(float expansion);
    }

    private static final long DURATION = 300L;

    private float expansion;
    /**
     * Holds the target state and is set at once, so isExpanded reports the target while the
     * animation still runs.
     */
    private boolean expanded;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ATDExpandableLayout(Context context) {
        this(context, null);
    }

    public ATDExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        float target = expand ? 1f : 0f;
        // Cancelled so that two animators never write expansion together. The new run starts where
        // the old one stopped; e.g. collapsing at 0.6 animates from 0.6 to 0.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Jumps straight to the target when not animating or when already there. expand(false) is
        // the only call that skips the animation.
        if (!animate || expansion == target) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        // Exactly 0 makes the view GONE, so a collapsed layout takes no space.
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scales the content's full height; e.g. 200 px at expansion 0.25 measures 50 px. The
        // requestLayout in setExpansion brings this about on each step.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
