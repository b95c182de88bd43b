/*
 * Loads a shop page through ShopRepository, hands it to the view, then feeds its components to the
 * inherited component handling. Navigation requests are posted as events rather than carried out
 * here: product clicks, shop actions, listings, brand selections and the wishlist. Search alone
 * opens through the navigator.
 */
package com.daltara.nisnass.shop

import app.account.model.AboutEvent
import app.deeplink.handler.EmailSubscriptionInteractor
import app.deeplink.handler.HelperInteractor
import com.daltara.nisnass.brands.BrandSelection
import com.daltara.nisnass.component.componentfragment.ComponentFragmentPresenter
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.home.PlpFilterState
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.shop.repository.ShopRepository
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor

class ShopFragmentPresenter(
    imageUrlCreator: UrlBuilder,
    private val shopRepository: ShopRepository,
    helperInteractor: HelperInteractor,
    wishlistInteractor: WishlistInteractor,
    emailSubscriptionInteractor: EmailSubscriptionInteractor,
    badgeUiModelMapper: BadgeUiModelMapper,
    productMapper: PdpModelFactory,
    plpManager: PlpFeatureFlags
) : ComponentFragmentPresenter<ShopFragmentView>(
    imageUrlCreator, wishlistInteractor,
    emailSubscriptionInteractor, badgeUiModelMapper,
    helperInteractor, productMapper, plpManager
) {

    fun loadShop(categoryUrl: String) {
        // Errors show full screen, and retrying calls this method again with the same URL.
        shopRepository.getShopAsync(categoryUrl).call(
            errorType = FULL_SCREEN,
            onRetry = { loadShop(categoryUrl) }
        ) { shop ->
            runOnView {
                // Loading is hidden before the shop is shown.
                it.hideLoading()
                it.showShop(shop)
            }
        }
    }

    fun onShopLoaded(shopUIModel: ShopUIModel) {
        // A shop without components updates with an empty list.
        updateComponents(shopUIModel.components.orEmpty())
    }

    fun openWishlist() {
        postEvent(AboutEvent())
    }

    fun openSearch(tabId: Int) {
        navigator.openQuickSearch(tabId).navigate()
    }

    override fun navigateToPdp(clickInfo: PdpClickInfo) {
        postEvent(clickInfo)
    }

    override fun handleShopAction(screen: String, model: ShopUIModel?) {
        // The screen string becomes the event's category, with the shop model passed along.
        postEvent(ShopEvent(screen, model))
    }

    override fun showPlp(model: PlpUiModel) {
        // The listing model travels inside a PlpFilterState event.
        postEvent(PlpFilterState().also { it.plpUiModel = model })
    }

    override fun handleAction(action: String) {
        // The action string is posted as the selected brand name.
        postEvent(BrandSelection().also { it.brandName = action })
    }
}
