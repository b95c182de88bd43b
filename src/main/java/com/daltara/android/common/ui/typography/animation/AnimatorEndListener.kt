/*
 * An AnimatorListenerAdapter that calls the given lambda from onAnimationEnd and ignores the other
 * callbacks.
 */
package com.daltara.android.common.ui.typography.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [onEnd] when the animation ends.
 */
class AnimatorEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
