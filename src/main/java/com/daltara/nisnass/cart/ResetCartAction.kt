/*
 * Stateless view action that sets the displayed cart count to zero, then shows the default empty
 * view.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object ResetCartAction : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.setCartCount(0)
        view.showEmptyView()
    }
}
