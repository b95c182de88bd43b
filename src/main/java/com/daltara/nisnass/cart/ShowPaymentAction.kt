/*
 * Stateless view action that only calls showPayment on the cart view.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object ShowPaymentAction : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showPayment()
    }
}
