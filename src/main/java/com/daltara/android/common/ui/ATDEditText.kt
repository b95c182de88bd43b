/*
 * An AppCompatEditText that takes its background from the ATDBackground attributes.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ATDEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * Without such attributes, the default editTextStyle background stays in place.
     */
    init {
        applyATDBackground(attrs)
    }
}
