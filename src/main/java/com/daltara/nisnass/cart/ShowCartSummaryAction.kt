/*
 * View action that shows the cart summary and sets the cart count from the model's quantity.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class ShowCartSummaryAction(
    private val cart: CartUiModel
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showCartSummary()
        view.setCartCount(cart.quantity)
    }
}
