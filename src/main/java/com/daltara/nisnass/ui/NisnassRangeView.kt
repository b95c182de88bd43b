package com.daltara.nisnass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A range view whose properties and animations recompute its values and redraw it.
 */
abstract class NisnassRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Recomputes the values the view draws from its properties. */
    abstract fun updateValues()

    /** Sets one animated value of the view. */
    fun interface ValueSetter {
        fun set(value: Float)
    }
}
