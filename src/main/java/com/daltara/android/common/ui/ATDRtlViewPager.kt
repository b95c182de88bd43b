package com.daltara.android.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that mirrors itself in a right-to-left layout.
 */
open class ATDRtlViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * In RTL the whole pager is flipped horizontally so page order and swipes mirror; onViewAdded
     * flips each page back.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            rotationY = 180f
        }
    }

    // mirror each added page back so its content is not shown reversed
    override fun onViewAdded(child: View?) {
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL && child != null) {
            child.rotationY = 180f
        }
        super.onViewAdded(child)
    }
}
