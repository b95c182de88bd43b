/*
 * Renders the cart footer from one CartUiModel: the checkout button, coupon entry, Amber panel,
 * delivery type and address, totals segments, the threshold campaign and the free-shipping
 * threshold. The constructor hides the editing controls in read-only mode and renders the initial
 * model. bind later renders the wrapper's cart again, and wires the view callbacks only when the
 * holder is editable and the cart is present. updateCart sets each section's visibility and
 * content again on every call, so it can be repeated. updateDeliveryType and updateAmberUiModel
 * let the owner push delivery and Amber state on their own.
 */
package com.daltara.nisnass.cart.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.daltara.android.common.extensions.orFalse
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.android.common.ui.typography.visibility.visibleIf
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.amber.AmberApplyView
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.android.common.ui.typography.binding.onClicked
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.addressinfo.DeliveryAddressInfoView
import com.daltara.nisnass.ui.views.applycoupon.ApplyCouponView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeView
import com.daltara.nisnass.ui.views.segment.OnRemoveClickListener
import com.daltara.nisnass.ui.views.segment.SegmentContainerLayout
import com.daltara.nisnass.ui.views.threshold.ShippingThresholdView
import com.daltara.nisnass.ui.views.threshold.ThresholdCampaignView

/**
 * hasShippingThreshold and isReadOnly are fixed for the holder's life and decide which sections
 * updateCart may show. The function parameters are only handed to view listeners and are never
 * called while rendering.
 */
class CartFooterViewHolder constructor(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val hasShippingThreshold: Boolean,
    bindingModel: CartUiModel?,
    private val isReadOnly: Boolean,
    private val onAmberPointsRemoveClicked: () -> Unit,
    private val onCouponRemoveClicked: () -> Unit,
    private val onButtonCheckoutClickedFunc: (String) -> Unit,
    private val onCouponPointsApplyClicked: (String) -> Unit,
    private val onAmberJoinClickedFunc: (String) -> Unit,
    private val onAmberVerifyClickedFunc: () -> Unit,
    private val onAmberRedeemClickedFunc: (String) -> Unit,
    private val onAmberLogoutClickedFunc: () -> Unit,
    private val onAmberUpdatedFunc: (AmberUIModel) -> Unit,
    private val onAmberTermsClickedFunc: (String, String) -> Unit,
    private val onDeliveryCitySelectionClicked: (String) -> Unit,
    private val onDeliveryDetailsClicked: (String) -> Unit,
    private val onCouponPointsApplyForThresholdClicked: (String, String) -> Unit,
) :
    BaseViewHolder<CartAdapter.CartItemWrapper>(layoutInflater, parent, R.layout.item_cart_footer) {
    private val buttonCheckout: Button by bindView(
        R.id.fragmentCartButtonCheckout
    )
    private val segmentContainerLayout: SegmentContainerLayout by bindView(
        R.id.fragmentCartSegmentContainerLayout
    )
    private val amberApplyView: AmberApplyView by bindView(
        R.id.fragmentCartFrameLayoutApplyAmberView
    )
    private val applyCouponView: ApplyCouponView by bindView(
        R.id.fragmentCartApplyCouponView
    )
    private val deliveryTypeView: DeliveryTypeView by bindView(
        R.id.fragmentCartDeliveryTypeView
    )
    private val deliveryAddressInfoView: DeliveryAddressInfoView by bindView(
        R.id.fragmentCartDeliveryAddressInfoView
    )
    private val spaceTopDeliveryAddressInfoView: View by bindView(
        R.id.fragmentCartSpaceDeliveryAddressInfoView
    )

    private val textViewStoreCreditInfo: NisnassTextView by bindView(
        R.id.fragmentCartTextViewStoreCreditInfo
    )
    private val thresholdCampaignView: ThresholdCampaignView by bindView(
        R.id.fragmentCartThresholdCampaignView
    )
    private val shippingThresholdView: ShippingThresholdView by bindView(
        R.id.fragmentCartShippingThresholdView
    )

    init {
        // Read-only mode hides checkout, coupon, Amber and delivery-type controls. The address
        // block is shown only when the model carries address info; otherwise it keeps its layout
        // visibility.
        if (isReadOnly) {
            buttonCheckout.hide()
            applyCouponView.hide()
            amberApplyView.hide()
            deliveryTypeView.hide()
            bindingModel?.deliveryAddressInfo?.let {
                deliveryAddressInfoView.show()
                spaceTopDeliveryAddressInfoView.show()
                deliveryAddressInfoView.setData(it)
            }
        }

        // Renders the initial model before any bind call. The delivery type is applied after
        // updateCart, so its visibility choice replaces the useSLAViewOnCart one made there.
        updateCart(bindingModel)
        bindingModel?.deliveryType?.let {
            updateDeliveryType(it)
        }
    }

    /**
     * Called from bind, so each bind assigns the same functions onto the child views again.
     */
    private fun bindListeners() {
        amberApplyView.onAmberJoinClickedFunc = onAmberJoinClickedFunc
        amberApplyView.onAmberVerifyClickedFunc = onAmberVerifyClickedFunc
        amberApplyView.onAmberRedeemClickedFunc = onAmberRedeemClickedFunc
        amberApplyView.onAmberLogoutClickedFunc = onAmberLogoutClickedFunc
        amberApplyView.onAmberUpdatedFunc = onAmberUpdatedFunc
        amberApplyView.onAmberTermsClickedFunc = onAmberTermsClickedFunc

        applyCouponView.onCouponCodeApplied = onCouponPointsApplyClicked
        applyCouponView.onCouponCodeRemoved = {
            onCouponRemoveClicked()
        }

        // Claiming a threshold offer marks the code as applied in the coupon view before the owner
        // is told, so the field already shows the code.
        thresholdCampaignView.setOnClaimClickedListener { code, offer ->
            applyCouponView.setApplied(code)
            onCouponPointsApplyForThresholdClicked(code, offer)
        }
    }

    private fun notifyCheckout(bindModel: CartUiModel) {
        onButtonCheckoutClickedFunc(bindModel.cartId)
    }

    /**
     * Returns the value of the first segment whose code is amberloyalty, or null when the model,
     * its totals or that segment is missing. The return inside forEach leaves this function
     * because forEach is inline. Example: "-12.5" gives "1250"; a value that does not parse as a
     * number is returned unchanged.
     */
    private fun getAmberPointsValue(bindModel: CartUiModel?): String? {

        bindModel?.let {
            it.totalAndSegment?.segmentUiModels?.forEach { segmentUiModel ->
                segmentUiModel.let {
                    val code = it.code
                    var value = it.value
                    if (TextUtils.equals(code, "amberloyalty")) {
                        // Negated and scaled by 100, then truncated to an integer
                        value.toDoubleOrNull()?.let {
                            value = (it * -100).toInt().toString()
                        }
                        return value
                    }
                }
            }
        }
        return null
    }

    /**
     * The cart is rendered whether or not listeners are bound; a null cart is passed on, and
     * updateCart treats it as empty.
     */
    override fun bind(item: CartAdapter.CartItemWrapper) {
        if (!isReadOnly && item.cart != null) {
            bindListeners()
        }
        updateCart(item.cart)
    }

    fun updateAmberUiModel(amberUiModel: AmberUIModel?) {
        amberApplyView.amberUIModel = amberUiModel
    }

    fun updateCart(bindModel: CartUiModel?) {
        deliveryTypeView.visibleIf(bindModel?.useSLAViewOnCart.orFalse())
        // The click handler is replaced on every update and captures this model, so checkout sends
        // the latest cart id; with a null model a click does nothing.
        buttonCheckout.onClicked {
            bindModel?.let(::notifyCheckout)
        }
        // A null model or a null item list counts as empty. Either case hides checkout, and so
        // does read-only mode.
        val isEmptyCart = bindModel?.cartItems?.isEmpty() ?: true
        buttonCheckout.visibleIf(isEmptyCart.not() && !isReadOnly)
        val couponCode = bindModel?.couponCode.orEmpty()

        // An empty coupon code resets the field to editable, so a code applied earlier does not
        // linger after rebinding.
        if (couponCode.isNotEmpty()) {
            applyCouponView.setApplied(couponCode)
        } else {
            applyCouponView.resetToEditable()
        }

        val amberPointsFormattedValue = getAmberPointsValue(bindModel)

        textViewStoreCreditInfo.setFormattedTextOrVisibility(bindModel?.storeCreditsAutoApplyMessage)
        // Segments are bound again only when totals exist; otherwise the layout keeps what it
        // showed before.
        bindModel?.totalAndSegment?.let {
            segmentContainerLayout.bindSegments(
                it.segmentUiModels,
                it.totalAmountUiModel,
                bindModel.shippingDescription,
                false,
                if (amberPointsFormattedValue.isNullOrEmpty().not() && !isReadOnly) {
                    object : OnRemoveClickListener {
                        override fun onRemoveClick() {
                            onAmberPointsRemoveClicked()
                        }
                    }
                } else {
                    null
                }
            )
        }
        // The campaign shows only for an editable holder whose campaign has at least one
        // threshold; in every other case the view is hidden.
        val displayedCampaign = bindModel?.thresholdCampaign
            ?.takeIf { !isReadOnly && it.thresholds.isNotEmpty() }
        if (displayedCampaign != null) {
            thresholdCampaignView.show()
            thresholdCampaignView.bindCampaign(
                amount = displayedCampaign.applicableTotal,
                tabName = displayedCampaign.tabName,
                title = displayedCampaign.statusText,
                description = displayedCampaign.exclusionText,
                items = displayedCampaign.thresholds
            )
        } else {
            thresholdCampaignView.hide()
        }

        // Free-shipping info needs three things: an editable holder, the constructor's
        // hasShippingThreshold flag and a non-empty title.
        val displayedFreeShippingThreshold = bindModel?.freeShippingThreshold
            ?.takeIf { !isReadOnly && hasShippingThreshold && it.title.isNotEmpty() }
        if (displayedFreeShippingThreshold != null) {
            shippingThresholdView.show()
            shippingThresholdView.setTitleAndMessage(
                title = displayedFreeShippingThreshold.title,
                message = displayedFreeShippingThreshold.message
            )
        } else {
            shippingThresholdView.hide()
        }
        amberApplyView.cartUiModel = bindModel
    }

    /**
     * An empty-state model hides the delivery-type view; any other model shows the view with that
     * state. Read-only holders disable the city spinner instead of forwarding selections, while
     * detail clicks are forwarded in both modes.
     */
    fun updateDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        deliveryTypeView.apply {
            if (deliveryTypeUIModel.isEmptyState) {
                visibleIf(false)
            } else {
                visibleIf(true)
                setState(deliveryTypeUIModel)
                if (isReadOnly) {
                    disableCitySpinner()
                } else {
                    setCitySelectedHandler {
                        onDeliveryCitySelectionClicked(it)
                    }
                }
                setDetailsClickHandler {
                    onDeliveryDetailsClicked(it)
                }
            }
        }
    }
}
