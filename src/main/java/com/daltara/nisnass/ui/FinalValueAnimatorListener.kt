package com.daltara.nisnass.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Applies the final value once the animation has finished and detaches all listeners. */
class FinalValueAnimatorListener(
    private val animator: ValueAnimator,
    view: NisnassRangeView,
    private val setter: NisnassRangeView.ValueSetter,
    private val finalValue: Float
) : AnimatorListenerAdapter() {

    /**
     * The final value is set before detaching. After that, a restarted animator no longer calls
     * this listener or its updaters.
     */
    override fun onAnimationEnd(animation: Animator) {
        setter.set(finalValue)
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }
}
