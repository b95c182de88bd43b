/*
 * The app's LinearLayout, open for subclassing, passing all four constructor arguments through
 * unchanged.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class NisnassLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes)
