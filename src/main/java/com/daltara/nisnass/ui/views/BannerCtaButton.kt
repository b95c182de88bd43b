/*
 * Wraps an inflated layout that holds two buttons, found by id. Each call sets the texts of both
 * buttons together. Background color and text color reach only the visible button.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R

class BannerCtaButton : RelativeLayout {
    /**
     * The one- and two-argument constructors both chain to the three-argument one, so the layout
     * is inflated exactly once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflateLayout(context, attrs)
    }

    /**
     * Property initializers run before the constructor body. These delegates therefore exist
     * before inflation, and the buttons must not be read until inflateLayout has run.
     */
    private val buttonVisibleDelegate = bindView<NisnassButton>(R.id.layoutBannerCtaButtonVisible)
    private val buttonInvisibleDelegate = bindView<NisnassButton>(R.id.layoutBannerCtaButtonInvisible)

    private val buttonVisible by buttonVisibleDelegate
    private val buttonInvisible by buttonInvisibleDelegate

    /**
     * Attaches the inflated children directly to this layout, where the id lookups then find them.
     */
    fun inflateLayout(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_banner_cta_button, this)
    }

    /**
     * Colors both this container and the visible button. The invisible button keeps whatever
     * background the layout gave it.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        buttonVisible.setBackgroundColor(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        buttonVisible.setTextColor(color)
    }

    fun setButtonTexts(visibleText: String, invisibleText: String) {
        buttonVisible.text = visibleText
        buttonInvisible.text = invisibleText
    }
}
