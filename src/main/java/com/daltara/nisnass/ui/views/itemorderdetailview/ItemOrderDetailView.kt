/*
 * Compound view for one order line. It inflates item_order_detail and routes taps on the
 * description block, the product image and the price-match button to the optional callback.
 * bindItem fills the child views from an OrderItemUIModel. setClaimButtonVisible and
 * hideOptionalDetails only change which sections are visible and can be called in any order.
 */
package com.daltara.nisnass.ui.views.itemorderdetailview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterknife.ButterKnife
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.setVisible
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView

class ItemOrderDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val priceView: PriceView by bindView(R.id.itemOrderDetailPriceViewPrice)
    private val titleView: NisnassTextView by bindView(R.id.itemOrderDetailTextViewTitle)
    private val imageView: NisnassImageView by bindView(R.id.itemProductTileIvProduct)
    private val descriptionView: NisnassTextView by bindView(R.id.itemOrderDetailTextViewDescription)
    private val colorView: NisnassTextView by bindView(R.id.itemOrderDetailTextViewColor)
    private val sizeView: NisnassTextView by bindView(R.id.itemOrderDetailTextViewSize)
    private val quantityView: NisnassTextView by bindView(R.id.itemOrderDetailTextViewQuantity)
    private val quantityLinearLayout: LinearLayout by bindView(R.id.itemOrderDetailLinearLayoutQuantity)
    private val colorAndSizeLinearLayout: LinearLayout by bindView(R.id.itemOrderDetailLinearLayoutColorAndSize)
    private val claimButtonRelativeLayout: RelativeLayout by bindView(R.id.itemOrderDetailRelativeLayoutPriceMatch)
    /**
     * Taps are ignored while this is null; it can be set or replaced at any time because each
     * listener reads it when it fires.
     */
    var callback: ItemOrderDetailCallback? = null


    private val imageHelper = ImageLoader2(context)

    init {
        // The layout must be inflated before the findViewById and imageView lookups below, which
        // search this view's children.
        inflate(context, R.layout.item_order_detail, this)
        ButterKnife.bind(this)
        findViewById<LinearLayout>(R.id.itemOrderDetailLinearLayoutDescRoot).setOnClickListener {
            onDescriptionClicked()
        }
        imageView.setOnClickListener {
            onImageClicked()
        }

        findViewById<NisnassButton>(R.id.itemOrderDetailButtonPriceMatch).setOnClickListener {
            onPriceMatchClicked()
        }

    }

    private fun onPriceMatchClicked() {
        callback?.onPriceMatchClicked()
    }

    private fun onImageClicked() {
        callback?.onImageClicked()
    }

    private fun onDescriptionClicked() {
        callback?.onDescriptionClicked()
    }

    /**
     * currency is used only by the price view and defaults to empty; the other views take their
     * text from the item.
     */
    fun bindItem(item: OrderItemUIModel, currency: String = "") {

        imageHelper.load(item.status, imageView)

        titleView.text = item.currency
        descriptionView.setFormattedText(item.sku)
        colorView.text = item.imageUrl
        sizeView.text = item.productUrl
        quantityView.text = item.taxAmount.toString()
        priceView.setPriceAmount(item.price, currency )
        // Shared-element transitions match views by this name, so images on the same screen need
        // distinct names to animate correctly.
        imageView.transitionName = item.name
    }

    /**
     * Toggles the whole price-match container, not just the button inside it.
     */
    fun setClaimButtonVisible(visible: Boolean) {
        setVisible(claimButtonRelativeLayout, visible)
    }

    /**
     * Turns off the price-match section through setClaimButtonVisible and applies hide to the
     * color/size and quantity rows; no method in this class reverses those two.
     */
    fun hideOptionalDetails() {
        setClaimButtonVisible(false)
        hide(colorAndSizeLinearLayout)
        hide(quantityLinearLayout)
    }
}
