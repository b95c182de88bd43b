/*
 * The app's spinner, built on ATDSpinner and defaulting to the AppCompat spinner style attribute.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDSpinner

open class NisnassSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : ATDSpinner(context, attrs, defStyleAttr)
