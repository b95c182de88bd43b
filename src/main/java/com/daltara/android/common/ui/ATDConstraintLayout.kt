/*
 * A ConstraintLayout that takes its background from the ATDBackground attributes.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class ATDConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Code-created instances pass null attrs and keep no background.
     */
    init {
        applyATDBackground(attrs)
    }
}
