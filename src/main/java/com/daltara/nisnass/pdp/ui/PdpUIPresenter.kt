/*
 * Presenter for the product detail screen, driving a PdpUIView through runOnView callbacks.
 * loadPdp fetches product details, then applyPdpModel records analytics, fills carousels from the
 * page cache, starts a recommendation coroutine and hands the model to the view. Cart, wishlist
 * and SLA requests all go through the interactors' call(retry, onError, onSuccess) form, and their
 * results become view callbacks. Event-bus subscribers pass incoming events straight to the view.
 * Deep-link navigation relies on an action handler that is built lazily, and only while a view is
 * attached.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.addtobag.AddToBagEmpty
import com.daltara.nisnass.addtobag.NewOptionSelectedEvent
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.fullscreenimageviewer.FullscreenImageViewerState
import com.daltara.nisnass.pdp.di.PdpInteractor
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import com.daltara.nisnass.pdp.tag.PdpItemTag
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.sizeguide.SizeGuideUrl
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter.ItemsUpdateListener
import com.daltara.nisnass.videoplayer.VideoSource
import com.daltara.nisnass.wishlist.WishlistManager
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import com.daltara.android.common.utils.StringUtils
import app.analytics2.AnalyticsLogger
import app.analytics2.logDynamicSlaEvent
import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.BaseActionHandler
import app.deeplink.handler.DeepLinkNavigator
import app.deeplink.handler.HelperInteractor
import app.dy.WeldeVexManager
import app.dy.PageKind
import app.dy.ProductCache
import app.dy.RecommendationRepository
import app.deeplink.model.RouteHolder
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

class PdpUIPresenter
constructor(
        private val pdpInteractor: PdpInteractor,
        private val cartInteractor: CartInteractor,
        private val wishlistInteractor: WishlistInteractor,
        private val helperInteractor: HelperInteractor,
        private val firebaseEventsManager: AnalyticsLogger,
        private val pushManager: AnalyticsTracker,
        internal val wishListManager: WishlistManager,
        internal val weldeVexWorker: RecommendationRepository,
        internal val dyManager: WeldeVexManager,
        internal val productModelMapper: PdpModelMapper,
        private val plpManager: PlpFeatureFlags
) : BasePresenter<PdpUIView>() {

    // Stays null until ensureWeldeVexSession runs with a view attached; after that the same
    // handler is reused for every later navigation.
    private var actionHandler: BaseActionHandler? = null

    // Does nothing while the view is detached, so the handler may still be null when this returns.
    private fun ensureWeldeVexSession() {
        if (actionHandler == null && isViewAttached) {
            val builder = ActionDispatcher.builder(eventBus)
            // The handler hides the progress indicator before each action and hides the shimmer
            // once a PLP has loaded.
            builder.setOnBeforeAction { runOnView(HideProgressCallback) }
            builder.setOnPlpLoaded { runOnView(HideShimmerCallback) }
            actionHandler = builder.build()
        }
    }

    private fun openNavigationLink(action: String, appNavigationLink: String) {
        ensureWeldeVexSession()

        // If the handler could not be built because no view was attached, the navigation is
        // silently skipped.
        actionHandler?.let {
            DeepLinkNavigator.navigateDeepLink(this, helperInteractor, it, action, appNavigationLink)
        }
    }

    fun openVideo(videoUrl: String) {
        postEvent(VideoSource(videoUrl))
    }

    val isPlpEnabled: Boolean
        get() = plpManager.useCompactPlp

    fun runCommonActions() {
        // Passes 3 to openHomeTab, then clears the stack above that tab and starts a new task
        // before navigating.
        val builder = navigator.openHomeTab(3)

        builder.clearTop()
        builder.newTask()
        builder.navigate()
    }

    // Event-bus subscribers: each one only forwards its event to the view as a callback.
    @Subscribe
    fun onAddToBagClickEvent(event: AddToBagEmpty) {
        runOnView(ShowContentCallback)
    }

    @Subscribe
    fun onNewOptionItemSelected(event: NewOptionSelectedEvent) {
        runOnView(ShowPriceCallback(event))
    }

    @Subscribe
    fun onReceivedUpdateSelectedItemPosition(event: PdpIndexHolder) {
        runOnView(SetQuantityCallback(event))
    }

    @Subscribe
    fun openContactUs(event: RouteHolder) {
        runOnView(ShowNotificationCallback(event))
    }

    fun addToBag(sku: String?) {
        // An invalid sku sends no request; the elvis fallback only satisfies the non-null
        // parameter type.
        if (StringUtils.isValid(sku)) {
            // Always adds a quantity of "1" with no retry; on failure the cart spinner is hidden,
            // and on success the response goes to ShowCartCallback.
            cartInteractor.addToCartAsync(sku ?: "", "1").call(
                    retry = false,
                    onError = { runOnView(HideCartSpinnerCallback) },
                    onSuccess = {
                        runOnView(ShowCartCallback(it))
                    })
        }
    }

    fun openDesignerCategory(designerCategoryUrl: String) {
        // The designer URL is used as the action, with an empty navigation link.
        openNavigationLink(designerCategoryUrl, "")
    }

    fun openAppNavigation(action: String, appNavigationLink: String) {
        openNavigationLink(action, appNavigationLink)
    }

    fun fetchStyleColorPdp(styleColorId: String, sku: String) {
        // Needs either a non-empty styleColorId or a valid sku; there is no onError, so a failure
        // produces no view update.
        if (styleColorId.isNotEmpty() || StringUtils.isValid(sku)) {
            wishlistInteractor.removeFromWishlistAsync(styleColorId, sku).call(
                    retry = false, onSuccess = {
                dispatchPdpUpdate(styleColorId, sku, it)
            })
        }
    }

    fun openTitledUrl(title: String, url: String) {
        navigator
            .openRemoteContent(url, title)
            .navigate()
    }

    fun openSizeGuide(sizeGuideUrl: String) {
        postEvent(SizeGuideUrl(sizeGuideUrl))
    }

    // Called with the result of getProductDetailsAsync. Carousels whose cache is empty keep their
    // current listObjects. The recommendation job is launched but not awaited, so the view gets
    // the model before any recommendations arrive.
    internal fun applyPdpModel(it: PdpUIModel) {
        it.analytics?.let { analytics ->
            pushManager.trackLastVisited(
                analytics.designer,
                analytics.className,
                analytics.subClass,
                analytics.productClass,
                analytics.department
            )

        }

        // Copies the entries before clearing; without the copy the view would receive the same
        // map, now empty.
        val relatedProductsLookup = HashMap(it.relatedProductsLookup)
        it.relatedProductsLookup.clear()

        // Fill carousels from products already cached for the PDP page
        val carousels = it.carousels
        for (viewModel in carousels) {
            // Cached products are looked up by the carousel's componentID under the PDP page kind.
            val productList = ProductCache.getCachedProducts(viewModel.componentID, PageKind.Pdp)
            if (productList.isNotEmpty()) {
                productModelMapper.createProductTiles(productList).also {
                    viewModel.listObjects = it
                }
            }
        }

        checkRecommendedProductsFromWeldeVex(it.carousels, it.sku, it.parentSku)

        runOnView(ShowPdpModelsCallback(it, relatedProductsLookup))
    }

    fun loadPdp(forceRefresh: Boolean, styleId: String?) {
        if (StringUtils.isValid(styleId)) {
            // forceRefresh sets the retry flag; a failure only hides the SLA spinner.
            pdpInteractor.getProductDetailsAsync(styleId ?: "").call(
                    retry = forceRefresh,
                    onError = {
                        runOnView(HideSlaSpinnerCallback)
                    }, onSuccess = {
                        applyPdpModel(it)
                    })
        }
    }

    private fun checkRecommendedProductsFromWeldeVex(
            carousels: List<ProductDisplayViewModel>,
            sku: String,
            parentSku: String
    ): Job {
        // The unqualified launch runs in the presenter's own coroutine scope; the returned Job is
        // discarded by applyPdpModel.
        return launch(block = RecommendedProductsFetcher(this, carousels, sku, parentSku))
    }

    fun checkSlaAvailability(pdpUIModel: PdpUIModel, cityCode: String = "") {
        // Asks for SLAs for every sibling of the product; the default empty cityCode is forwarded
        // as-is. Success is handled by SlaModelHandler and failure hides recommendations.
        pdpInteractor.getProductSlasAsync(pdpUIModel.siblings, cityCode).call(
                retry = false,
                onError = {
                    runOnView(HideRecommendationsCallback)
                },
                onSuccess = SlaModelHandler(this, pdpUIModel, cityCode))
    }

    internal fun sendPdpEvent(
            sla: String,
            uiModel: PdpUIModel,
            unit: SlaUIModel,
            location: SlaItemUIModel
    ) {
        // An empty sla means the first view of the page, so "" logs "pdpView" and any other value,
        // such as "2d", logs "pdpLocationChange".
        val event = if (sla.isEmpty()) "pdpView" else "pdpLocationChange"
        firebaseEventsManager.logDynamicSlaEvent(
                event,
                location.sku,
                findRegionName(uiModel, unit),
                location.slaForAnalytics
        )
    }

    // Returns the name of the first region whose code matches the unit's cityCode, or "" if none
    // matches; for example, regions [A1→Alpha] with cityCode "A1" give "Alpha".
    internal fun findRegionName(uiModel: PdpUIModel, unit: SlaUIModel): String =
            uiModel.slaRegions.firstOrNull { it.code == unit.cityCode }?.name.orEmpty()

    fun fetchPdpBySku(styleColorId: String, sku: String) {
        // Unlike the other wishlist helpers, this one needs both ids to be non-empty.
        if (styleColorId.isNotEmpty() && sku.isNotEmpty()) {
            wishlistInteractor.addToWishlistByStyleColorIdAsync(styleColorId, sku).call(
                    retry = false,
                    onSuccess = {
                        val currentSku = if (wishListManager.enableStyleColors) "" else sku
                        dispatchPdpUpdate(styleColorId, currentSku, it)
                    })
        }
    }

    fun showFullscreenImages(images: List<ImageViewerPagerItemModel>) {
        runOnView {
            // The view's getCount() value is sent along with the images in the fullscreen viewer
            // state.
            postEvent(FullscreenImageViewerState(images, it.getCount()))
        }
    }

    // Builds a minimal PdpUIModel from a product tile, attaches it to the tag event and posts the
    // event.
    fun handleWishlistEvent(event: PdpItemTag, relatedLookup: HashMap<String, PdpUIModel>?, viewModel: ProductTileModel) {
        val pid = viewModel.productId
        // A null or empty discountPrice counts as not discounted.
        val hasDiscount = !viewModel.discountPrice.isNullOrEmpty()
        val discountPrice = viewModel.discountPrice
        val sale = viewModel.price
        val name = viewModel.name
        val badges = viewModel.badgeList
        val sku = viewModel.sku

        // A tile without a gallery gets a single-image list built from its imageUrl, with
        // transitionName as alt text.
        val pics = if (viewModel.images.isNotEmpty()) viewModel.images else {
            val image = ImageViewerPagerItemModel()
            image.imageUrl = viewModel.imageUrl
            image.altText = viewModel.transitionName
            mutableListOf(image)
        }

        event.uiModel = PdpUIModel(
                name = name,
                images = pics,
                itemId = pid,
                isDiscounted = hasDiscount,
                specialPrice = discountPrice,
                price = sale,
                badgeList = badges,
                sku = sku
        )

        // A model already loaded for this item replaces the one built from the tile
        if (relatedLookup != null) {
            // takeIf passes the map on only when event.name is a key, so a missing key leaves the
            // tile-built model in place.
            relatedLookup.takeIf { event.name in it }?.let { event.uiModel = it[event.name] }
        }

        postEvent(event)
    }

    fun toggleWishlistItem(
            itemViewModels: List<ProductTileModel>,
            adapterPosition: Int,
            callable: ItemsUpdateListener
    ) {
        // Only emptiness is checked, so adapterPosition must be a valid index into itemViewModels.
        if (itemViewModels.isNotEmpty()) {
            val vm = itemViewModels[adapterPosition]
            // The flag selects removal by style color id or plain removal; both take the same two
            // ids.
            val request = if (wishListManager.enableStyleColors) wishlistInteractor.removeFromWishlistByStyleColorIdAsync(
                    vm.styleColorId, vm.sku
            ) else wishlistInteractor.removeFromWishlistAsync(vm.styleColorId, vm.sku)
            // On success the whole tile list is handed back to the view; failures are ignored.
            request.call(retry = false, onSuccess = {
                dispatchTileCallable(itemViewModels, callable)
            })
        }
    }

    fun fetchPdpByStyle(styleColorId: String, sku: String) {
        // Either id alone is enough to send the add request.
        if (styleColorId.isNotEmpty() || sku.isNotEmpty()) {
            wishlistInteractor.addToWishlistAsync(styleColorId, sku).call(retry = false, onSuccess = {
                dispatchPdpUpdate(styleColorId, sku, it)
            })
        }
    }

    fun fetchWishlistTile(itemViewModels: List<ProductTileModel>, adapterPosition: Int, callable: ItemsUpdateListener) {
        if (itemViewModels.isNotEmpty()) {
            val tile = itemViewModels[adapterPosition]
            // Always adds by style color id, whatever the flag says; the same position
            // precondition as toggleWishlistItem applies.
            wishlistInteractor.addToWishlistByStyleColorIdAsync(tile.styleColorId, tile.sku).call(retry = false, onSuccess = {
                dispatchTileCallable(itemViewModels, callable)
            })
        }
    }


    // Shared success path for the PDP wishlist requests; the received model list, sku and
    // styleColorId go to the view.
    internal fun dispatchPdpUpdate(styleColorId: String, sku: String, it: List<PdpUIModel>) {
        runOnView(UpdateDeliveryCallback(it, sku, styleColorId))
    }

    internal fun dispatchTileCallable(
            itemViewModels: List<ProductTileModel>,
            callable: ItemsUpdateListener
    ) {
        // Passes the listener and the tiles to the view so it can refresh the carousel.
        runOnView(ShowCarouselsCallback(callable, itemViewModels))
    }

    fun buildTrackingArray(uiModel: PdpUIModel): JSONArray {
        // The tracking array holds a single element, the model's sku.
        val array = JSONArray()
        array.put(uiModel.sku)
        return array
    }

    // Hands the recommendation carousels collected by the fetcher to the view
    internal class CheckRecommendedProductsContinuation(
            private val fetcher: RecommendedProductsFetcher
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * Runs once the fetcher finishes and shows the fetcher's carousels through its presenter;
         * if no view is attached, runOnView has nothing to call.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fetcher.presenter.runOnView {

                it.showCarousels(fetcher.carousels)
            }
        }
    }
}
