/*
 * Callback that receives a cart UI model and first hands it to the presenter's cart-update
 * handling. Only then does it start a wishlist fetch through the presenter's call helper, whose
 * success handler ignores the returned list and hides the view's loading indicator.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

internal class CartUiUpdateCallback(private val presenter: CartPresenter) : (CartUiModel) -> Unit {
    override fun invoke(model: CartUiModel) {
        presenter.handleCartUpdate(model)
        // Reload the wishlist, then hide the loading indicator
        presenter.call(
            deferred = presenter.wishlistInteractor.getWishlistAsync(),
            errorType = 99,
            onSuccess = { _: List<PdpUIModel> ->
                presenter.runOnView(ViewAction<CartView> { view -> view.hideLoading() })
            }
        )
    }
}
