package com.daltara.nisnass.ui

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat

/** Passes the animated value, scaled by [factor], to the setter and redraws the view. */
internal class ScaledValueUpdater(
    private val animator: ValueAnimator,
    private val view: NisnassRangeView,
    private val setter: NisnassRangeView.ValueSetter,
    private val factor: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, otherwise the cast throws. Example:
        // animatedValue 0.5 with factor 200 sets 100.
        setter.set((animator.animatedValue as Float) * factor)
        // Schedules the redraw for the next animation frame instead of drawing immediately.
        ViewCompat.postInvalidateOnAnimation(view)
    }
}
