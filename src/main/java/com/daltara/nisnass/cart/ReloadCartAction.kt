/*
 * Stateless view action that asks the cart view to refresh its cart.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object ReloadCartAction : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.refreshCart()
    }
}
