/*
 * Drives the wishlist screen by starting interactor calls through BasePresenter's call and handing
 * the results to WishlistView inside runOnView. Loading, removing and updating items all deliver a
 * fresh item list, which is shown and then the loading indicator is hidden. Moving an item to the
 * cart delivers both the cart and the items, and the items are shown first. Navigation uses
 * navigator, and the size guide opens in response to SizeGuideUrl events from EventBus.
 */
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
        // Passes loadWishlist itself as the retry action and shows the view's error on failure;
        // the other calls pass only a success handler.
        call(
            wishlistInteractor.getWishlistAsync(),
            onRetry = { loadWishlist() },
            onError = { runOnView { it.showError() } }
        ) {
            onItemsLoaded(it)
        }
    }

    fun openSortOptions() {
        runOnView {
            it.showSortDialog()
        }
    }

    fun showSizeSelector() {
        navigator.apply {
            // Sets the clearTop and newTask flags on the builder before navigate is called.
            openHomeTab(1).apply {
                clearTop()
                newTask()
                navigate()
            }
        }
    }

    /**
     * EventBus calls this when a SizeGuideUrl event is posted, and it opens the size guide at that
     * url.
     */
    @Subscribe
    fun navigateToSizeGuide(event: SizeGuideUrl) {
        navigator.apply {
            openSizeGuide(event.url).navigate()
        }
    }

    private fun dispatchItems(items: List<PdpUIModel>) {
        runOnView {
            it.showItems(items)
            it.hideLoading()
        }
    }

    private fun onItemsLoaded(items: List<PdpUIModel>) {
        dispatchItems(items)
    }

    /**
     * Public wrapper that exposes postEvent to callers.
     */
    fun postEvent2(event: Any) {
        postEvent(event)
    }

    fun loadItemsByStyle(itemId: String, styleColorId: String, sku: String) {
        // Calls removeFromWishlistAsync with its arguments in the order styleColorId, sku, itemId,
        // then shows the list it returns.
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
        // The pair holds the cart in first and the remaining items in second.
        call(wishlistInteractor.moveToCartAsync(itemId, sku)) { pair ->
            dispatchItems(pair.second)
            runOnView {
                it.showCart(pair.first)
            }
        }
    }

    fun updateSizelessItem(itemId: String, sku: String, isSizeless: Boolean) {
        // Fetches details by sku, then copies the model with the wishlist itemId and the
        // isSizeless flag; all other fields come from the fetched model.
        call(pdpInteractor.getProductDetailsAsync(sku)) { pdpUIModel ->
            runOnView {
                it.showPdp(pdpUIModel.copy(itemId = itemId, isSizeless = isSizeless))
                it.hideLoading()
            }
        }
    }
}
