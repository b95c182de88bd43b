/*
 * Shows one product's detail page and tracks which colour, size, delivery city and shipping item
 * the user has picked. It is built from a bundled product model or a SKU, and passes the model to
 * the presenter to load. The presenter then calls back with the product, its related variants and
 * SLA data. Option picks go through showPrice, which swaps in the matching variant, rebuilds the
 * other option list and pushes it to any open add-to-bag dialog. The product view, dialogs, bottom
 * sheets, wishlist and analytics are all driven from the fragment's shared fields.
 */
package com.daltara.nisnass.pdp.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.utils.StringUtils
import app.analytics2.logAddToBagEvent
import app.analytics2.logAddToWishlistEvent
import app.analytics2.logDynamicSlaEvent
import app.analytics2.PdpEvents.logPdpClick
import app.dy.PageKind
import app.deeplink.model.RouteHolder
import com.daltara.android.common.ui.animatedactionbutton.ATDAnimatedActionButton
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.addtobag.AddToBagFragment
import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.share.createShareIntent
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.pdp.ZoomyProvider
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeaderCallback
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.PdpCarouselsCallback
import com.daltara.nisnass.pdp.tag.PdpItemTag
import com.daltara.nisnass.pdp.tag.PdpTextHolder
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel
import com.daltara.nisnass.wishlist.WishlistManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class PdpFragment : BaseMvpFragment<PdpUIView, PdpUIPresenter>(), PdpUIView {

    val pdpFragmentView: PdpFragmentView by bindView(R.id.fragmentPdpCoordinatorLayout)

    @Inject
    lateinit var wishListManager: WishlistManager
    @set:Inject
    var viewConfig: ZoomyProvider? = null
    @set:Inject
    var imageHelper: ImageLoader2? = null
    @set:Inject
    var cartProvider: BagBadgeCounter? = null
    @set:Inject
    var baseUrlProvider: CdnUrlStorage? = null

    /**
     * SKU taken from the arguments or from updateSla; when it is non-empty it is preferred over
     * the model's SKU for the first load.
     */
    private var sku: String? = null
    /**
     * Holds the delivery city name, which is matched against slaRegions names in
     * onMoreDetailsClicked; it stays null until a city is chosen or restored.
     */
    private var selectedCity: String? = null
    /**
     * SLA entry for the current SKU, set by updateDeliveryType or the presenter; its slaText and
     * slaForAnalytics feed the delivery row and the add-to-cart event.
     */
    private var selectedSlaItem: SlaItemUIModel? = null
    /**
     * Zero means no size is chosen; toggleWishList, onShowOptions and the colour branch of
     * showPrice all test for zero.
     */
    private var selectedSizeId: BigInteger = BigInteger.ZERO
    private var selectedColorId: BigInteger = BigInteger.ZERO

    /**
     * Variant lookup keyed by SKU, since option stock and related-model lookups index it with
     * option relatedSkus.
     */
    private var relatedProducts: HashMap<String, PdpUIModel>? = null

    /**
     * Currently shown variant; showPrice, applyPdpUpdate and updateSla replace it, so nothing
     * should keep an old reference to it.
     */
    private var pdpUiModel: PdpUIModel? = null
    /**
     * Stays null until showSlaModel runs; while it is null, showPdpModels requests an SLA check
     * instead of reusing cached data.
     */
    private var slaInfo: SlaUIModel? = null

    /**
     * Opened in onResume and cancelled in onPause, so only one subscription is live while the
     * fragment is resumed.
     */
    private var bagCountChannel: ReceiveChannel<String>? = null

    /**
     * Refreshes the add-to-bag visibility at the start and end of the button animation, only while
     * the presenter still has its view attached.
     */
    private val addToBagButtonListener = object : ATDAnimatedActionButton.LikeListener {
        override fun onAnimationStart(animatedActionButton: ATDAnimatedActionButton) {
            if (presenter.isViewAttached) {
                pdpFragmentView.updateAddToBagVisibility()
            }
        }

        override fun onAnimationEnd(animatedActionButton: ATDAnimatedActionButton) {
            if (presenter.isViewAttached) {
                pdpFragmentView.updateAddToBagVisibility()
            }
        }
    }

    private val wishlistButtonListener = object : ATDAnimatedActionButton.LikeListener {
        override fun onAnimationStart(animatedActionButton: ATDAnimatedActionButton) {
        }

        // The wishlist toggle waits until the button animation has finished.
        override fun onAnimationEnd(animatedActionButton: ATDAnimatedActionButton) {
            toggleWishList()
        }
    }

    private val descriptionHeaderListener = object : DescriptionHeaderCallback {
        override fun onNavigationLinkClicked(action: String, appNavigationLink: String) {
            presenter.openAppNavigation(action, appNavigationLink)
        }

        override fun onMoreDetailsClicked() {
            // With no product loaded, the tap does nothing and no progress is shown.
            val model = getSelectedPdp() ?: return
            showProgress()
            // Looks up the region code whose name equals the chosen city; an unknown or unset city
            // sends an empty code to the SLA check.
            val regionCode = model.slaRegions.firstOrNull { it.name == selectedCity }?.code
            presenter.checkSlaAvailability(model, regionCode ?: "")
        }

        override fun onPriceMatchClicked() {
            showPriceMatch()
            logPdpClick(firebaseEventsManager, "price_match")
        }

        override fun onHeaderExpanded() {
            showAmberRewards()
        }

        override fun onInfoRequested() {
            openProductInfo()
        }

        override fun onAddToBagClicked() {
        }

        override fun onItemClicked(item: TitleAndDescriptionUIModel) {
            // A title such as "Size Fit" is logged as "size_fit"; empty titles are not logged.
            val title: String = item.title
            val length = title.length
            if (length > 0) {
                logPdpClick(firebaseEventsManager, title.replace(" ", "_").toLowerCase())
            }
        }

        override fun onCitySelected(selectedCity: String) {
            selectRegionForCity(selectedCity)
        }

        override fun onTypeSelected(type: String) {
            openAddToBagFromSelection()
            logPdpClick(firebaseEventsManager, type)
        }

        override fun onDeliveryUrlClicked(url: String) {
            openShippingInfo(url)
        }

        override fun onRefundPolicyClicked(url: String) {
            if (url.isNotEmpty()) {
                presenter.openTitledUrl(getString(R.string.refund_policy_title), url)
            }
        }

        override fun onEmirateSelectionRequested(selectedEmirate: String, emirates: List<String>) {
        }

        override fun onOptionSelected(optionId: BigInteger, type: String) {
        }
    }

    private val carouselListener = object : PdpCarouselsCallback {
        // Ignores out-of-range indexes and a missing product. Items already in the wishlist go to
        // toggleWishlistItem; the rest have their wishlist tile fetched.
        override fun onCarouselItemsLoaded(itemViewModels: List<ProductTileModel>, index: Int, callable: ProductDisplayAdapter.ItemsUpdateListener) {
            if (index < 0 || index >= itemViewModels.size) {
                return
            }
            val styleColorId = itemViewModels[index].styleColorId
            val tempSku = itemViewModels[index].sku
            pdpUiModel ?: return
            if (wishListManager.containsItem(styleColorId, tempSku)) {
                presenter.toggleWishlistItem(itemViewModels, index, callable)
            } else {
                presenter.fetchWishlistTile(itemViewModels, index, callable)
            }
        }

        override fun onProductTileClicked(view: View, viewModel: ProductTileModel, weldeVexWidgetId: String) {
            // Tiles without a SKU are ignored. The tag carries the tapped view so the presenter
            // can use it with the related-product lookup.
            if (viewModel.sku.isNotEmpty()) {
                val tagHolder = PdpItemTag(viewModel.sku)
                tagHolder.view = view
                presenter.handleWishlistEvent(tagHolder, relatedProductsLookup, viewModel)
                dyManager.trackRecommendedItemClick(weldeVexWidgetId, viewModel.sku)
            }
        }
    }

    val relatedProductsLookup: HashMap<String, PdpUIModel>?
        get() = relatedProducts

    val pdpViewState: PdpViewState?
        get() = viewState as? PdpViewState

    private val appBarOffsetListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        // The app bar offset and the scroll position both change what updateAddToBagVisibility and
        // bindToolbar compute, so both listeners refresh them the same way.
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            if (presenter.isViewAttached) {
                pdpFragmentView.updateAddToBagVisibility()
                pdpFragmentView.bindToolbar(toolbar)
            }
        }
    }

    private val scrollListener: NestedScrollView.OnScrollChangeListener = object : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (presenter.isViewAttached) {
                pdpFragmentView.updateAddToBagVisibility()
                pdpFragmentView.bindToolbar(toolbar)
            }
        }
    }

    private val viewCallback = object : PdpView {
        override fun onImagesReady(images: List<ImageViewerPagerItemModel>) {
            logPdpClick(firebaseEventsManager, "gallery")
            presenter.showFullscreenImages(images)
        }

        override fun onShowDeliveryInfo() {
            presenter.runCommonActions()
        }

        // hasSelectedSizeAndColor is true while an offered option is still unpicked. In that case
        // the add-to-bag dialog opens; otherwise showContent adds the product to the bag directly.
        override fun onShowOptions() {
            if (hasBagOptions() && hasSelectedSizeAndColor()) {
                triggerAddToBag()
            } else {
                showContent()
            }
        }

        override fun onShowSizeGuide() {
            toggleWishList()
        }

        override fun onPdpLoaded(uiModel: PdpUIModel) {
            // Copies the loaded model and the current city and SLA item into the view state so
            // they can be restored later.
            pdpViewState?.let {
                it.pdpModel = uiModel
                it.slaMessage = selectedCity
                it.slaItem = selectedSlaItem
            }
        }

        override fun onRefresh() {
            openFirstCarouselItem()
        }

        override fun onShowReviews() {
            shareProduct()
        }

        override fun onImageClicked(view: NisnassImageView?) {


            animateImageIn(view)
        }
    }

    /**
     * True when the bag model offers at least one colour or size option; a missing model counts as
     * none.
     */
    private fun hasBagOptions(): Boolean {
        return CollectionUtils.isNotEmpty(pdpUiModel?.addToBagUIModel?.colorOptionsUIModels) || CollectionUtils.isNotEmpty(pdpUiModel?.addToBagUIModel?.sizeOptionsUIModels)
    }

    // True when an available color or size option has not been chosen yet
    private fun hasSelectedSizeAndColor(): Boolean {
        return (CollectionUtils.isNotEmpty(pdpUiModel?.addToBagUIModel?.colorOptionsUIModels) && selectedColorId == BigInteger.ZERO) ||
                (CollectionUtils.isNotEmpty(pdpUiModel?.addToBagUIModel?.sizeOptionsUIModels) && selectedSizeId == BigInteger.ZERO)
    }

    private fun triggerAddToBag() {
        // Does nothing when the product has no add-to-bag model.
        pdpUiModel?.addToBagUIModel?.let {
            val colorOptions = buildOptionsFromBag(it)
            // Marks the option for the shown variant's colour, then builds size options against
            // that colour, so sizes that share no SKU with it show as out of stock.
            val selectedColor = colorOptions.firstOrNull { option ->
                pdpUiModel?.colorID == option.optionId
            }?.also { option -> option.isSelected = true }

            // Colour and size selection is set on the lists built here before they go into the
            // copied add-to-bag model.
            val sizeOptions = buildOptionList(selectedColor, true)
            sizeOptions.firstOrNull { option ->
                selectedSizeId == option.optionId
            }?.isSelected = true

            val addToBagModel = it.copy(
                    colorOptionsUIModels = colorOptions,
                    sizeOptionsUIModels = sizeOptions)
            // The tag given here is the one updateBagDialogOptions and showAddToBagDialogUpdate
            // use to find the open dialog.
            AddToBagFragment.newInstance(addToBagModel)
                    .show(childFragmentManager, "AddToBagDialogFragment")
        }
    }

    private fun updateDeliveryType() {
        val sku = pdpUiModel?.sku
        // Only an SLA item for the shown SKU is used; when none matches, the stored SLA item and
        // the delivery row stay as they were.
        slaInfo?.slaItems?.firstOrNull { item ->
            item.sku == sku
        }?.let { slaItemUIModel ->
            selectedSlaItem = slaItemUIModel
            showDeliveryType(DeliveryTypeUIModel(slaItemUIModel.slaText, pdpUiModel?.slaDeliveryLabel
                    ?: "", selectedCity ?: "", pdpUiModel?.slaRegions?.map { it.name }
                    ?: emptyList(),
                    detailsUrl = pdpUiModel?.slaShippingInfoDetailsUrl ?: ""))
        }
    }

    private fun buildOptionsFromBag(addToBagModel: AddToBagUIModel): List<OptionsUIModel> {
        // Without size options, each colour option's stock comes from the related product of its
        // first related SKU. If the lookup misses, null goes through FlagConverter.toFlag.
        return addToBagModel.colorOptionsUIModels.map { option ->
            if (addToBagModel.sizeOptionsUIModels.isEmpty()) {
                val tempSku = option.relatedSkus.firstOrNull() ?: ""
                val inStock = relatedProducts?.get(tempSku)?.inStock
                option.copy(isInStock = FlagConverter.toFlag(inStock))
            } else {
                option.copy()
            }
        }
    }

    /**
     * Ends the progress state and shows the default error; its action leaves the screen through
     * the activity's back handling.
     */
    override fun hideSlaSpinner() {
        pdpFragmentView.hideProgress()
        showErrorWithAction(getString(R.string.default_error_message)) {
            activity?.onBackPressed()
        }
    }

    /**
     * Returns the image viewer's selected position.
     */
    override fun getCount(): Int {
        return pdpFragmentView.imageViewer.getSelectedItemPosition()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        pdpFragmentView.hideProgress()
    }

    override fun hideRecommendations() {
        pdpFragmentView.showDescription()
    }

    override fun hideCartSpinner() {
        pdpFragmentView.hideBagProgress()
    }

    /**
     * Moves the image viewer to the given position.
     */
    override fun setQuantity(position: Int) {
        pdpFragmentView.imageViewer.setCurrentImage(position)
    }

    override fun createViewState(): PdpViewState {
        return PdpViewState()
    }

    override fun createNavigation(): Navigation<*> {
        // 1 selects the back navigation icon
        return NavigationBuilder.create(R.layout.fragment_pdp)
                .asNavigation()
                .apply { setToolbarId(R.id.fragmentPdpToolbar) }
                .setNavigationType(1)
    }

    override fun getScreenName(): String? = "Product Detail Page"

    override fun showNotification(event: RouteHolder) {
        pdpUiModel?.let {
            val model = PdpTextHolder()
            model.text = it.sku
            presenter.postEvent(model)
        }
    }

    /**
     * Reads the arguments before super.onCreate. The model key wins when both keys are present; a
     * SKU alone leaves pdpUiModel null so onViewCreated loads from the API.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        if (args != null) {
            if (args.containsKey("keyProductPdpUiModel")) {
                pdpUiModel = args.getParcelable("keyProductPdpUiModel")
            } else if (args.containsKey("keyProductSku")) {
                sku = args.getString("keyProductSku")
            }
        }
        super.onCreate(savedInstanceState)
        // The shared-element enter transition stays postponed until something resumes it;
        // animateImageIn schedules PdpStartTransitionRunnable before the image is drawn.
        activity?.let {
            ActivityCompat.postponeEnterTransition(it)
        }
    }

    override fun onDestroyView() {
        // Detaches the app bar listener before the view goes away so offset callbacks stop
        // reaching pdpFragmentView.
        pdpFragmentView.removeOffsetListener(appBarOffsetListener)
        super.onDestroyView()
    }

    override fun onPause() {
        bagCountChannel?.let {
            it.cancel()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pdpFragmentView.refreshCarousels()
        // Subscribes again on each resume. Cancelling in onPause ends the consumeEach loop below,
        // so badge updates only arrive while resumed.
        bagCountChannel = cartProvider?.bagBadgeChannel?.openSubscription()
        launch(Dispatchers.Main) {
            bagCountChannel?.consumeEach {
                pdpFragmentView.setBagCount(it)
            }
        }
    }

    fun showProgress() {
        pdpFragmentView.hideDescription()
    }

    /**
     * Skipped when there is no SKU. Otherwise it asks the presenter to add the SKU, restores the
     * scroll state and logs the SLA event, with empty strings for an unset city or SLA item.
     */
    override fun showContent() {
        if (StringUtils.isNotEmpty(pdpUiModel?.sku)) {
            presenter.addToBag(pdpUiModel?.sku)
            pdpFragmentView.scrollAndRestore(pdpViewState)
            val pdpStyleColor = pdpUiModel?.sku ?: ""
            val selectedRegionName = selectedCity ?: ""
            val selectedShippingType = selectedSlaItem?.slaForAnalytics ?: ""
            firebaseEventsManager.logDynamicSlaEvent("pdpAddToCart", pdpStyleColor, selectedRegionName, selectedShippingType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Callbacks and dependencies are set before setData and bindProduct so the view can use
        // them as soon as it binds.
        pdpFragmentView.callback = viewCallback
        pdpFragmentView.setDependencies(imageHelper, wishListManager, firebaseEventsManager)
        pdpFragmentView.setData(pdpUiModel)
        pdpFragmentView.setCallbacks(descriptionHeaderListener,
                carouselListener,
                viewConfig,
                addToBagButtonListener,
                wishlistButtonListener)

        pdpUiModel?.let {
            pdpFragmentView.bindProduct(it, true)
            // Pre-selects the model's size only when it has a size code, is not sizeless and has a
            // non-zero size id; otherwise selectedSizeId stays zero.
            if (it.sizeCode.isNotEmpty()) {
                if (!it.isSizeless) {
                    if (it.sizeCodeId != BigInteger.ZERO) {
                        selectedSizeId = it.sizeCodeId
                    }
                }
            }
        }

        // Prefers the argument SKU, then the model's SKU, then an empty string.
        val initialPdpSku: String = when {
            !sku.isNullOrEmpty() -> sku ?: ""
            !pdpUiModel?.sku.isNullOrEmpty() -> pdpUiModel?.sku ?: ""
            else -> ""
        }

        // Loads from the API only when no model was bundled; with a model, the presenter gets the
        // model's SKU and false.
        updatePdpBySku(initialPdpSku, pdpUiModel == null)

        pdpFragmentView.setScrollListeners(appBarOffsetListener, scrollListener)
    }

    private fun updatePdpBySku(sku: String, loadFromApi: Boolean) {
        presenter.loadPdp(loadFromApi, sku)
    }

    private fun trackAddToBag(model: PdpUIModel, cartData: CartUiModel) {
        // Tracks the parent SKU when there is one, otherwise the item id.
        val s = if (model.parentSku.isNotEmpty()) model.parentSku else model.itemId
        dyManager.logAddToCart(s, CurrencyStore.getSelectedCurrency(requireActivity()), model.sku, 1, cartData)
    }

    override fun showCart(cartUIModel: CartUiModel) {
        showWarning(getString(R.string.add_to_bag_success))
        pdpFragmentView.hideBagProgress()
        pdpUiModel?.let {
            firebaseEventsManager.logAddToBagEvent(it, 1)
            trackAddToBag(it, cartUIModel)
        }
    }

    override fun showCarousels(carousels: List<ProductDisplayViewModel>) {
        pdpFragmentView.setCarousels(carousels, firebaseEventsManager, wishListManager, presenter.isPlpEnabled)
    }

    override fun setDeliveryAvailable(styleColorId: String, sku: String, isInWishlist: Boolean) {
        // Style-colour wishlists update by style-colour id and SKU; otherwise only the SKU is
        // passed.
        if (wishListManager.enableStyleColors) {
            pdpFragmentView.updateWishListItem(styleColorId, sku, isInWishlist)
        } else {
            pdpFragmentView.updateWishList(sku, isInWishlist)
        }
    }

    override fun showPdpModels(uiModel: PdpUIModel, relatedProductsLookup: HashMap<String, PdpUIModel>) {

        dyManager.logPageView(getScreenName() ?: "", PageKind.Pdp, presenter.buildTrackingArray(uiModel))

        // The lookup, the colour id and the model are all stored before setProduct and the SLA
        // step, because findPdpFor* and updateDeliveryType read them.
        this.relatedProducts = relatedProductsLookup
        selectedColorId = uiModel.colorID
        pdpUiModel = uiModel

        pdpFragmentView.setProduct(uiModel, relatedProductsLookup, presenter.isPlpEnabled)

        // The first product delivery starts an SLA check with progress shown. Later ones reuse the
        // cached SLA info to refresh the delivery row.
        if (slaInfo == null) {
            showProgress()
            pdpUiModel?.let { presenter.checkSlaAvailability(it) }
        } else {
            updateDeliveryType()
        }
    }

    override fun showSlaModel(slaUIModel: SlaUIModel) {
        // Only caches the SLA data; the row is redrawn the next time updateDeliveryType runs.
        slaInfo = slaUIModel
    }

    override fun showDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        // While sizes exist and none is picked in the view, the row asks for a size and drops the
        // details link. Otherwise it shows the stored SLA item's text and the product's details
        // URL.
        if (!pdpFragmentView.isSizeSelected && !pdpUiModel?.addToBagUIModel?.sizeOptionsUIModels.isNullOrEmpty()) {
            pdpFragmentView.setDeliveryType(deliveryTypeUIModel.copy(description = getString(R.string.product_sla_select_size), detailsUrl = ""))
            return
        }
        pdpFragmentView.setDeliveryType(deliveryTypeUIModel.copy(description = selectedSlaItem?.slaText ?: "", detailsUrl = pdpUiModel?.slaShippingInfoDetailsUrl ?: ""))
    }

    override fun showStatus(isInStock: Boolean, stockTriggerText: String) {
        // The stock trigger text is saved on the model so that showPrice can set it again after a
        // variant change.
        pdpFragmentView.setAddToBagButtonEnabled(isInStock)
        pdpUiModel?.stockTriggerText = stockTriggerText
        pdpFragmentView.setStockTriggerText(stockTriggerText)
    }

    override fun showPrice(optionId: BigInteger, type: String) {

        // Only the "sizeCode" and "color" types are handled; any other type changes nothing.
        when (type) {
            "sizeCode" -> {
                // Mutable holder for the picked option; it is given to the supplier and read after
                // the loop. It stays null if no option matches.
                val selectedSize = AtomicReference<OptionsUIModel?>(null)
                pdpUiModel?.addToBagUIModel?.sizeOptionsUIModels?.forEach {
                    if (it.optionId == optionId) {
                        it.isSelected = true
                        // The id is set before applyPdpUpdate runs, so findPdpForSize sees the new
                        // size.
                        selectedSizeId = optionId
                        selectedSize.set(it)
                        applyPdpUpdate(PdpFragmentSizeOptionSupplier(it, this, optionId, selectedSize))
                    } else {
                        it.isSelected = false
                    }
                }

                // The colour list is rebuilt against the new size. If no size matched, each
                // colour's stock comes from its own first related SKU instead.
                updateBagDialogOptions(buildOptionList(selectedSize.get(), false), false)

                pdpUiModel?.let { model ->
                    pdpFragmentView.onReturnedSkuSelected(model.sku, true)
                    pdpFragmentView.setStockTriggerText(pdpUiModel?.stockTriggerText ?: "")
                }

                updateDeliveryType()
                showAddToBagDialogUpdate()
            }

            "color" -> {
                val selectedColorOption = AtomicReference<OptionsUIModel?>(null)
                pdpUiModel?.addToBagUIModel?.colorOptionsUIModels?.forEach {
                    if (it.optionId == optionId) {
                        it.isSelected = true
                        // The id is set before applyPdpUpdate runs, so findPdpForColor matches the
                        // new colour.
                        selectedColorId = optionId
                        selectedColorOption.set(it)
                        applyPdpUpdate(PdpFragmentColorOptionSupplier(it, this, optionId, selectedColorOption))
                    } else {
                        it.isSelected = false
                    }
                }

                // Rebuilding sizes for the new colour can reset selectedSizeId to zero when the
                // picked size shares no SKU with it. The check below therefore reads the updated
                // id.
                updateBagDialogOptions(buildOptionList(selectedColorOption.get(), true), true)

                val model = pdpUiModel
                val related = relatedProducts
                if (model != null && related != null) {
                    pdpFragmentView.setProduct(model, related, presenter.isPlpEnabled)
                    // The second argument is true when the product has no sizes or a size is still
                    // picked.
                    pdpFragmentView.onReturnedSkuSelected(model.sku,
                            model.addToBagUIModel?.sizeOptionsUIModels.isNullOrEmpty() || selectedSizeId != BigInteger.ZERO)
                    pdpFragmentView.setStockTriggerText(pdpUiModel?.stockTriggerText ?: "")
                }

                updateDeliveryType()
                showAddToBagDialogUpdate()
            }
        }
    }

    /**
     * First looks for a variant with the selected colour and the current size whose SKU is in the
     * option's relatedSkus; if none, it drops the size condition. Example: relatedSkus [A, B],
     * current size 5, A in size 3 and B in size 5, both in the colour: B is returned. With no
     * size-5 match, A is returned. Among several matches the pick follows the map's iteration
     * order.
     */
    internal fun findPdpForColor(option: OptionsUIModel): PdpUIModel? {
        val relatedPdp1 = relatedProducts?.filter {
            val pdpUIModel = it.value
            pdpUIModel.colorID == selectedColorId && pdpUIModel.sizeCodeId == pdpUiModel?.sizeCodeId
        }?.values?.firstOrNull {
            option.relatedSkus.contains(it.sku)
        }

        return relatedPdp1 ?: relatedProducts?.filter {
            it.value.colorID == selectedColorId
        }?.values?.firstOrNull {
            option.relatedSkus.contains(it.sku)
        }
    }

    /**
     * Same two-step search as findPdpForColor with the roles swapped: first the selected size with
     * the current colour, then the selected size alone, each limited to the option's relatedSkus.
     */
    internal fun findPdpForSize(option: OptionsUIModel): PdpUIModel? {

        val relatedPdp1 = relatedProducts?.filter {
            val pdpUIModel = it.value
            pdpUIModel.sizeCodeId == selectedSizeId && pdpUIModel.colorID == pdpUiModel?.colorID
        }?.values?.firstOrNull {
            option.relatedSkus.contains(it.sku)
        }

        return relatedPdp1 ?: relatedProducts?.filter {
            it.value.sizeCodeId == selectedSizeId
        }?.values?.firstOrNull {
            option.relatedSkus.contains(it.sku)
        }
    }

    // Swaps in the variant model while keeping the current SLA, carousel and bag data
    private fun applyPdpUpdate(supplierInstruction: () -> PdpUIModel?) {
        // These values are read before the supplier runs, because the new model replaces
        // pdpUiModel and they are written back onto it afterwards.
        val shippingRegions = pdpUiModel?.slaRegions ?: emptyList()
        val selectedSlaDeliveryLabel = pdpUiModel?.slaDeliveryLabel ?: ""
        val selectedProductInfoFields = pdpUiModel?.carousels ?: emptyList()
        val initialAddToBagModel = pdpUiModel?.addToBagUIModel

        val newModel = supplierInstruction()
        // A null result keeps the current model, but the writes below still run on it.
        if (newModel != null) {
            pdpUiModel = newModel.copy(
                    slaDeliveryLabel = pdpUiModel?.slaDeliveryLabel ?: "",
                    slaShippingInfoDetailsUrl = pdpUiModel?.slaShippingInfoDetailsUrl ?: "")
        }

        // The earlier add-to-bag model is kept and mutated in place. Its initial stock flag
        // follows the new variant, and its option matching the new colour is marked selected.
        initialAddToBagModel?.initialItemInStock = FlagConverter.isTrue(pdpUiModel?.inStock)

        initialAddToBagModel?.colorOptionsUIModels?.firstOrNull {
            it.optionId == pdpUiModel?.colorID
        }?.isSelected = true

        pdpUiModel?.slaRegions = shippingRegions
        pdpUiModel?.slaDeliveryLabel = selectedSlaDeliveryLabel
        pdpUiModel?.carousels = selectedProductInfoFields
        pdpUiModel?.addToBagUIModel = initialAddToBagModel
    }

    private fun updateBagDialogOptions(options: List<OptionsUIModel>, isColorOptions: Boolean) {
        // Does nothing when the dialog is not showing. isColorOptions means a colour was picked,
        // so the list holds sizes and goes to setSizeOptions.
        val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragment") as? AddToBagFragment
        if (isColorOptions) {
            fragment?.setSizeOptions(options)
        } else {
            fragment?.setColorOptions(options)
        }
    }

    // With isColorOptions the size options are rebuilt for the selected color, otherwise the color options for the selected size
    private fun buildOptionList(selectedOption: OptionsUIModel?, isColorOptions: Boolean): List<OptionsUIModel> {

        val options: List<OptionsUIModel>? = if (isColorOptions) {
            pdpUiModel?.addToBagUIModel?.sizeOptionsUIModels?.map {
                it.copy()
            }
        } else {
            pdpUiModel?.addToBagUIModel?.colorOptionsUIModels?.map {
                it.copy()
            }
        }

        // Example: a size with relatedSkus {S1, S2} against a colour with {S2, S3} intersects to
        // {S2}, so its stock comes from S2. With no overlap the option is marked out of stock.
        options?.forEach {
            if (selectedOption == null) {
                val tempSku: String? = it.relatedSkus.firstOrNull()
                applyOptionDisplay(tempSku ?: "", it)
            } else {
                val intersect1 = it.relatedSkus.intersect(selectedOption.relatedSkus)
                if (intersect1.isEmpty()) {
                    it.isInStock = false
                    // A picked option that no longer fits is unpicked and its id reset to zero, so
                    // later zero checks treat it as not chosen.
                    if (it.isSelected) {
                        it.isSelected = false
                        if (isColorOptions) {
                            selectedSizeId = BigInteger.ZERO
                        } else {
                            selectedColorId = BigInteger.ZERO
                        }
                    }
                } else {
                    val tempSku: String = intersect1.firstOrNull() ?: ""
                    if (tempSku.isNotEmpty()) {
                        applyOptionDisplay(tempSku, it)
                    }
                }
            }
        }

        return options ?: emptyList()
    }

    private fun applyOptionDisplay(tempSku: String, it: OptionsUIModel) {
        // An SKU missing from the lookup leaves the option's stock as it was.
        relatedProducts?.let { relatedModel ->
            val currentPdp1 = relatedModel[tempSku]
            if (currentPdp1 != null) {
                it.isInStock = currentPdp1.inStock
            }
        }
    }

    private fun showAddToBagDialogUpdate() {
        // Updates the dialog button from the current variant's stock only when the dialog is
        // showing.
        val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragment") as? AddToBagFragment
        fragment?.updateAddToBagButton(FlagConverter.isTrue(pdpUiModel?.inStock))
    }

    override fun showSelectedSlaItem(selectedSlaItemUIModel: SlaItemUIModel) {
        this.selectedSlaItem = selectedSlaItemUIModel
    }

    override fun showDeliveryMessage(selectedDeliveryCity: String) {
        this.selectedCity = selectedDeliveryCity
    }

    /**
     * Replaces the model, SKU, city and SLA item together. The view state is restored only when
     * restoreView is true; null counts as false.
     */
    override fun updateSla(model: PdpUIModel?, sku: String?, restoreView: Boolean?, city: String?, slaItem: SlaItemUIModel?) {
        pdpUiModel = model
        this.sku = sku
        selectedCity = city
        selectedSlaItem = slaItem
        if (FlagConverter.isTrue(restoreView)) {
            pdpFragmentView.restoreState(pdpViewState)
        }
    }

    fun getSelectedPdp(): PdpUIModel? {
        return pdpUiModel
    }

    // Toggles the current product in the wishlist
    fun toggleWishList() {
        val model = pdpUiModel
        if (model != null) {
            // With no size picked, the check uses style-colour and SKU, and the style-colour
            // request gets an empty SKU. With a size picked, the check uses the SKU alone, and
            // adding also logs a wishlist event. The click is logged even when no product is
            // loaded.
            if (selectedSizeId == BigInteger.ZERO) {
                if (wishListManager.containsItem(model.styleColorId, model.sku)) {
                    presenter.fetchStyleColorPdp(model.styleColorId, "")
                } else {
                    presenter.fetchPdpBySku(model.styleColorId, model.sku)
                }
            } else {
                if (wishListManager.containsSku(model.sku)) {
                    presenter.fetchStyleColorPdp(model.styleColorId, model.sku)
                } else {
                    presenter.fetchPdpByStyle(model.styleColorId, model.sku)
                    firebaseEventsManager.logAddToWishlistEvent(model.motherReference, model.sku)
                }
            }
        }
        logPdpClick(firebaseEventsManager, "wishlist")
    }

    fun openFirstCarouselItem() {
        pdpUiModel?.videoUrls?.firstOrNull()?.let {
            presenter.openVideo(it)
        }
    }

    fun shareProduct() {
        val context = context
        val model = pdpUiModel
        if (context != null && model != null) {
            // Both share texts are the share message, a blank line and then a deep link; the
            // second uses the Facebook deep link.
            val text = getString(R.string.fragment_pdp_share) + "\n\n"
            startActivity(createShareIntent(context,
                    getString(R.string.fragment_pdp_share_title), text + model.deepLink, text + model.deepLinkFacebook))
        }
        logPdpClick(firebaseEventsManager, "share")
    }

    fun showAmberRewards() {
        // The content URL is the CDN base URL plus a path; nothing opens while the URL provider is
        // not injected.
        baseUrlProvider?.let {
            RemoteContentBottomSheet.newInstance(getString(R.string.pdp_amber_rewards), it.baseUrl + getString(R.string.amber_about_url))
                    .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
        }
    }

    fun openProductInfo() {
        pdpUiModel?.let {
            presenter.openDesignerCategory(it.designerCategoryUrl)
        }
    }

    fun openShippingInfo(url: String) {
        baseUrlProvider?.let {
            RemoteContentBottomSheet.newInstance(getString(R.string.product_sla_shipping_info_title), it.baseUrl + url)
                    .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
        }
    }

    fun showPriceMatch() {
        pdpUiModel?.let {
            // Opens the price-match page from the model with an empty title; nothing happens when
            // no product is loaded.
            RemoteContentBottomSheet.newInstance("", it.priceMatchUrl)
                    .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
        }
    }

    fun openAddToBagFromSelection() {
        pdpFragmentView.animateAddToBag(false)
        triggerAddToBag()
    }

    private fun animateImageIn(view: NisnassImageView?) {
        // A null view is ignored. Otherwise the runnable runs once, just before the image is next
        // drawn.
        if (view != null) {
            OneShotPreDrawListener.add(view, PdpStartTransitionRunnable(view, this))
        }
    }

    private fun selectRegionForCity(city: String) {
        val shippingRegions = pdpUiModel?.slaRegions ?: emptyList()
        // An empty region list, or a city not in it, leaves the selection and SLA data untouched.
        if (shippingRegions.isEmpty()) {
            return
        }

        val selectedRegion = shippingRegions.firstOrNull { region ->
            region.name == city
        }

        // applySelectedCity briefly stores the region code and starts the SLA check. The
        // assignment after it puts the city name back, since other code matches selectedCity
        // against region names.
        selectedRegion?.code?.let { cityKey ->
            applySelectedCity(cityKey)
            selectedCity = city
        }
    }

    /**
     * Starts the SLA check only when a product is loaded, showing progress first; the city value
     * is stored even when none is.
     */
    private fun applySelectedCity(city: String) {
        selectedCity = city
        pdpUiModel?.let { model ->
            showProgress()
            presenter.checkSlaAvailability(model, city)

        }
    }

    companion object {

        @JvmStatic
        fun createWithSku(sku: String?): PdpFragment {
            val args = Bundle()
            args.putString("keyProductSku", sku)
            val fragment = PdpFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun createWithModel(model: PdpUIModel?): PdpFragment {
            val args = Bundle()
            args.putParcelable("keyProductPdpUiModel", model)
            val fragment = PdpFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
