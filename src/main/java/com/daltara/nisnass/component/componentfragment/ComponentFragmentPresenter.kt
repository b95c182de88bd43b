/*
 * Base presenter for component screens; it turns view events into deep-link navigation, wishlist
 * changes and email subscriptions. navigateToAppScreen passes each action to DeepLinkNavigator
 * together with a lazily built ActionDispatcher. The dispatcher's hooks toggle the view's loading
 * state and route the results to the abstract handlers that subclasses implement: showPlp,
 * handleAction and handleShopAction. Subclasses deliver data through updateComponents and
 * implement navigateToPdp.
 */
package com.daltara.nisnass.component.componentfragment

import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.DeepLinkNavigator
import app.deeplink.handler.EmailSubscriptionInteractor
import app.deeplink.handler.HelperInteractor
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter.ItemsUpdateListener
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import com.daltara.nisnass.core.util.CollectionUtils

abstract class ComponentFragmentPresenter<V : ComponentView>(
    imageUrlCreator: UrlBuilder,
    private val wishlistInteractor: WishlistInteractor,
    private val emailSubscriptionInteractor: EmailSubscriptionInteractor,
    badgeUiModelMapper: BadgeUiModelMapper,
    private val helperInteractor: HelperInteractor,
    private val productMapper: PdpModelFactory,
    private val plpManager: PlpFeatureFlags
) : BasePresenter<V>() {

    /**
     * Built on first use and reused afterwards. It hides loading before each action and shows
     * loading once a product list has loaded, and null actions reach the handlers as empty
     * strings.
     */
    private val eventHandler by lazy {
        ActionDispatcher.builder(eventBus).apply {
            setOnBeforeAction {
                runOnView { it.hideLoading() }
            }
            setOnPlpLoaded {
                runOnView { it.showLoading() }
            }
            setPlpListener(::showPlp)
            setActionListener { handleAction(it.orEmpty()) }
            setShopListener { action, model ->
                handleShopAction(action.orEmpty(), model)
            }
        }.build()
    }

    /**
     * Skipped when CollectionUtils reports the list empty; otherwise position must be a valid
     * index. The block passed to call goes through handleWishlistError.
     */
    fun removeFromWishlist(
        itemViewModels: MutableList<ProductTileModel>,
        position: Int,
        removedListener: ItemsUpdateListener
    ) {
        if (!CollectionUtils.isListEmpty(itemViewModels)) {
            val itemViewModel: ProductTileModel = itemViewModels.get(position)

            call(
                wishlistInteractor.removeFromWishlistByStyleColorIdAsync(itemViewModel.styleColorId, itemViewModel.sku)
            ) {
                handleWishlistError(itemViewModels, removedListener)
            }
        }

    }

    /**
     * Passed to the fragment's adapter to choose the compact product-list mode.
     */
    fun isPlpEnabled(): Boolean {
        return plpManager.useCompactPlp
    }

    /**
     * Same guards and callback as removeFromWishlist, but adds the item by style-color id and SKU.
     */
    fun addToWishlist(
        itemViewModels: MutableList<ProductTileModel>,
        position: Int,
        removedListener: ItemsUpdateListener
    ) {
        if (!CollectionUtils.isListEmpty(itemViewModels)) {
            val itemViewModel: ProductTileModel = itemViewModels.get(position)

            call(
                wishlistInteractor.addToWishlistByStyleColorIdAsync(itemViewModel.styleColorId, itemViewModel.sku)
            ) {
                handleWishlistError(itemViewModels, removedListener)
            }
        }
    }

    /**
     * Hides loading on the view and hands the same list back to the listener through
     * onItemsUpdated.
     */
    private fun handleWishlistError(
        itemViewModels: MutableList<ProductTileModel>,
        removedListener: ItemsUpdateListener
    ) {
        runOnView {
            it.hideLoading()
        }
        removedListener.onItemsUpdated(itemViewModels)
    }

    /**
     * appNavigationLink defaults to an empty string for callers that only have a screen.
     */
    fun navigateToAppScreen(action: String, appNavigationLink: String = "") {
        DeepLinkNavigator.navigateDeepLink(this, helperInteractor, eventHandler, action, appNavigationLink)
    }

    /**
     * Open so subclasses can return false; the result is passed to the adapter when it is created.
     */
    open fun isPdpEnabled(): Boolean = true

    abstract fun navigateToPdp(clickInfo: PdpClickInfo)

    protected abstract fun handleShopAction(screen: String, model: ShopUIModel?)

    protected abstract fun showPlp(model: PlpUiModel)

    protected abstract fun handleAction(action: String)

    /**
     * The entry point subclasses use to deliver a component list to the view's renderComponents.
     */
    protected fun updateComponents(uiComponents: List<UIComponentDTO>) {
        runOnView {
            it.renderComponents(uiComponents)
        }
    }

    fun subscribeToEmail(email: String, promotionName: String) {
        // The single promotion name is wrapped in a one-element list; the block passed to call
        // reports success to the view.
        call(
            emailSubscriptionInteractor.subscribe(email, listOf<String>(promotionName))
        ) {
            runOnView {
                it.onSubscribeSuccess()
            }
        }
    }

    /**
     * Used by the fragment to get the SKU for tracking and the model for navigation.
     */
    fun mapToPdpModel(productTileModel: ProductTileModel): PdpUIModel {
        return productMapper.toPdpModel(productTileModel)
    }

}
