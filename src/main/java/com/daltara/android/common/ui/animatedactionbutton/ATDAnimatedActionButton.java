/*
 * Toggles the view's selected state on each click, tells the OnActionListener which way it went,
 * then plays a pulse. The pulse scales the view to 1.2 over 150 ms and back to 1 over another 150
 * ms. The LikeListener hears when the growth starts and when the shrink ends. setLiked changes the
 * state without listeners or the pulse.
 */
package com.daltara.android.common.ui.animatedactionbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button with two states, liked (selected) and not liked: a click switches the state and
 * plays a short pulse. Its image is usually a selector on state_selected.
 */
public class ATDAnimatedActionButton extends AppCompatImageView {

    /** Start and end of the pulse played on a click. */
    public interface LikeListener {
        void onAnimationStart(ATDAnimatedActionButton animatedActionButton);

        void onAnimationEnd(ATDAnimatedActionButton animatedActionButton);
    }

    /** A click that liked (checked) or unliked the button. */
    public interface OnActionListener {
        void onChecked(ATDAnimatedActionButton animatedActionButton);

        void onUnchecked(ATDAnimatedActionButton animatedActionButton);
    }

    private static final long PULSE_DURATION = 150L;
    private static final float PULSE_SCALE = 1.2f;

    private LikeListener likeListener;
    private OnActionListener actionListener;

    public ATDAnimatedActionButton(Context context) {
        this(context, null);
    }

    public ATDAnimatedActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable even with no click listener set, so taps reach performClick and toggle the
        // state.
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        setSelected(liked);
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean performClick() {
        // The new state is set before the listeners run, so they read the updated isSelected.
        boolean liked = !isSelected();
        setSelected(liked);
        if (actionListener != null) {
            if (liked) {
                actionListener.onChecked(this);
            } else {
                actionListener.onUnchecked(this);
            }
        }
        // The pulse plays on every click, whether it liked or unliked.
        pulse();
        // Any OnClickListener runs after the toggle, and its handled flag is returned.
        return super.performClick();
    }

    private void pulse() {
        // Stops a pulse already running, so a quick second click starts a new one from the current
        // scale.
        animate().cancel();
        animate().scaleX(PULSE_SCALE).scaleY(PULSE_SCALE).setDuration(PULSE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (likeListener != null) {
                            likeListener.onAnimationStart(ATDAnimatedActionButton.this);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for later animations; clearing
                        // it stops the shrink from firing this listener again and starting another
                        // grow.
                        animate().setListener(null);
                        // withEndAction applies to this shrink alone, so onAnimationEnd reaches
                        // the LikeListener once per pulse.
                        animate().scaleX(1f).scaleY(1f).setDuration(PULSE_DURATION).withEndAction(() -> {
                            if (likeListener != null) {
                                likeListener.onAnimationEnd(ATDAnimatedActionButton.this);
                            }
                        });
                    }
                });
    }
}
