/*
 * View action that renders the given cart model and then its prices, in that order.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class ShowCartAction(
    private val cart: CartUiModel
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showCart(cart)
        view.showPrices(cart)
    }
}
