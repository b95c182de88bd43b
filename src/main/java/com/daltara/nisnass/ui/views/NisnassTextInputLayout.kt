/*
 * A Material text input layout that can be built from code or inflated from XML, with
 * textInputStyle as its default style.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

open class NisnassTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr)
