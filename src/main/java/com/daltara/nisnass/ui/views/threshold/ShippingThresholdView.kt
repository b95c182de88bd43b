/*
 * Shows a shipping threshold title and message. setTitleAndMessage styles the title through
 * SpannableHelper with a teal Strong span. It converts the message to spanned text before setting
 * it. When there is no message, it centers the title vertically in its view.
 */
package com.daltara.nisnass.ui.views.threshold

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daltara.android.common.utils.toSpanned
import app.ViewIds
import com.daltara.android.common.ui.typography.SpanType
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.TextSpanModel
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView

class ShippingThresholdView : NisnassLinearLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_shipping_threshold_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_shipping_threshold_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_shipping_threshold_view, this)
    }

    fun setTitleAndMessage(title: String, message: String) {
        // Only one span model is passed: teal color with SpanType.Strong. The title therefore gets
        // just that style from applyTagSpans.
        val spanned = SpannableHelper.applyTagSpans(
            title,
            listOf(
                TextSpanModel(
                    ContextCompat.getColor(context, R.color.greenish_teal),
                    SpanType.Strong
                )
            )
        )

        findViewById<NisnassTextView>(ViewIds.shippingThresholdTitleTextView).text = spanned
        // The message is converted with toSpanned before being handed to
        // setFormattedTextOrVisibility.
        findViewById<NisnassTextView>(ViewIds.shippingThresholdMessageTextView)
            .setFormattedTextOrVisibility(message.toSpanned())

        // An empty message leaves the title alone in the block, so its gravity is set to
        // CENTER_VERTICAL.
        if (message.isEmpty())
            findViewById<NisnassTextView>(ViewIds.shippingThresholdTitleTextView)
                .gravity = Gravity.CENTER_VERTICAL
    }
}
