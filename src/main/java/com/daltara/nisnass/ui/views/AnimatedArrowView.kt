/*
 * Chevron image that turns between 0 and 180 degrees, either with a soft spring or at once. Two
 * spring animations drive the rotation, each with a fixed target angle.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.daltara.nisnass.R

class AnimatedArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NisnassImageView(context, attrs, defStyleAttr) {
    /**
     * Springs the view's rotation property back to 0 degrees. Its target is fixed when the
     * animation is built.
     */
    private val springAnimToInitial = SpringAnimation(this, DynamicAnimation.ROTATION, 0f)
    private val springAnimToFinal = SpringAnimation(this, DynamicAnimation.ROTATION, 180f)

    init {
        setImageResource(R.drawable.ic_chevron)
        // Low stiffness and a damping ratio of 0.75, which is below 1, give a slow swing with a
        // slight overshoot before it settles.
        springAnimToFinal.spring.stiffness = SpringForce.STIFFNESS_LOW
        springAnimToInitial.spring.stiffness = SpringForce.STIFFNESS_LOW
        springAnimToFinal.spring.dampingRatio = 0.75f
        springAnimToInitial.spring.dampingRatio = 0.75f
    }

    fun animateToFinal() = springAnimToFinal.start()
    fun animateToInitial() = springAnimToInitial.start()
    /**
     * Sets rotation directly, with no animation.
     */
    fun snapToFinal() {
        rotation = 180f
    }

    fun snapToInitial() {
        rotation = 0f
    }
}
