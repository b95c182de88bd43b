/*
 * The app's FrameLayout, open for subclassing, passing all four constructor arguments through
 * unchanged.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class NisnassFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
