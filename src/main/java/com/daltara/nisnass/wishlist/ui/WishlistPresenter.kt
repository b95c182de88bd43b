package com.daltara.nisnass.wishlist.ui

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.pdp.di.PdpInteractor
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.sizeguide.SizeGuideUrl
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import org.greenrobot.eventbus.Subscribe

class WishlistPresenter(
    private val wishlistInteractor: WishlistInteractor,
    private val pdpInteractor: PdpInteractor
) : BasePresenter<WishlistView>() {

    fun loadWishlist() {
        call(
            wishlistInteractor.getWishlistAsync(),
            retryMethod = { loadWishlist() },
            onError = { applyViewAction { it.showError() } }
        ) {
            onItemsLoaded(it)
        }
    }

    fun showEmptyState() {
        applyViewAction {
            it.hideProgress()
        }
    }

    fun showSizeSelector() {
        navigator.apply {
            showSizeSelector(1).apply {
                onSuccess()
                onFailure()
                onComplete()
            }
        }
    }

    @Subscribe
    fun navigateToSizeGuide(event: SizeGuideUrl) {
        navigator.apply {
            openSizeGuide(event.sizeGuideUrl).onComplete()
        }
    }

    private fun dispatchItems(items: List<PdpUIModel>) {
        applyViewAction {
            it.showItems(items)
            it.hideLoading()
        }
    }

    private fun onItemsLoaded(items: List<PdpUIModel>) {
        dispatchItems(items)
    }

    fun postEvent2(event: Any) {
        postEvent(event)
    }

    fun loadItemsByStyle(itemId: String, styleColorId: String, sku: String) {
        call(wishlistInteractor.removeFromWishlistAsync(styleColorId, sku, itemId)) {
            onItemsLoaded(it)
        }
    }

    fun reloadItems(itemId: String, sku: String, styleColorId: String) {
        call(wishlistInteractor.updateWishlistItemAsync(itemId, sku, styleColorId)) {
            dispatchItems(it)
        }
    }

    fun loadCartAndItems(itemId: String, sku: String) {
        call(wishlistInteractor.moveToCartAsync(itemId, sku)) { pair ->
            dispatchItems(pair.second)
            applyViewAction {
                it.showCart(pair.first)
            }
        }
    }

    fun updateSizelessItem(itemId: String, sku: String, isSizeless: Boolean) {
        call(pdpInteractor.getProductDetailsAsync(sku)) { pdpUIModel ->
            applyViewAction {
                it.showPdp(pdpUIModel.copy(itemId = itemId, sizeless = isSizeless))
                it.hideLoading()
            }
        }
    }
}
