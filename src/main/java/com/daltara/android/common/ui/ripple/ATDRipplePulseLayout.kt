/*
 * Pulses RIPPLE_COUNT filled circles out from the centre, behind the children. Each circle has its
 * own endlessly repeating animator that grows it to half the smaller side while fading it out.
 * startPulse adds the circle views at index 0 so they stay under the content, and
 * onDetachedFromWindow cancels the animators and removes those first views.
 */
package com.daltara.android.common.ui.ripple

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.daltara.nisnass.R

/**
 * Pulses circles out of its centre, behind its content, once [startPulse] is called.
 */
class ATDRipplePulseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.ripple_pulse_color)
    }

    private val animators = mutableListOf<ValueAnimator>()

    fun startPulse() {
        // A second call while pulsing is ignored; the list only empties on detach.
        if (animators.isNotEmpty()) return
        for (index in 0 until RIPPLE_COUNT) {
            val ripple = RippleView(context, paint, 0f)
            addView(ripple, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            animators += ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DURATION
                // With 3 ripples over 3000 ms the delays are 0, 1000 and 2000 ms.
                startDelay = index * DURATION / RIPPLE_COUNT
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val fraction = it.animatedValue as Float
                    // In a 400 by 600 layout, fraction 0.5 gives radius 100 and alpha 0.5.
                    ripple.radius = fraction * minOf(width, height) / 2f
                    ripple.alpha = 1f - fraction
                }
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        removeViews(0, animators.size)
        animators.clear()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val RIPPLE_COUNT = 3
        const val DURATION = 3000L
    }
}
