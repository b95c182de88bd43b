/*
 * Turns coupon screen actions into view updates and events. Amount text is parsed and pushed to
 * the view, coupon codes go through the cart interactor, and buy-now posts an event.
 */
package com.daltara.nisnass.checkout.payment.coupon

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.core.base.BasePresenter

class CouponPresenter(
    private val cartInteractor: CartInteractor,
    applyStoreCreditInteractor: ApplyStoreCreditInteractor
) :
    BasePresenter<CouponView>() {


    fun setAmount(amount: String) {
        // Text that cannot be parsed becomes null, which AmountAction treats like a non-zero
        // amount.
        runOnView(AmountAction(amount.toDoubleOrNull()))
    }

    fun applyCoupon(couponCode: String) {
        val applyCoupon = cartInteractor.addCouponAsync(couponCode)
        // On success the loading state is cleared, the success message is shown, the new cart is
        // rebound and a CouponCartHolder event is posted, in that order.
        applyCoupon.call { cartUiModel ->
            runOnView {
                it.hideLoading()
                it.showCouponApplied()
                it.showCart(cartUiModel)
                postEvent(CouponCartHolder(cartUiModel))
            }
        }
    }

    fun buyNow() {
        postEvent(CouponModule())
    }


    /* Inner Clazz */

    private class AmountAction(private val amount: Double?) : ViewAction<CouponView> {
        override fun perform(view: CouponView) {
            // a zero amount keeps the apply button disabled
            view.setLoading(amount == 0.0)
        }
    }
}
