/*
 * Subclasses ATDRtlViewPager without adding behaviour and exposes only the context and
 * context-plus-attributes constructors.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import com.daltara.android.common.ui.ATDRtlViewPager

open class NisnassRtlViewPager : ATDRtlViewPager {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
}
