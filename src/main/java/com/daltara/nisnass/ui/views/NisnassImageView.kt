/*
 * The app's image view, built on ATDImageView, with no default style attribute.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDImageView

open class NisnassImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ATDImageView(context, attrs, defStyleAttr)
