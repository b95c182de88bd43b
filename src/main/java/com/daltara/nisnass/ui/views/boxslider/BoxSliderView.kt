/*
 * Wraps a ProductDisplayView from layout_box_slider_view and passes it a RecyclerView adapter, a
 * label and call-to-action text. Primary CTA actions are forwarded to an OnBoxItemSelectListener.
 * Every constructor inflates the layout before registering this view as the CTA listener, so the
 * child view exists by then. The callback can be assigned directly or through setCTAClickListener;
 * until one is set, CTA taps are dropped.
 */
package com.daltara.nisnass.ui.views.boxslider

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayActionListener
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView

class BoxSliderView : RelativeLayout, ProductDisplayActionListener {

    private val productDisplayView by bindView<ProductDisplayView>(R.id.byl_h_slide_container_view)

    /**
     * Assigning null here silences CTA taps without unregistering this view from
     * ProductDisplayView.
     */
    var callback: OnBoxItemSelectListener? = null
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_box_slider_view, this)
        productDisplayView.setCTAOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_box_slider_view, this)
        productDisplayView.setCTAOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_box_slider_view, this)
        productDisplayView.setCTAOnClickListener(this)
    }

    fun showCta(text: String, action: String) {
        productDisplayView.setActionText(text, action)
    }

    fun setAdapter(adaptor: RecyclerView.Adapter<*>) {
        productDisplayView.setItemsAdapter(adaptor)
    }

    fun setCTAClickListener(callback: OnBoxItemSelectListener) {
        this.callback = callback
    }

    fun setLabel(label: String) = productDisplayView.setLabel(label)

    /**
     * The elvis to Unit keeps this expression-bodied override returning Unit when callback is
     * null.
     */
    override fun onPrimaryAction(action: String) =
        callback?.onSelect(action) ?: Unit

    override fun onSecondaryAction(action: String) {
        // no op
    }
}
