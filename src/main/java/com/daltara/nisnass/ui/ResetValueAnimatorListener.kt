package com.daltara.nisnass.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Resets the value to zero once the animation has finished and detaches all listeners. */
class ResetValueAnimatorListener(
    private val animator: ValueAnimator,
    view: NisnassRangeView,
    private val setter: NisnassRangeView.ValueSetter,
    finalValue: Float
) : AnimatorListenerAdapter() {

    /**
     * onAnimationEnd also runs after cancel(), so a cancelled animation still ends at 0f. All
     * listeners are then detached.
     */
    override fun onAnimationEnd(animation: Animator) {
        setter.set(0f)
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }
}
