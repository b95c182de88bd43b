/*
 * Sizes the pager to its tallest page by measuring its attached pages before measuring the pager
 * itself.
 */
package com.daltara.nisnass.ui.views.herobannerslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.daltara.android.common.ui.ATDRtlViewPager

/**
 * The hero banner pager: as tall as its tallest banner.
 */
class HeroBannerViewPager(context: Context, attrs: AttributeSet?) : ATDRtlViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each page take its natural height; for pages of 300 and 420 px the
            // pager gets exactly 420, and 0 when it has no pages.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
