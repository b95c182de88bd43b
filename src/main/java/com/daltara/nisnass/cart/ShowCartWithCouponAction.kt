/*
 * View action that shows the model's coupon code before rendering the cart; unlike ShowCartAction,
 * it never calls showPrices.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class ShowCartWithCouponAction(
    private val cart: CartUiModel
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showCouponCode(cart.couponCode)
        view.showCart(cart)
    }
}
