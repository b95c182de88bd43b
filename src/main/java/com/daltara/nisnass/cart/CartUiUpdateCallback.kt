package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

internal class CartUiUpdateCallback(private val presenter: CartPresenter) : (CartUiModel) -> Unit {
    override fun invoke(model: CartUiModel) {
        presenter.handleCartUpdate(model)
        // Reload the wishlist, then hide the loading indicator
        presenter.call(
            listener = presenter.wishlistInteractor.fetchWishlist(),
            requestCode = 99,
            onSuccess = { _: List<PdpUIModel> ->
                presenter.postEvent(ViewAction<CartView> { view -> view.hideLoading() })
            }
        )
    }
}
