/*
 * Stateless view action that tells the cart view to show its empty state.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object ShowEmptyStateAction : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showEmptyState()
    }
}
