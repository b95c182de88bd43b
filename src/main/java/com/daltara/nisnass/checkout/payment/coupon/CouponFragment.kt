/*
 * Shows a full-screen coupon dialog for a cart. It reads the cart and a payment type from its
 * arguments, then shows the total, VAT and segments for that payment type. Amounts go to
 * CouponPresenter.setAmount, which calls back into setLoading to toggle the apply button and swap
 * the amount card for the buy-now card. A successful coupon comes back through showCart, which
 * notifies the CouponCallback, stores and rebinds the new cart, and sends the amount again.
 */
package com.daltara.nisnass.checkout.payment.coupon

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.SegmentUiModel
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextInputLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.segment.SegmentContainerLayout
import app.account.profile.AmberUiHolder

class CouponFragment : BaseDialogFragment<CouponView, CouponPresenter>(),
    CouponView {


    lateinit var presenterFactory: AmberUiHolder


    /* Members */


    private var cartUiModel: CartUiModel? = null
    /**
     * 0 selects totalAndSegment in showCart, setLoading and bindCart, and any other value selects
     * totalAndSegmentCod there. onViewCreated picks the COD totals only for 1.
     */
    private var paymentType: Int = 0
    /**
     * Stays null until onAttachComplete finds a listener, and showCart skips the notification
     * while it is null.
     */
    private var callback: CouponCallback? = null

    /* View */

    private val textInputLayoutCoupon: NisnassTextInputLayout by bind(R.id.fragmentCouponTextInputLayoutCoupon)
    private val editTextCouponCode: DelayedHintEditText by bind(R.id.fragmentCouponEditTextCouponCode)
    private val buttonApply: NisnassButton by bind(R.id.fragmentCouponButtonApply)

    private val buttonBuyNow: NisnassButton by bind(R.id.fragmentCouponButtonBuyNow)

    private val textViewAmount: PriceView by bind(R.id.fragmentCouponTextViewAmount)
    private val textViewVat: NisnassTextView by bind(R.id.fragmentCouponTextViewVat)
    private val cardViewBasicAmount: CardView by bind(R.id.fragmentCouponCardViewBasicAmount)

    private val segmentContainerLayout: SegmentContainerLayout by bind(R.id.fragmentCouponSegmentLayout)
    private val cardViewBuyNow: CardView by bind(R.id.fragmentCouponCardViewBuyNow)

    /* Lifecycle Controls */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each key is read only if present, so a missing payment type leaves 0. newInstance always
        // writes both keys, so cartUiModel is still null when null was passed.
        arguments?.run {
            if (containsKey(KEY_CART_MODEL)) {
                cartUiModel = getParcelable(KEY_CART_MODEL)
            }
            if (containsKey(KEY_PAYMENT_TYPE)) {
                paymentType = getInt(KEY_PAYMENT_TYPE)
            }
        }
    }

    /**
     * Binds only when both the segments and the total exist. The total always comes from
     * totalAndSegment, whichever list was passed, and a missing shipping description becomes an
     * empty string.
     */
    private fun updateSegments(segments: ArrayList<SegmentUiModel>?) {
        val totalAmountUiModel =
            cartUiModel?.totalAndSegment?.totalAmountUiModel

        if (segments != null && totalAmountUiModel != null)
            segmentContainerLayout.bindSegments(
                segments,
                totalAmountUiModel,
                cartUiModel?.shippingDescription ?: "",
                true, null
            )

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        val totalAndSegmentUiModel = if (paymentType == 1) {
            cartUiModel?.totalAndSegmentCod
        } else cartUiModel?.totalAndSegment

        val amount = totalAndSegmentUiModel?.totalAmountUiModel?.totalAmount

        // A missing amount is sent as an empty string, which the presenter parses to null, so
        // setLoading(false) runs and the apply button stays enabled.
        presenter.setAmount(amount ?: "")
    }

    override fun onAttachComplete() {
        callback = findListener(CouponCallback::class.java)
    }

    override fun showCart(cartUiModel: CartUiModel) {
        // The listener gets the new cart before this fragment stores and rebinds it.
        callback?.onCartUpdated(cartUiModel)

        this.cartUiModel = cartUiModel
        bindCart(cartUiModel)

        val amount = if (paymentType == 0) {
            cartUiModel.totalAndSegment.totalAmountUiModel.totalAmount
        } else cartUiModel.totalAndSegmentCod.totalAmountUiModel.totalAmount

        // Sending the amount again makes the presenter call setLoading, which refreshes the
        // segments from the cart just stored.
        presenter.setAmount(amount)
    }

    override fun showCouponApplied() {
        // dismissDialog runs only inside the lambda handed to showSnackbar, not directly here.
        showSnackbar(getString(R.string.fragment_coupon_success_message)) {
            dismissDialog()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // The presenter passes true only for a zero amount. "0.00" parses to 0.0 and disables the
        // apply button, while "12.50" leaves it enabled. Every call hides the basic amount card
        // and shows the buy-now card, whatever isLoading is.
        val segments = (
                if (paymentType == 0) cartUiModel?.totalAndSegment
                else cartUiModel?.totalAndSegmentCod)
            ?.segmentUiModels
        updateSegments(segments)

        buttonApply.isEnabled = !isLoading
        hide(cardViewBasicAmount)
        show(cardViewBuyNow)

    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_coupon)
            .apply { enableToolbar() }
            .setTitleRes(R.string.fragment_coupon_title)
            // 1 selects the back navigation icon
            .setNavigationType(1)
    }

    /* Actions */

    private fun applyCoupon() {
        validateTextInputLayouts(
            listOf(textInputLayoutCoupon to DefaultValidationRule()),
            onSuccess = {
                presenter.applyCoupon(editTextCouponCode.text.toString())
            }
        )
    }

    /* Binders */

    private fun bindClickListeners() {
        buttonApply.setOnClickListener {
            applyCoupon()
        }


        buttonBuyNow.setOnClickListener {
            presenter.buyNow()
        }

        // Only a cart read from the arguments is bound here, and later carts are bound from
        // showCart.
        cartUiModel?.let { bindCart(it) }
    }

    private fun bindCart(cartUiModel: CartUiModel) {

        // Follows the paymentType rule: 0 gives the standard totals and any other value the COD
        // ones. The VAT text below uses the same choice.
        val amount = if (paymentType == 0) {
            cartUiModel.totalAndSegment.totalAmountUiModel.totalAmount
        } else cartUiModel.totalAndSegmentCod.totalAmountUiModel.totalAmount

        textViewAmount.updatePrices(amount)

        val vatInfo = if (paymentType == 0) {
            cartUiModel.totalAndSegment.totalAmountUiModel.vatInfo
        } else cartUiModel.totalAndSegmentCod.totalAmountUiModel.vatInfo

        textViewVat.text = getString(R.string.fragment_coupon_info_vat_container, vatInfo)
    }


    /* Clazz */

    companion object {

        private const val KEY_CART_MODEL = "keyCartModel"
        private const val KEY_PAYMENT_TYPE = "keyPaymentType"

        fun newInstance(cartUiModel: CartUiModel?, paymentType: Int) = CouponFragment().apply {
            arguments = bundleOf(KEY_CART_MODEL to cartUiModel, KEY_PAYMENT_TYPE to paymentType)
        }
    }
}
