/*
 * An AppCompatImageView that passes its XML attributes to applyATDBackground once, at
 * construction.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ATDImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        applyATDBackground(attrs)
    }
}
