package com.daltara.nisnass.ui.views.herobannerslider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

class HeroBannerItemView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, styleResId: Int) : super(context, attributeSet, styleResId) {
        init(context)
    }

    private class HeroBannerItemTapListener(val callback: HeroBannerItemView) :
            View.OnClickListener {
        override fun onClick(view: View?) {
            callback.notifyCallback()
        }
    }

    private class HeroBannerItemClickListener(val callback: HeroBannerItemView) :
            View.OnClickListener {
        override fun onClick(view: View?) {
            callback.notifyCallback()
        }
    }

    // Stretches the image to the text container when the texts are taller than the banner,
    // otherwise pins portrait images to the given height
    class HeroBannerLayoutAdjuster(private val view: View?,
                                   val heroBannerItemView: HeroBannerItemView,
                                   val maxHeight: Int,
                                   val model: HeroBannerItemModel) : Runnable {
        override fun run() {
            with(heroBannerItemView) {
                if (accessContainerDynamicTexts.height > maxHeight) {
                    val layoutParams = accessImageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    layoutParams.height = 0
                    accessImageView.layoutParams = layoutParams
                    accessImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                } else if (model.ratio < 1) {
                    val layoutParams = accessImageView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = maxHeight
                    accessImageView.layoutParams = layoutParams
                    accessImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }
}
