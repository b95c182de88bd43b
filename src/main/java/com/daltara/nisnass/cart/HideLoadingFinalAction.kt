/*
 * Stateless view action that only hides the cart view's loading indicator.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object HideLoadingFinalAction : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.hideLoading()
    }
}
