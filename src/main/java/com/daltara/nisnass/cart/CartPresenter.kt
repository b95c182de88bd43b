package com.daltara.nisnass.cart

import app.account.model.AboutEvent
import app.account.model.ToggleEvent
import app.account.model.WhatsAppEvent
import app.account.whatsapp.WhatsAppChatManager
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsLogger
import app.analytics2.logDynamicSlaEvent
import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.DeepLinkNavigator
import app.deeplink.handler.HelperInteractor
import app.dy.WeldeVexManager
import app.dy.PageKind
import app.dy.ProductCache
import app.dy.RecommendationRepository
import com.daltara.nisnass.authentication.event.AuthSuccessEvent
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.checkout.CheckoutCartHolder
import com.daltara.nisnass.checkout.amber.ApplyAmberPointsInteractor
import com.daltara.nisnass.checkout.amber.OpenAmberTermsEvent
import com.daltara.nisnass.checkout.amber.UnlinkAmberInteractor
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberPaymentApi
import com.daltara.nisnass.checkout.payment.coupon.CouponCartHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.nisnass.home.IndexHolder
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.wishlist.WishlistManager
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import kotlinx.coroutines.launch
import com.daltara.android.common.extensions.orZero
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

/**
 * Class to handle the logic of cart
 * Calls Backend and returns the responses to the view
 */
class CartPresenter(
    private val cartInteractor: CartInteractor,
    private val pushManager: AnalyticsTracker,
    private val firebaseEventsManager: AnalyticsLogger,
    internal val wishlistInteractor: WishlistInteractor,
    private val applyAmberPointsInteractor: ApplyAmberPointsInteractor,
    private val unlinkAmberInteractor: UnlinkAmberInteractor,
    private val attemptAmberSoftLoginInteractor: AmberPaymentApi,
    private val productMapper: PdpModelFactory,
    private val helperInteractor: HelperInteractor,
    internal val urlStorage: CdnUrlStorage,
    internal val whatsAppChatManager: WhatsAppChatManager,
    internal val dyManager: WeldeVexManager,
    internal val weldeVexWorker: RecommendationRepository,
    internal val productModelMapper: PdpModelMapper,
    val wishListManager : WishlistManager,
    private val plpManager: PlpFeatureFlags,
    private val cartManager: CartPreferences
) : BasePresenter<CartView>() {


    private val helper: ActionDispatcher
        get() =  helperLazy.value

    /**
     * The dispatcher is created once, on the first read of helper, and reused for every deep link
     * after that.
     */
    private val helperLazy = lazy(CartViewFactory(this))


    fun isCartEnabled(): Boolean {
        return cartManager.freeShippingFeatureEnabled
    }

    fun isPlpEnabled(): Boolean {
        return plpManager.useCompactPlp
    }

    /**
     * Opens the given category through the deep link navigator
     * @param categoryUrl - the url of the category
     */
    fun openCategory(categoryUrl: String) {
        DeepLinkNavigator.navigateDeepLink(
            this,
            helperInteractor,
            helper,
            categoryUrl,
            ""
        )
    }

    /**
     * Shows the WhatsApp chat on the view when the chat is enabled
     */
    fun checkWhatsAppChat() {
        // The title is only shown when the chat reports itself available. Otherwise the view is
        // not touched.
        if (whatsAppChatManager.isAvailable()) {
            runOnView {
                it.showTitle(whatsAppChatManager.getPackageName())
            }
        }
    }

    /**
     * Calls the backend to remove amber link
     */
    fun removeAmberLink() {
        call(unlinkAmberInteractor.unlinkAmberAsync()) {
            runOnView {
                it.hideLoading()
            }
        }
    }

    /**
     * Calls backend with 0 to remove points used
     */
    fun applyAmberPoints() {
        // The result goes through handleCartUpdate, so the badge, the empty state and the loader
        // are all updated.
        call(applyAmberPointsInteractor.removeUsedPointsAsync("0", true)) { model ->
            handleCartUpdate(model)
        }
    }

    /**
     * Calls backend to apply the given amount of amber points
     * @param amount - the amount of points to apply
     */
    fun redeemAmberPoints(amount: String) {
        // Unlike the points removal path, this only shows the cart. It does not update the badge
        // or hide loading.
        call(applyAmberPointsInteractor.applyAsync(amount)) { cartUiModel ->
            runOnView(ShowCartAction(cartUiModel))
        }
    }

    /**
     * Calls backend to attempt the amber soft login
     * @param emailOrCardNumber - the email or the amber card number
     */
    fun attemptAmberSoftLogin(emailOrCardNumber: String) {
        call(attemptAmberSoftLoginInteractor.attemptSoftLogin(emailOrCardNumber)) { amberUIModel ->
            runOnView(ShowAmberSignInAction(amberUIModel))
        }
    }

    /**
     * Sends event  indicating should hide loader
     */
    fun hideLoading() {
        postEvent(ToggleEvent(false))
    }

    /**
     * EventBus listener for authentication success
     */
    @Subscribe
    fun onAuthSuccess(event: AuthSuccessEvent) {
            runOnView { it.showPayment() }
    }


    /**
     * EventBus listener for payment success
     */
    @Subscribe
    fun onPaymentSuccessEvent(event: CouponCartHolder) {
        runOnView(ShowCouponCartAction(event))
    }

    /**
     * Removes the coupon code from the cart
     */
    fun loadCartItems() {
        call(cartInteractor.removeCouponCodeAsync(), onSuccess = {
            runOnView {
                it.showRetry()
            }
        })
    }

    /**
     * Posts the about event
     */
    fun showCartCleared() {
        postEvent(AboutEvent())
    }

    /**
     * Posts the index holder event for index 1
     */
    fun showOffers() {
        postEvent(IndexHolder(1))
    }

    /**
     * Opens the WhatsApp chat through the navigator
     */
    fun refreshCartInfo() {
        navigator.openWebPage(whatsAppChatManager.getChatUrl()).navigate()
    }

    /**
     * Posts the WhatsApp event
     */
    fun showPaymentOptions() {
        postEvent(WhatsAppEvent(whatsAppChatManager.getNumber()))
    }



    private fun updatePushBadge(cart: CartUiModel) {
        // The badge value is parsed from the total amount text. Anything that is not a whole
        // number, such as "12.50" or blank, sends 0.
        val itemCount = cart.totalAndSegment.totalAmountUiModel.totalAmount.toIntOrNull() ?: 0
        pushManager.setCartTotal(itemCount)
    }

    /**
     * Moves the cart item to the wish list
     * @param sku - the sku number
     * @param styleColorId - the style / color Id
     */
    fun addToCart(sku: String, styleColorId: String) {
        call(cartInteractor.moveToWishListAsync(sku, styleColorId),
            onSuccess = CartUiUpdateCallback(this))
    }


    /**
     * Informs the view to open a website
     * @param title - the title of the site
     * @param url - the url of the site to open
     */
    fun openWebPage(title: String, url: String) {
        postEvent(OpenAmberTermsEvent(title, url))
    }


    /**
     * Handles action items through the deep link navigator
     * @param action - the name of the action
     * @param appNavigationLink - the navigation link associated with the action
     */
    fun trackAction(action: String, appNavigationLink: String) {
        DeepLinkNavigator.navigateDeepLink(
            this,
            helperInteractor,
            helper,
            action,
            appNavigationLink
        )
    }

    /**
     * Updates the items quantity in the cart
     * @param sku - the sku of the item
     * @param quantity - the new quantity
     */
    fun updateItemQuantity(sku: String, quantity: String) {
        call(cartInteractor.updateCartItemQuantityAsync(sku, quantity), onSuccess = {
            handleCartUpdate(it)
        })
    }


    /**
     * Informs the view to open the url
     * @param url - the url to open
     */
    fun openUrl(url: String) {
        runOnView {
            // The base url and the given path are joined by plain concatenation with no separator
            // added.
            it.showShippingInfo(urlStorage.getBaseUrl() + url)
        }
    }

    /**
     * Removes item from the wishlist
     * @param styleColorId - the item styleColor Id
     * @param sku - the sku number
     */
    fun addToWishlist(styleColorId: String, sku: String) {
        // No retry is made. A failed removal puts the item back in the local wishlist state, and
        // the view is refreshed in both outcomes.
        call(
            wishlistInteractor.removeFromWishlistByStyleColorIdAsync(styleColorId, sku),
            retry = false,
            onSuccess = {
                setWishlistState(styleColorId, sku, false)
                runOnView { it.updateWishlist(styleColorId ) }
            },
            onError = {
                setWishlistState(styleColorId, sku, true)
                runOnView { it.updateWishlist(styleColorId) }
            }
        )
    }

    internal fun setWishlistState(styleColorId: String, sku: String, isAddToWishlist : Boolean) {
        // True adds the style and sku to the local wishlist manager, and false removes them.
        when(isAddToWishlist){
            true ->  wishListManager.addItem(styleColorId, sku)
            else -> wishListManager.removeItem(styleColorId, sku)
        }
    }

    /**
     * Set the selected city
     * @param selectedCity - the city name with city code
     */
    fun setSelectedCity(selectedCity: String) {
        runOnView(ShowTextAction(selectedCity))
    }

    /**
     * Loads the cart and fetches the recommendations when the cart is empty
     * @param weldeVexWidgetId - the recommendation widget id
     * @param itemCount - the current number of items
     * @param slaCityCode - the user selected city code
     * @param fetchRecommendedProducts - flag indicating if the recommendations should be fetched
     */
    fun loadRecommendations(weldeVexWidgetId: String, itemCount: Int?, slaCityCode: String, fetchRecommendedProducts : Boolean) {
        call(cartInteractor.getCartAsync(slaCityCode, true),
            retry = false,
            errorType = if (itemCount != null && itemCount != 0) 1 else 0,
            onSuccess = { model ->
                handleCartUpdate(model)
                trackCartView(model, slaCityCode)
                val products = ProductCache.getCachedProducts(weldeVexWidgetId, PageKind.Cart)
                if ((fetchRecommendedProducts || products.isEmpty()) && model.cartItems.isEmpty()) {
                    // Runs as a coroutine, so the success callback returns before the
                    // recommendation check finishes.
                    launchCartLoad(weldeVexWidgetId)
                }
            }, onError = {
                runOnView { it.showEmptyState() }
            }, onRetry = {
                loadRecommendations(weldeVexWidgetId, itemCount, slaCityCode, fetchRecommendedProducts)
            })
    }

    /**
     * Launches the recommended products check in the background
     */
    internal fun launchCartLoad(weldeVexWidgetId: String) = launch(block = CheckRecommendedProductsCoroutine(this, weldeVexWidgetId))


    /**
     * Submits the cart for presentation
     * @param cartId - the cart id
     * @param cartUiModel - the cart information
     */
    fun submitCart(cartId: String, cartUiModel: CartUiModel) {
        postEvent(CheckoutCartHolder(cartId, cartUiModel))
    }

    /**
     * Applies coupon to the cart
     * @param couponCode - the coupon code
     * @param successMessage - the message to show if the coupon was successful
     */
    fun applyCoupon(couponCode: String, successMessage: String = "") {
        call(cartInteractor.addCouponAsync(couponCode),
            onSuccess = { model ->
                runOnView { view ->
                    if (successMessage.isNotEmpty())
                        view.showWarning(successMessage)
                    handleCartUpdate(model)
                }
            },
            onError = {
                runOnView {
                    it.refreshCart()
                }
            })
    }

    /**
     * Sends the analytics for the cart view event / cart location change event
     * @param model - the cart information
     * @param sla - the sla city code
     */
    internal fun trackCartView(model: CartUiModel, sla: String) {
        // An empty city code means the plain cart view event. Any selected city logs a location
        // change.
        val eventName = if (sla.isEmpty()) "cartView" else "cartLocationChange"
        firebaseEventsManager.logDynamicSlaEvent(
            eventName,
            sku = model.cartId,
            location = model.deliveryType?.dropdownLabel ?: "",
            sla = model.slaForAnalytics
        )
    }

    fun loadRecommendedProducts(weldeVexWidgetId: String) {
        val id = weldeVexWidgetId
        // With no widget id nothing is read from the cache and the view is left unchanged.
        if(id.isEmpty())
            return
        val products = productModelMapper.createProductTiles(ProductCache.getCachedProducts(id, PageKind.Cart))
        // The view is only called when at least one tile was built from the cache.
        if (products.isNotEmpty()) {
            runOnView { view ->
                view.showRecommendedProducts(buildDisplayViewModel(id, products))
            }
        }
    }

    internal fun buildDisplayViewModel(weldeVexWidgetId: String, products: ArrayList<ProductTileModel>): ProductDisplayViewModel {
        // When no view is attached the label falls back to an empty cart id.
        val cartId = view?.getCartId() ?: ""
        return ProductDisplayViewModel(weldeVexWidgetId = weldeVexWidgetId, listObjects = products, label = cartId)
    }

    fun updateCartItem(item: CartItemUiModel, currency: String) {
        val itemCount = item.totalQuantityAllGroups.toIntOrNull().orZero()
        val quantity = item.quantity.toIntOrNull().orZero()
        // When the row's total across all groups is larger than its own quantity, the item is not
        // removed; the quantity is set to the difference instead. For example, a total of 5 with a
        // row quantity of 2 sends "3". Text that does not parse counts as zero, so the else branch
        // removes the sku.
        if (itemCount > quantity) {
            updateItemQuantity(item.sku, "${itemCount - quantity}")
        } else {
            call(cartInteractor.removeFromCartAsync(item.sku),
                onSuccess = { model ->
                    dyManager.logRemoveFromCart(
                        item.price,
                        currency,
                        item.sku,
                        quantity = item.quantity.toInt(),
                        model
                    )
                    handleCartUpdate(model)
                })
        }
    }

    internal fun handleCartUpdate(cart: CartUiModel) {
        // Order matters here. The coupon-aware cart is always pushed first. Then the empty and
        // non-empty paths split. Loading is hidden last on both paths.
        runOnView(ShowCartWithCouponAction(cart))
        // A null list and an empty list both count as an empty cart. That resets the view and the
        // push cart state instead of updating the badge.
        if (CollectionUtils.isNullOrEmpty(cart.cartItems)) {
            runOnView(ResetCartAction)
            pushManager.resetCart()
        } else {
            runOnView(ShowCartSummaryAction(cart))
            updatePushBadge(cart)
        }
        runOnView {
            it.hideLoading()
        }
    }

    fun postEvent(event: PdpViewPair) {
        // The cast to Any selects the general postEvent overload. Without it, this call would
        // resolve to this same function and recurse.
        postEvent(event as Any)
    }

    fun saveCart(cartId: String, cartUiModel: CartUiModel) {
        postEvent(CheckoutCartHolder(cartId, cartUiModel))
    }

    fun mapCartItemToPdp(cartItemUiModel: CartItemUiModel): PdpUIModel {
        return productMapper.toPdpModelFromCart(cartItemUiModel)
    }

    fun mapTileToPdp(model: ProductTileModel): PdpUIModel {
        return productMapper.toPdpModel(model)
    }

    fun cartToJson(cartUiModel: CartUiModel): JSONArray {
        val items = JSONArray()
        // Only the skus are written, in cart item order. An empty cart gives an empty array.
        cartUiModel.cartItems.forEach { items.put(it.sku) }
        return items
    }

    fun addStyleToCart(styleColorId: String, sku: String) {
        // This mirrors the removal path. A failed add takes the item out of the local state again,
        // so it matches what the backend kept.
        call(wishlistInteractor.addToWishlistByStyleColorIdAsync(styleColorId, sku),
            retry = false,
            onSuccess = {
                setWishlistState(styleColorId, sku, true )
                runOnView { it.updateWishlist(styleColorId) }
            },
            onError = {
                setWishlistState(styleColorId, sku, false)
                runOnView { it.updateWishlist(styleColorId) }
            })
    }

}
