/*
 * View action that renders the cart held by a CouponCartHolder, reading it from the holder only at
 * the moment it is performed.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.checkout.payment.coupon.CouponCartHolder

internal class ShowCouponCartAction(
    private val event: CouponCartHolder
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showCart(event.cart)
    }
}
