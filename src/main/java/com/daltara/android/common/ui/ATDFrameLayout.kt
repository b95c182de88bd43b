/*
 * A FrameLayout that passes its XML attributes to applyATDBackground once, at construction.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ATDFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        applyATDBackground(attrs)
    }
}
