/*
 * The app's ConstraintLayout, extending the shared ATDConstraintLayout without adding behaviour.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDConstraintLayout

open class NisnassConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ATDConstraintLayout(context, attrs, defStyleAttr)
