/*
 * Launches a coroutine in the presenter's scope on every loaded cart, so weldeVexWorker checks
 * recommended products for the given widget id on the cart page.
 */
package com.daltara.nisnass.home

import app.dy.PageKind
import com.daltara.nisnass.cart.CartUiModel
import kotlinx.coroutines.launch

class CartLoadedHandler(
    private val presenter: HomePresenter,
    private val weldeVexWidgetId: String
) : (CartUiModel) -> Unit {
    override fun invoke(cart: CartUiModel) {
        presenter.launch {
            presenter.weldeVexWorker.checkRecommendedProducts(weldeVexWidgetId, PageKind.Cart)
        }
    }
}
