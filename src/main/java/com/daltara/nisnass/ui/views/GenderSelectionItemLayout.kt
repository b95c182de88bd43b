package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet

/**
 * One gender the shopper can pick on the onboarding screen; its picture and label come from the layout.
 */
class GenderSelectionItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NisnassConstraintLayout(context, attrs, defStyleAttr)
