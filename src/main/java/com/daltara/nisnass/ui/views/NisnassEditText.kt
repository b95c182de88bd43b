/*
 * The app's edit text, built on ATDEditText and defaulting to the AppCompat edit text style
 * attribute.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDEditText

open class NisnassEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : ATDEditText(context, attrs, defStyleAttr)
