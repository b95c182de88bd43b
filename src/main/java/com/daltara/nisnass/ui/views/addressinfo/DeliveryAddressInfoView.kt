/*
 * A vertical LinearLayout that inflates its own layout, pads itself evenly on all sides and fills
 * its text views from a DeliveryAddressInfoUIModel. setData passes name, phone and address through
 * and turns line breaks in the delivery description into markup. It also shows the delivery type
 * title and divider only when that description is non-empty.
 */
package com.daltara.nisnass.ui.views.addressinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView

class DeliveryAddressInfoView : LinearLayout {

    /**
     * Views are resolved through delegates against this layout, so they are only usable once the
     * inflate in the constructor has run.
     */
    private val textViewFullName : NisnassTextView by ViewBinder.bind(this, R.id.addressInfoTextViewFullName)
    private val textViewPhoneNumber : NisnassTextView by ViewBinder.bind(this, R.id.addressInfoTextViewPhoneNumber)
    private val textViewAddress : NisnassTextView by ViewBinder.bind(this, R.id.addressInfoTextViewAddress)
    private val textViewDeliveryTypeDescription : NisnassTextView by ViewBinder.bind(this, R.id.addressInfoTextViewDeliveryTypeDescription)
    private val textViewDeliveryTypeTitle : NisnassTextView by ViewBinder.bind(this, R.id.addressInfoTextViewDeliveryTypeTitle)
    private val dividerForDeliveryType : View by ViewBinder.bind(this, R.id.addressInfoDeliveryTypeDivider)

    constructor(context: Context) : super(context) {
        // Inflates with this view as root, so the children are attached directly to it. The same
        // three steps repeat in every constructor, so a change must be made in all of them.
        LinearLayout.inflate(context, R.layout.layout_delivery_address_info_view, this)
        orientation = LinearLayout.VERTICAL

        val padding = context.resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.layout_delivery_address_info_view, this)
        orientation = LinearLayout.VERTICAL

        val padding = context.resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LinearLayout.inflate(context, R.layout.layout_delivery_address_info_view, this)
        orientation = LinearLayout.VERTICAL

        val padding = context.resources.getDimensionPixelSize(R.dimen.component_margin_medium)
        setPadding(padding, padding, padding, padding)
    }

    fun setData(model : DeliveryAddressInfoUIModel) {
        textViewFullName.setTextOrVisibility(model.fullName)
        textViewPhoneNumber.setTextOrVisibility(model.phoneNumber)
        textViewAddress.setTextOrVisibility(model.address)

        // Newlines become <br/> because the text is formatted as markup, where a raw newline would
        // not break the line; "Gate 2\nRing bell" becomes "Gate 2<br/>Ring bell".
        textViewDeliveryTypeDescription.setFormattedTextOrVisibility(model.deliveryDescription.replace("\n","<br/>"))

        textViewDeliveryTypeTitle.isVisible = model.deliveryDescription.isNotEmpty()
        dividerForDeliveryType.isVisible = model.deliveryDescription.isNotEmpty()

    }
}
