/*
 * Shows a product detail page: it takes either a parcelled product model or a sku from its
 * arguments, asks the presenter to load the page, and draws what comes back into a header image,
 * an image viewer, a description header, badges and recommendation carousels. The current model
 * lives in pdpModel, while colorOptionId and sizeOptionId hold the picked options, with ZERO
 * meaning none. relatedProductsLookup maps each sibling sku to its model, so picking a color or
 * size swaps pdpModel to that variant and carries over page-wide fields such as SLA regions,
 * carousels and the add-to-bag model. User taps go through pdpEventHandler to actions such as the
 * add-to-bag dialog, wishlist toggling, sharing and video. Presenter callbacks such as
 * showPdpModels, showPrice, showSlaModel and showCart feed results back. Scroll and app-bar
 * listeners keep the toolbar and the add-to-bag bar in step with the scroll position, and a
 * bag-count channel is read only between onResume and onPause.
 */
package com.daltara.nisnass.pdp.ui

import android.animation.Animator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import com.daltara.android.common.ui.typography.animation.AnimatorEndListener
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.checkVisibleOnScreen
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.invisible
import com.daltara.android.common.ui.typography.visibility.setEndMargin
import com.daltara.android.common.ui.typography.visibility.setStartMargin
import com.daltara.android.common.ui.typography.visibility.visible
import com.daltara.android.common.ui.typography.visibility.visibleOrGone
import com.daltara.nisnass.R
import com.daltara.nisnass.addtobag.AddToBagFragment2
import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.helper.imagehelper.GlideApp
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.helper.imagehelper.RequestListenerBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.share.createShareIntent
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.pdp.ZoomyProvider
import com.daltara.nisnass.pdp.imageutil.Size2
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeaderNewDesign
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.PdpCarousels
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.PdpCarouselsCallback
import com.daltara.nisnass.pdp.tag.PdpItemTag
import com.daltara.nisnass.pdp.tag.PdpTextHolder

import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerClickListener
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerNewDesign
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.wishlist.WishlistManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.adjust.AdjustSdk
import app.analytics2.logAddToBagEvent
import app.analytics2.logPdpClickEvent
import app.analytics2.logEcommercePdpEvent
import app.analytics2.logDynamicSlaEvent
import app.analytics2.logAddToWishlistEvent
import app.dy.PageKind
import app.deeplink.model.RouteHolder
import com.daltara.android.common.utils.hasText
import com.daltara.android.common.utils.isNotNullOrEmpty
import com.daltara.android.common.extensions.orFalse
import com.daltara.android.common.extensions.orTrue
import lib.android.common.ui.view.utils.screenWidth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves as the MVP view for PdpUIPresenter. Arguments are read in onCreate, views are wired and
 * the first load starts in onViewCreated, and the app-bar listener is removed in onDestroyView.
 */
class PdpFragmentNew :
    BaseMvpFragment<PdpUIView, PdpUIPresenter>(),
    PdpUIView {

    /**
     * Must be assigned before onResume, which opens a subscription on its bag badge channel.
     */
    lateinit var bagBadgeCounter: BagBadgeCounter

    lateinit var urlStorage: CdnUrlStorage

    /**
     * Read by the carousel callback, by the wishlist toggling and when a model is shown, so it
     * must be set before the view is created.
     */
    lateinit var wishListManager: WishlistManager

    /**
     * Handed to the image viewer in setUpViews.
     */
    lateinit var zoomyProvider: ZoomyProvider

    lateinit var imageDownloadHelper: ImageLoader2

    /**
     * True once a size has been chosen. applyVariant sets it from its flag, and an initial model
     * with a size code that is not sizeless also sets it. It decides the stock trigger text,
     * whether the delivery line asks for a size, and whether wishlist membership is checked by sku
     * or by style.
     */
    private var sizeSelected: Boolean = false
    /**
     * Set from the "keyProductSku" argument. When non-empty, it is the sku passed to loadPdp, and
     * it stops the first render from centering a single image.
     */
    private var productSku: String? = null
    /**
     * After selectRegion this holds the region name, not its code. It is sent with the add-to-cart
     * analytics event and saved in the view state.
     */
    internal var selectedDeliveryCity: String? = null
    internal var selectedSlaItem: SlaItemUIModel? = null
    /**
     * Variants keyed by sku, supplied by showPdpModels. Until then it is null, so every variant
     * lookup and stock update finds nothing.
     */
    internal var relatedProductsLookup: HashMap<String, PdpUIModel>? = null
    internal var pdpModel: PdpUIModel? = null
    private var slaUIModel: SlaUIModel? = null
    /**
     * Open only between onResume and onPause, and consumed on the main thread.
     */
    internal var bagCountChannel: ReceiveChannel<String>? = null
    /**
     * Starts at 0, so hiding the bar before showBagFab has run animates it to no offset.
     * showBagFab sets it to the bar's height, which slides the bar down by its full height.
     */
    private var addToBagTranslationY: Float = 0f

    internal val descriptionHeader: DescriptionHeaderNewDesign by bindView(R.id.fragmentPdpDescriptionHeader)

    internal val space: Space by bindView(R.id.fragmentPdpSpace)

    private val pdpCarousels: PdpCarousels by bindView(R.id.fragmentPdpCarousels)

    private val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.fragmentPdpCollapsingToolbar)

    internal val addToBagLayout: LinearLayout by bindView(R.id.fragmentPdpButtonAddToBagLinearLayout)

    private val buttonCardViewAddToBag: NisnassButton by bindView(R.id.fragmentPdpCardViewButtonAddToBag)

    private val buttonDescriptionAddToBag: NisnassButton by bindView(R.id.fragmentPdpButtonAddToBag)

    /**
     * The in-page add-to-bag button. Whether it is on screen decides if the separate
     * addToBagLayout bar and the space are shown.
     */
    private val addToBagButtonFrameLayout: FrameLayout by bindView(R.id.fragmentPdpButtonAddToBagFrameLayout)

    private val addToWishListFAB: FloatingActionButton by bindView(R.id.fragmentPdpImageViewToolbarWishList)

    private val textViewBagCount: NisnassTextView by bindView(R.id.fragmentPdpTextViewBagCount)

    private val floatingActionButtonPlay: FloatingActionButton by bindView(R.id.fragmentPdpFloatingActionButtonPlay)

    internal val layoutFABBag: ConstraintLayout by bindView(R.id.fragmentPdpConstraintLayoutFABBag)

    internal val progressBarFabBag: ProgressBar by bindView(R.id.fragmentPdpProgressBarFabBag)

    internal val badgeListView: BadgeListView by bindView(R.id.fragmentPdpBadgeListView)

    internal val nestedScrollView: NestedScrollView by bindView(R.id.fragmentPdpScrollView)

    internal val appBarLayout: AppBarLayout by bindView(R.id.fragmentPdpAppbar)

    internal val imageViewer: ImageViewerNewDesign by bindView(R.id.fragmentPdpImageViewer)

    private val imageViewThumbnail: NisnassImageView by bindView(R.id.fragmentPdpToolbarImageViewThumbnail)

    internal val imageViewHeader: NisnassImageView by bindView(R.id.fragmentPdpImageViewHeader)

    internal val imageViewShare: NisnassImageView by bindView(R.id.fragmentPdpImageViewShare)

    internal val imageViewAddToWishList: NisnassImageView by bindView(R.id.fragmentPdpImageViewWishList)

    private val floatingActionButtonBag: FloatingActionButton by bindView(R.id.fragmentPdpFABBag)

    /**
     * ZERO means no size has been picked. isOptionSelectionMissing, toggleWishList, buildOptions
     * and applyVariant all test or reset it.
     */
    private var sizeOptionId: BigInteger = BigInteger.ZERO
    private var colorOptionId: BigInteger = BigInteger.ZERO

    /**
     * 30% of the screen width, used as the header's start margin and subtracted from the width
     * when sizing images. For a 1080 px screen this gives 324.
     */
    internal val headerImageHeight: Int by lazy { (screenWidth() * 0.3f).toInt() }
    /**
     * A dimension in pixels that setUpViews adds to the header's start margin and
     * adjustImageViewerHeight subtracts from the usable width.
     */
    internal val headerImageHeightF: Float by lazy { resources.getDimension(R.dimen.component_margin_small) }

    /**
     * Any running nested scroll or fling is stopped before jumping to the top, so the jump is not
     * overridden by leftover momentum. The app bar is also expanded, so the whole header comes
     * back. updateToolbar installs this listener only while the compact title is showing.
     */
    private val scrollToTopListener = View.OnClickListener {
        nestedScrollView.stopNestedScroll()
        nestedScrollView.fling(0)
        nestedScrollView.scrollTo(0, 0)
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Passed through to descriptionHeader.bind each time the header is bound.
     */
    private val maxSizeLength: Int by lazy { resources.getInteger(R.integer.pdp_size_max_length) }

    private val descriptionHeaderListener = PdpDescriptionHeaderListener(this)

    /**
     * Handles wishlist lookups and clicks coming from the recommendation carousels.
     */
    private val carouselCallback = object : PdpCarouselsCallback {
        override fun onCarouselItemsLoaded(
            itemViewModels: List<ProductTileModel>,
            position: Int,
            callable: ProductDisplayAdapter.ItemsUpdateListener
        ) {
            // The position comes from the carousel adapter, so it is bounds-checked before
            // indexing the list.
            if (position >= 0 && position < itemViewModels.size) {
                val itemStyleColorId = itemViewModels[position].styleColorId
                val itemSku = itemViewModels[position].sku
                // Nothing is requested until a page model exists. A tile already in the wishlist
                // goes to toggleWishlistItem, and any other tile goes to fetchWishlistTile.
                if (pdpModel != null) {
                    if (wishListManager.containsItem(itemStyleColorId, itemSku)) {
                        presenter.toggleWishlistItem(itemViewModels, position, callable)
                    } else {
                        presenter.fetchWishlistTile(itemViewModels, position, callable)
                    }
                }
            }
        }

        override fun onProductTileClicked(
            view: View,
            viewModel: ProductTileModel,
            weldeVexWidgetId: String
        ) {
            // Tiles without a sku are ignored. Otherwise the tapped view and sku are wrapped in a
            // PdpItemTag for the presenter, and the click is reported with the carousel's widget
            // id.
            if (viewModel.sku.isNotEmpty()) {
                val itemTag = PdpItemTag(viewModel.sku)
                itemTag.setView(view)
                presenter.handleWishlistEvent(itemTag, relatedProductsLookup, viewModel)
                dyManager.trackRecommendedItemClick(weldeVexWidgetId, viewModel.sku)
            }
        }
    }

    /**
     * Runs on every app-bar offset change. It rechecks whether the in-page add-to-bag button is on
     * screen and recomputes the toolbar title and thumbnail.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
        updateBagVisibility()
        updateToolbar(toolbar)
    }

    /**
     * Does the same recomputation as the app-bar listener, but for scrolling inside the page body.
     */
    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        updateBagVisibility()
        updateToolbar(toolbar)
    }

    /**
     * Central place for UI events, where the method names do not match their actions. onRefresh
     * plays the first video, onShowSizeGuide toggles the wishlist, onShowDeliveryInfo runs the
     * presenter's common actions, onShowReviews shares, and onImageClicked registers the
     * shared-element listener.
     */
    internal val pdpEventHandler = object : PdpView {
        override fun onRefresh() {
            playVideo()
        }

        override fun onShowOptions() {
            // The option dialog opens only when the product has color or size options and one of
            // them is still unpicked. Otherwise the item goes straight to the bag through
            // showContent.
            if (hasSelectableOptions() && isOptionSelectionMissing()) {
                showAddToBagDialog()
            } else {
                showContent()
            }
        }

        override fun onShowSizeGuide() {
            toggleWishList()
        }

        override fun onShowDeliveryInfo() {
            presenter.runCommonActions()
        }

        override fun onShowReviews() {
            shareProduct()
        }

        override fun onImageClicked(view: NisnassImageView?) {
            registerSharedElementTransition()
        }

        // Logs a gallery click, then asks the presenter to open the given images full screen.
        override fun onImagesReady(images: List<ImageViewerPagerItemModel>) {
            firebaseEventsManager.logPdpClickEvent("gallery")
            presenter.showFullscreenImages(images)
        }

        // Copies the loaded model and the current delivery selection into the view state so they
        // can be restored later. Nothing is stored when the current view state is not a
        // PdpViewState.
        override fun onPdpLoaded(uiModel: PdpUIModel) {
            val state = pdpViewState
            if (state != null) {
                state.pdpModel = uiModel
                state.slaMessage = selectedDeliveryCity
                state.slaItem = selectedSlaItem
            }
        }
    }

    /**
     * Null when the base class holds no state or holds a state of another type.
     */
    internal val pdpViewState: PdpViewState?
        get() = currentViewState as? PdpViewState

    // true when the product offers any color or size option
    internal fun hasSelectableOptions(): Boolean =
        pdpModel?.addToBagUIModel?.colorOptionsUIModels.isNotNullOrEmpty() ||
            pdpModel?.addToBagUIModel?.sizeOptionsUIModels.isNotNullOrEmpty()

    // true when an offered color or size option has not been picked yet
    internal fun isOptionSelectionMissing(): Boolean =
        (pdpModel?.addToBagUIModel?.colorOptionsUIModels.isNotNullOrEmpty() && colorOptionId == BigInteger.ZERO) ||
            (pdpModel?.addToBagUIModel?.sizeOptionsUIModels.isNotNullOrEmpty() && sizeOptionId == BigInteger.ZERO)

    /**
     * Called from onViewCreated before any model is drawn. The FAB and the image button share one
     * wishlist handler. The header's start margin is the sum of the two header values, for example
     * 324 plus the small margin.
     */
    private fun setUpViews() {
        setUpClickListeners()
        descriptionHeader.callback = descriptionHeaderListener
        pdpCarousels.callback = carouselCallback
        imageViewer.setZoomyProvider(zoomyProvider)
        collapsingToolbarLayout.title = ""
        collapsingToolbarLayout.setExpandedTitleColor(resources.getColor(R.color.colorPrimary))
        addToWishListFAB.setOnClickListener { onWishListButtonClicked() }
        imageViewAddToWishList.setOnClickListener { onWishListButtonClicked() }
        addToWishListFAB.addTransformationCallback(PdpFabTransformationCallback(this))
        imageViewHeader.setStartMargin(headerImageHeight + headerImageHeightF.toInt())
    }

    /**
     * Does nothing for products without siblings. The bar is animated back to its current offset
     * with no end listener before the option flow starts.
     */
    internal fun onAddToBagButtonClicked() {
        if (pdpModel?.siblings.isNotNullOrEmpty()) {
            animateAddToBagLayout(false)
            pdpEventHandler.onShowOptions()
        }
    }

    /**
     * Ignored until a model with a sku is present.
     */
    internal fun onWishListButtonClicked() {
        if (pdpModel?.sku != null) {
            pdpEventHandler.onShowSizeGuide()
        }
    }

    internal fun onBagButtonClicked() {
        pdpEventHandler.onShowDeliveryInfo()
    }

    internal fun onPlayButtonClicked() {
        pdpEventHandler.onRefresh()
    }

    internal fun onShareButtonClicked() {
        pdpEventHandler.onShowReviews()
    }

    /**
     * Only the first video URL is opened, and nothing happens when there is none.
     */
    internal fun playVideo() {
        pdpModel?.videoUrls?.firstOrNull()?.let {
            presenter.openVideo(it)
        }
    }

    /**
     * Finds the SLA item whose sku matches the current model. It returns without changes when none
     * matches or when showSlaModel has not yet supplied an SLA model. The match is stored in
     * selectedSlaItem. showDeliveryType then replaces the description and details URL passed here.
     */
    private fun updateDeliveryType() {
        val sku = pdpModel?.sku
        val slaItem = slaUIModel?.slaItems?.firstOrNull { it.sku == sku } ?: return
        selectedSlaItem = slaItem
        val regionNames = pdpModel?.slaRegions?.map { it.name } ?: emptyList()
        val city = selectedDeliveryCity ?: ""
        val shippingInfo = slaItem.slaText
        val countryName = pdpModel?.slaDeliveryLabel ?: ""
        val cityName = pdpModel?.slaShippingInfoDetailsUrl ?: ""
        showDeliveryType(
            DeliveryTypeUIModel(
                shippingInfo,
                countryName,
                city,
                regionNames,
                detailsUrl = cityName
            )
        )
    }

    /**
     * Waits for the activity window's shared-element enter transition to end, then fills the image
     * viewer with the current model's images. The other transition callbacks do nothing.
     */
    internal fun registerSharedElementTransition() {
        activity?.let { activity ->
            activity.window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    pdpModel?.let { showImagesInViewer(it.images) }
                }

                override fun onTransitionCancel(transition: Transition) = Unit

                override fun onTransitionPause(transition: Transition) = Unit

                override fun onTransitionResume(transition: Transition) = Unit

                override fun onTransitionStart(transition: Transition) = Unit
            })
        }
    }

    /**
     * Always records the city. The loading state and the presenter's SLA check run only when a
     * model exists.
     */
    private fun selectDeliveryCity(city: String) {
        selectedDeliveryCity = city
        pdpModel?.let {
            showDeliveryTypeLoading()
            presenter.checkSlaAvailability(it, city)
        }
    }

    private fun setUpClickListeners() {
        buttonDescriptionAddToBag.setOnClickListener { onAddToBagButtonClicked() }
        buttonCardViewAddToBag.setOnClickListener { onAddToBagButtonClicked() }
        floatingActionButtonBag.setOnClickListener { onBagButtonClicked() }
        imageViewShare.setOnClickListener { onShareButtonClicked() }
        floatingActionButtonPlay.setOnClickListener { onPlayButtonClicked() }
    }

    /**
     * The share text is a fixed prefix, two blank lines, and then the deep link. A second variant
     * uses the Facebook deep link. The share click is logged even when the context or the model is
     * missing and no share sheet opens.
     */
    internal fun shareProduct() {
        val context = context
        val model = pdpModel
        if (context != null && model != null) {
            val shareMessage = getString(R.string.fragment_pdp_share) + "\n\n"
            startActivity(
                createShareIntent(
                    context,
                    getString(R.string.fragment_pdp_share_title),
                    shareMessage + model.deepLink,
                    shareMessage + model.deepLinkFacebook
                )
            )
        }
        firebaseEventsManager.logPdpClickEvent("share")
    }

    /**
     * The count view is brought to the front so the bag button does not cover it.
     */
    internal fun setBagCountText(bagCount: String) {
        textViewBagCount.text = bagCount
        textViewBagCount.bringToFront()
    }

    // show the space and the add to bag bar only while the add to bag button is on screen
    internal fun updateBagVisibility() {
        addToBagButtonFrameLayout.checkVisibleOnScreen { isVisible ->
            space.visibleOrGone(isVisible)
            addToBagLayout.visibleOrGone(isVisible)
        }
    }

    /**
     * With the default empty name, this only swaps the header image for the image viewer. A
     * non-empty name also registers the shared-element end listener through onImageClicked.
     */
    private fun setHeaderTransitionName(transitionName: String = "") {
        imageViewHeader.transitionName = transitionName
        imageViewHeader.invisible()
        imageViewer.visible()
        if (transitionName.isNotEmpty()) {
            pdpEventHandler.onImageClicked(null)
        }
    }

    /**
     * The dialog is tagged so that updateDialogStock and updateDialogSizes can find it later.
     * Nothing opens when the model has no add-to-bag data.
     */
    internal fun showAddToBagDialog() {
        val addToBagUIModel = buildSelectedAddToBagModel()
        if (addToBagUIModel != null) {
            AddToBagFragment2.newInstance(addToBagUIModel)
                .show(childFragmentManager, "AddToBagDialogFragmentNewDesign")
        }
    }

    /**
     * Keeps the stock trigger text on the model and shows it. The header also receives
     * sizeSelected when the text is shown.
     */
    private fun updateStockTrigger(text: String) {
        pdpModel?.stockTriggerText = text
        descriptionHeader.setStockTriggerText(text, sizeSelected)
    }

    internal fun openBrandPage() {
        pdpModel?.let {
            presenter.openDesignerCategory(it.designerCategoryUrl)
        }
    }

    private fun hideAddToBagProgress() {
        progressBarFabBag.gone()
    }

    /**
     * Called on resume. An empty wishlist refreshes every carousel, and otherwise only the
     * carousels are refreshed for each wishlisted sku.
     */
    private fun refreshWishList() {
        val manager = wishListManager
        if (manager.getWishlistItems().isEmpty()) {
            pdpCarousels.refreshAll()
        } else {
            for (item in manager.getWishlistItems()) {
                pdpCarousels.refreshCarousels(item.sku)
            }
        }
    }

    /**
     * Chooses the presenter call by whether a size is picked and whether the item is already
     * wishlisted. Add events are logged only on the not-yet-listed branches.
     */
    internal fun toggleWishList() {
        val model = pdpModel
        if (model != null) {
            var isAdded = false
            if (sizeOptionId == BigInteger.ZERO) {
                // no size picked yet, so the whole style is toggled
                if (wishListManager.containsItem(model.styleColorId, model.sku)) {
                    presenter.fetchStyleColorPdp(model.styleColorId, "")
                } else {
                    presenter.fetchPdpBySku(model.styleColorId, model.sku)
                    firebaseEventsManager.logAddToWishlistEvent(model.motherReference, model.sku)
                    isAdded = true
                }
            } else {
                // With a size picked, membership is checked by sku alone.
                if (wishListManager.containsSku(model.sku)) {
                    presenter.fetchStyleColorPdp(model.styleColorId, model.sku)
                } else {
                    presenter.fetchPdpByStyle(model.styleColorId, model.sku)
                    firebaseEventsManager.logAddToWishlistEvent(model.motherReference, model.sku)
                    isAdded = true
                }
            }
            // The icon is set at once from this local decision and does not wait for the
            // presenter.
            updateWishListIcon(isAdded)
        }
        // Logged on every call, even when no model is loaded.
        firebaseEventsManager.logPdpClickEvent("wishlist")
    }

    private fun hideFabBagProgress() {
        progressBarFabBag.gone()
    }

    /**
     * When the slide-down animation ends, the bar is hidden and the floating bag button appears
     * with its progress spinner.
     */
    private fun createBagAnimationListener(): Animator.AnimatorListener {
        return AnimatorEndListener({
            addToBagLayout.gone()
            layoutFABBag.visible()
            progressBarFabBag.visible()
        })
    }

    /**
     * Returns copies of the options, so the model's own option objects keep their flags. Only the
     * color whose id equals pdpModel.colorID is selected. The sizes are rebuilt relative to that
     * color, and only the size matching sizeOptionId is selected. For example, with colors A and B
     * and colorID B, only B is marked.
     */
    private fun buildSelectedAddToBagModel(): AddToBagUIModel? {
        val addToBagUIModel = pdpModel?.addToBagUIModel ?: return null
        val colorOptions = buildColorOptions(addToBagUIModel)
        colorOptions.forEach { it.isSelected = false }
        val selectedColor = colorOptions.firstOrNull { pdpModel?.colorID == it.optionId }
        selectedColor?.isSelected = true
        val sizeOptions = buildOptions(selectedColor, true)
        sizeOptions.forEach { it.isSelected = false }
        sizeOptions.firstOrNull { sizeOptionId == it.optionId }?.isSelected = true
        return addToBagUIModel.copy(colorOptionsUIModels = colorOptions, sizeOptionsUIModels = sizeOptions)

    }

    /**
     * Does nothing unless the add-to-bag dialog is currently showing. When the model is missing,
     * the dialog's button is disabled.
     */
    private fun updateDialogStock() {
        val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragmentNewDesign") as? AddToBagFragment2
        fragment?.updateButtonEnabled(pdpModel?.inStock.orFalse())
    }

    /**
     * Hides the progress spinner and shows the default error. The error's action presses back on
     * the activity.
     */
    override fun hideSlaSpinner() {
        hideFabBagProgress()
        showErrorWithAction(getString(R.string.default_error_message)) {
            activity?.onBackPressed()
        }
    }

    /**
     * Returns the image viewer's selected position.
     */
    override fun getCount(): Int = imageViewer.getSelectedItemPosition()

    /**
     * Builds navigation from the page layout with its toolbar id.
     */
    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_pdp_new).asNavigation()
        builder.setToolbarId(R.id.fragmentPdpToolbar)
        // 1 selects the back navigation icon
        return builder.setNavigationType(1)
    }

    /**
     * Opens remote content at the CDN base URL plus the rewards path from resources.
     */
    fun showAmberRewards() {
        RemoteContentBottomSheet.newInstance(
            getString(R.string.pdp_amber_rewards),
            urlStorage.baseUrl + getString(R.string.amber_about_url)
        ).show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
    }

    fun showDeliveryTypeLoading() {
        descriptionHeader.refreshDeliveryType()
    }

    /**
     * Uses the model's price match URL as it is, with no base URL and an empty title.
     */
    fun showProductContent() {
        pdpModel?.let {
            RemoteContentBottomSheet.newInstance("", it.priceMatchUrl)
                .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
        }
    }

    fun openAddToBag() {
        animateAddToBagLayout(false)
        showAddToBagDialog()
    }

    /**
     * Clears the delivery type shown in the description header.
     */
    override fun hideRecommendations() {
        descriptionHeader.clearDeliveryType()
    }

    override fun hideCartSpinner() {

        hideFabBagProgress()
    }

    /**
     * The arguments are read before super.onCreate. A parcelled model wins over a sku, so
     * productSku stays null when the model key is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            if (it.containsKey("keyProductPdpUiModel")) {
                pdpModel = it.getParcelable("keyProductPdpUiModel")
            } else if (it.containsKey("keyProductSku")) {
                productSku = it.getString("keyProductSku")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }

    /**
     * Cancelling the subscription ends the consumeEach loop started in onResume. An already closed
     * channel is left alone.
     */
    override fun onPause() {
        bagCountChannel?.takeUnless { it.isClosedForReceive }?.cancel()
        super.onPause()
    }

    /**
     * A fresh subscription is opened on every resume and read on the main dispatcher in the
     * fragment's coroutine scope. The wishlist is refreshed first so carousel hearts match the
     * current list.
     */
    override fun onResume() {
        super.onResume()
        refreshWishList()
        bagCountChannel = bagBadgeCounter.bagBadgeChannel.openSubscription()
        launch(Dispatchers.Main) {
            bagCountChannel?.consumeEach { bagCount ->
                setBagCountText(bagCount)
            }
        }
    }

    /**
     * A model passed in is drawn at once in its initial form, with no progress bar. Its size id is
     * preselected only when the size code is non-empty, the model is not sizeless and the id is
     * non-zero. The page is always loaded again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        val model = pdpModel
        val showProgressBar: Boolean
        if (model != null) {
            showPdpModel(model, true)
            if (model.sizeCode.isNotEmpty() && !model.isSizeless && model.sizeCodeId != BigInteger.ZERO) {
                sizeOptionId = model.sizeCodeId
            }
            showProgressBar = false
        } else {
            showProgressBar = true
        }
        // Prefers productSku and falls back to the model's sku, then to an empty string. For
        // example, a null productSku and a model sku "X" load "X".
        val pdpSku = if (productSku.isNullOrEmpty()) pdpModel?.sku ?: "" else productSku ?: ""
        loadPdp(pdpSku, showProgressBar)
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    /**
     * Requires a sku with text. It adds the item to the bag, scrolls down and swaps in the bag
     * FAB, then logs the add with the selected city and the SLA text meant for analytics.
     */
    override fun showContent() {
        if (pdpModel?.sku.hasText()) {
            presenter.addToBag(pdpModel?.sku)
            scrollToAddToBag(pdpViewState)
            firebaseEventsManager.logDynamicSlaEvent(
                "pdpAddToCart",
                pdpModel?.sku ?: "",
                selectedDeliveryCity ?: "",
                selectedSlaItem?.slaForAnalytics ?: ""
            )
        }
    }

    /**
     * Returns when the model has no regions. The region's code is sent to the SLA check, and then
     * selectedDeliveryCity is overwritten with the region's name for display and analytics.
     */
    internal fun selectRegion(regionName: String) {
        val regions = pdpModel?.slaRegions?.takeIf { it.isNotNullOrEmpty() } ?: return
        regions.firstOrNull { it.name == regionName }?.let {
            selectDeliveryCity(it.code)
            selectedDeliveryCity = regionName
        }
    }

    /**
     * Logs an ecommerce product view and sends a view-product event with the style-color id
     * through AdjustSdk.
     */
    private fun trackProductView(model: PdpUIModel) {
        firebaseEventsManager.logEcommercePdpEvent(model)
        AdjustSdk.trackEvent(

            resources.getString(R.string.criteo_token_view_product),
            model.styleColorId
        )
    }

    // a single image is centered by giving it equal margins on both sides
    private fun centerSingleImage(model: PdpUIModel) {
        // For example, with headerImageHeight 324, each side gets 162. This replaces the start
        // margin set in setUpViews.
        if (model.images.size == 1) {
            val margin = headerImageHeight / 2
            imageViewHeader.setEndMargin(margin)
            imageViewHeader.setStartMargin(margin)
        }
    }

    /**
     * The header takes the first image's alt text as its transition name. Both the success and the
     * failure callbacks register the shared-element end listener, so the viewer gets filled either
     * way. Returning false lets the image loader go on with its normal handling.
     */
    private fun loadHeaderImage(model: PdpUIModel) {
        if (model.images.isNotEmpty()) {
            val firstImage = model.images[0]
            imageViewHeader.transitionName = firstImage.altText
            imageDownloadHelper.load(

                firstImage.imageUrl,
                imageViewHeader,
                RequestListenerBuilder<Drawable>().apply {
                    onLoadFailed { _, _, _, _ ->
                        pdpEventHandler.onImageClicked(imageViewHeader)
                        false
                    }
                    onResourceReady { _, _, _, _, _ ->
                        pdpEventHandler.onImageClicked(imageViewHeader)
                        false
                    }
                }
            )
        }
    }

    /**
     * Preloads every image in a coroutine, skipping the memory cache and caching the source data
     * on disk. It then decodes only the first image's size and sets the height of the header and
     * the viewer from it. Empty lists change nothing.
     */
    private fun adjustImageViewerHeight(images: List<ImageViewerPagerItemModel>) {
        if (images.isEmpty()) {
            return
        }
        val options = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        launch {
            for (image in images) {
                GlideApp.with(this@PdpFragmentNew).load(image.imageUrl).apply(options).preload()
            }
        }
        val firstImage = images.first()
        GlideApp.with(this)
            .`as`(Size2::class.java)
            .apply(options)
            .load(firstImage.imageUrl)
            .into(object : CustomTarget<Size2>() {
                // For example, a 1000×1500 image on a 1080 px screen, with a header height of 324
                // and a 16 px margin, gives 1.5 × 740 = 1110 px.
                override fun onResourceReady(
                    resource: Size2,
                    transition: com.bumptech.glide.request.transition.Transition<in Size2>?
                ) {
                    // keep the image aspect ratio for the width left beside the header margin
                    val imageHeight = (resource.height.toFloat() / resource.width *
                        (screenWidth() - headerImageHeight - headerImageHeightF)).toInt()
                    imageViewHeader.updateLayoutParams { height = imageHeight }
                    imageViewer.updateLayoutParams { height = imageHeight }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * An empty list hides the badge view. Otherwise the badges are set after a delay, and only if
     * the presenter still reports the view attached, since the view may be gone by then. The list
     * is copied into an ArrayList before it is passed on.
     */
    private fun setBadges(badges: List<BadgeUiModel>) {
        if (badges.isEmpty()) {
            badgeListView.gone()
        } else {
            launch {
                delay(400)
                yield()
                if (presenter.isViewAttached) {
                    badgeListView.setBadges(ArrayList(badges))
                }
            }
        }
    }

    /**
     * Both add-to-bag buttons always share one enabled state and one label, which is the add label
     * or the out-of-stock label.
     */
    private fun setAddToBagState(isEnabled: Boolean) {
        val buttonText: Int
        if (isEnabled) {
            buttonText = R.string.fragment_pdp_add_to_bag
        } else {
            buttonText = R.string.pdp_out_of_stock
        }
        buttonCardViewAddToBag.isEnabled = isEnabled
        buttonDescriptionAddToBag.isEnabled = isEnabled
        buttonCardViewAddToBag.setText(buttonText)
        buttonDescriptionAddToBag.setText(buttonText)
    }

    /**
     * Toggles only the in-page frame and the description button. The card button keeps its state.
     */
    private fun showAddToBagButton(show: Boolean) {
        addToBagButtonFrameLayout.visibleOrGone(show)
        buttonDescriptionAddToBag.isEnabled = show
    }

    /**
     * An empty URL hides the thumbnail. The title is set either way, so empty strings clear it.
     */
    private fun setToolbarThumbnailAndTitle(thumbnailUrl: String, title: String) {
        if (thumbnailUrl.isEmpty()) {
            imageViewThumbnail.gone()
        } else {
            imageViewThumbnail.visible()
            imageDownloadHelper.load(thumbnailUrl, imageViewThumbnail)
        }
        collapsingToolbarLayout.title = title
    }

    /**
     * The given URL is relative and is appended to the CDN base URL.
     */
    fun showShippingInfo(url: String) {
        RemoteContentBottomSheet.newInstance(
            getString(R.string.product_sla_shipping_info_title),
            urlStorage.baseUrl + url
        ).show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
    }

    /**
     * Moves the image viewer to the given position.
     */
    override fun setQuantity(position: Int) {
        imageViewer.setCurrentImage(position)
    }

    /**
     * Only stores the city. Nothing on screen is refreshed.
     */
    override fun showDeliveryMessage(selectedDeliveryCity: String) {
        this.selectedDeliveryCity = selectedDeliveryCity
    }

    override fun createViewState(): PdpViewState {
        return PdpViewState()
    }

    /**
     * Tapping any image opens the zoom images of the current model, not the tapped item alone.
     */
    internal fun showImagesInViewer(images: List<ImageViewerPagerItemModel>) {
        imageViewer.setItems(images, object : ImageViewerClickListener {
            override fun onImageClicked(
                imageView: ImageView,
                item: ImageViewerPagerItemModel
            ) {
                pdpModel?.let {
                    pdpEventHandler.onImagesReady(it.zoomImages.toMutableList())
                }
            }
        }, null)
    }

    // finds the related product for the given size option, preferring one in the current color
    internal fun findSizeVariant(option: OptionsUIModel): PdpUIModel? {
        // Matches sizeOptionId, the size already stored, not the id of the given option. It
        // prefers a variant in the current color whose sku the option lists, and falls back to any
        // color. It returns null before the lookup is set.
        val sameColorVariant = relatedProductsLookup
            ?.filter { it.value.sizeCodeId == sizeOptionId && it.value.colorID == pdpModel?.colorID }
            ?.values
            ?.firstOrNull { option.relatedSkus.contains(it.sku) }
        return sameColorVariant ?: relatedProductsLookup
            ?.filter { it.value.sizeCodeId == sizeOptionId }
            ?.values
            ?.firstOrNull { option.relatedSkus.contains(it.sku) }
    }

    /**
     * Does nothing before a model exists. If the brand text is partly scrolled away or fully
     * hidden, the toolbar shows the thumbnail and title and scrolls to the top when tapped. If the
     * brand text is fully visible, the toolbar is cleared and the tap listeners are removed.
     */
    internal fun updateToolbar(toolbar: Toolbar?) {
        val model = pdpModel ?: return
        val rect = Rect()
        val isBrandVisible = descriptionHeader.textViewBrand.getLocalVisibleRect(rect)
        val thumbnailUrl = model.thumbnail
        val title = model.name

        if (isBrandVisible) {
            if (rect.height() < descriptionHeader.textViewBrand.height) {
                setToolbarThumbnailAndTitle(thumbnailUrl, title)
                setToolbarClickListener(toolbar, scrollToTopListener)
            } else {
                setToolbarThumbnailAndTitle("", "")
                setToolbarClickListener(toolbar, null)
            }
        } else {
            setToolbarThumbnailAndTitle(thumbnailUrl, title)
            setToolbarClickListener(toolbar, scrollToTopListener)
        }
    }

    /**
     * The FAB and the header image button always show the same icon.
     */
    private fun updateWishListIcon(isAdded: Boolean) {
        val wishListIcon = if (isAdded) {
            R.drawable.ic_wishlist_added
        } else {
            R.drawable.ic_wishlist
        }
        addToWishListFAB.setImageResource(wishListIcon)
        imageViewAddToWishList.setImageResource(wishListIcon)
    }

    /**
     * Any running animation is cleared first. When no FAB swap is wanted, a null listener is
     * passed, which removes a swap listener left from an earlier call on the same animator.
     */
    private fun animateAddToBagLayout(showFab: Boolean) {
        addToBagLayout.clearAnimation()
        val listener = if (showFab) createBagAnimationListener() else null
        addToBagLayout.animate().translationY(addToBagTranslationY).setDuration(200).setListener(listener)
    }

    /**
     * Updates only the icon when style colors are enabled. Otherwise the local wishlist gets the
     * sku added or removed first.
     */
    override fun setDeliveryAvailable(styleColorId: String, sku: String, isAdded: Boolean) {
        if (wishListManager.enableStyleColors) {
            updateWishListIcon(isAdded)
        } else {
            updateLocalWishList(sku, isAdded)
        }
    }

    /**
     * Confirms the add, then logs it with a quantity of 1 and reports it to dyManager.
     */
    override fun showCart(cartUIModel: CartUiModel) {
        showWarning(getString(R.string.add_to_bag_success))
        hideAddToBagProgress()
        pdpModel?.let {
            firebaseEventsManager.logAddToBagEvent(it, 1)
            trackWeldeVexAddToCart(it, cartUIModel)
        }
    }

    private fun updateLocalWishList(sku: String, isAdded: Boolean) {
        if (isAdded) {
            wishListManager.addItemBySku(sku)
        } else {
            wishListManager.removeBySku(sku)
        }
        updateWishListIcon(isAdded)
    }

    /**
     * Returns copies of the color options. When the product has no sizes, each color takes its
     * stock from its first related sku, and a sku missing from the lookup counts as in stock. For
     * example, a color whose first sku maps to an out-of-stock variant becomes unavailable.
     */
    private fun buildColorOptions(addToBagUIModel: AddToBagUIModel): List<OptionsUIModel> =
        addToBagUIModel.colorOptionsUIModels.map { option ->
            if (addToBagUIModel.sizeOptionsUIModels.isEmpty()) {
                // without sizes a color is available when its first sku is in stock
                val sku = option.relatedSkus.firstOrNull() ?: ""
                val inStock = relatedProductsLookup?.get(sku)?.inStock
                option.copy(isInStock = inStock.orTrue())
            } else {
                option.copy()
            }
        }

    /**
     * Passes along whether the presenter reports PLP enabled.
     */
    override fun showCarousels(carousels: List<ProductDisplayViewModel>) {
        pdpCarousels.bindCarousels(
            carousels,
            firebaseEventsManager,
            wishListManager,
            presenter.isPlpEnabled
        )
    }

    /**
     * While sizes exist but none is picked, the description is replaced with a prompt to select a
     * size and the details link is dropped. Otherwise the text comes from the selected SLA item
     * and the link comes from the model.
     */
    override fun showDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        val header = descriptionHeader
        if (!sizeSelected && !pdpModel?.addToBagUIModel?.sizeOptionsUIModels.isNullOrEmpty()) {
            header.setDeliveryType(
                deliveryTypeUIModel.copy(
                    description = getString(R.string.product_sla_select_size),
                    detailsUrl = ""
                )
            )
            return
        }
        header.setDeliveryType(
            deliveryTypeUIModel.copy(
                description = selectedSlaItem?.slaText ?: "",
                detailsUrl = pdpModel?.slaShippingInfoDetailsUrl ?: ""
            )
        )
    }

    // switches the page to the related product with the given sku, keeping the current page data
    private fun applyVariant(sku: String, isSizeSelection: Boolean) {
        // Set before the lookup, so it changes even when the sku is not found.
        sizeSelected = isSizeSelection
        val model = relatedProductsLookup?.get(sku) ?: return
        val slaRegions = pdpModel?.slaRegions ?: emptyList()
        val countryName = pdpModel?.slaDeliveryLabel ?: ""
        val cityName = pdpModel?.slaShippingInfoDetailsUrl ?: ""
        val addToBagUIModel = pdpModel?.addToBagUIModel

        val carousels = pdpModel?.carousels
        // The variant keeps its own product data but takes over the page-wide add-to-bag model,
        // carousels and SLA fields of the model it replaces.
        pdpModel = model.copy(
            addToBagUIModel = addToBagUIModel,
            carousels = carousels ?: emptyList(),
            slaRegions = slaRegions,
            slaDeliveryLabel = countryName,
            slaShippingInfoDetailsUrl = cityName
        )
        val variantSku = model.sku
        // The option is chosen by the currently stored id, and its stock is updated from the
        // variant.
        val selectedOption = if (isSizeSelection) {
            model.addToBagUIModel?.sizeOptionsUIModels?.firstOrNull { it.optionId == sizeOptionId }
        } else {
            model.addToBagUIModel?.colorOptionsUIModels?.firstOrNull { it.optionId == colorOptionId }
        }
        val inStock = updateOptionStock(variantSku, selectedOption)
        // A color switch redraws the whole page. A size switch only rebinds the header and the
        // wishlist icon.
        if (!isSizeSelection) {
            showPdpModel(model, false)
        } else {
            // If the chosen size is out of stock or the variant's size differs from it, the size
            // selection is cleared. The button then falls back to the stock of the picked color.
            if (!inStock || model.sizeCodeId != sizeOptionId) {
                sizeOptionId = BigInteger.ZERO
                setAddToBagState(model.addToBagUIModel?.colorOptionsUIModels?.firstOrNull { it.optionId == colorOptionId }?.isInStock.orTrue())
            }
            pdpModel?.let {
                descriptionHeader.bind(it, isSizeSelection, false, buildSelectedAddToBagModel(), maxSizeLength)
            }
            if (wishListManager.enableStyleColors) {
                updateWishListIcon(wishListManager.containsSku(model.sku))
            } else {
                updateLocalWishList(model.sku, wishListManager.containsSku(model.sku))
            }
        }
    }

    override fun showSelectedSlaItem(selectedSlaItemUIModel: SlaItemUIModel) {
        selectedSlaItem = selectedSlaItemUIModel
    }

    override fun showSlaModel(slaUIModel: SlaUIModel) {
        this.slaUIModel = slaUIModel
    }

    /**
     * Sets the button state and the stock trigger text.
     */
    override fun showStatus(isAvailable: Boolean, stockTriggerText: String) {
        setAddToBagState(isAvailable)
        pdpModel?.stockTriggerText = stockTriggerText
        updateStockTrigger(stockTriggerText)
    }

    /**
     * type picks the branch: "sizeCode" or "color". Any other value changes nothing.
     */
    override fun showPrice(optionId: BigInteger, type: String) {
        when (type) {
            "sizeCode" -> {
                pdpModel?.addToBagUIModel?.sizeOptionsUIModels?.forEach { option ->
                    if (option.optionId == optionId) {
                        sizeOptionId = optionId
                        // The matching size option is stored and a supplier built from it swaps
                        // the model. The result is then applied again as a size selection.
                        applySelectedVariant(PdpSizeOptionSupplier(option, this, optionId))
                    }
                }
                pdpModel?.let {
                    applyVariant(it.sku, true)
                    updateStockTrigger(pdpModel?.stockTriggerText ?: "")
                }
                updateDeliveryType()
                updateDialogStock()
            }
            "color" -> {
                // Holds the matched color so that the supplier and the size rebuild below use the
                // same option.
                val selectedColor = AtomicReference<OptionsUIModel?>(null)
                pdpModel?.addToBagUIModel?.colorOptionsUIModels?.forEach { option ->
                    if (option.optionId == optionId) {
                        setAddToBagState(option.isInStock)
                        colorOptionId = optionId
                        selectedColor.set(option)
                        applySelectedVariant(PdpColorOptionSupplier(option, this, optionId, selectedColor))
                    }
                }
                // The open dialog receives sizes marked for the new color, and a size with no sku
                // shared with that color clears sizeOptionId.
                updateDialogSizes(buildOptions(selectedColor.get(), true), true)
                val model = pdpModel
                val lookup = relatedProductsLookup
                if (model != null && lookup != null) {
                    // Redraws the full page with the current lookup.
                    showPdpModels(model, lookup)
                    // Treated as a size selection when the product has no sizes or a size is still
                    // picked. For example, with sizes present and sizeOptionId ZERO, it passes
                    // false and takes the color path.
                    applyVariant(
                        model.sku,
                        model.addToBagUIModel?.sizeOptionsUIModels.isNullOrEmpty() || sizeOptionId != BigInteger.ZERO
                    )
                    updateStockTrigger(pdpModel?.stockTriggerText ?: "")
                }
                updateDeliveryType()
                updateDialogStock()
            }
        }
    }

    /**
     * Marks the view state as selected and slides the bar down by its own height. The bag FAB
     * appears when the slide ends.
     */
    private fun showBagFab(state: PdpViewState?) {
        state?.selected = true

        addToBagTranslationY = addToBagLayout.height.toFloat()
        animateAddToBagLayout(true)
    }

    // copies the size or color options and marks each one available for the selected option
    private fun buildOptions(selectedOption: OptionsUIModel?, forSizes: Boolean): List<OptionsUIModel> {
        val options = if (forSizes) {
            pdpModel?.addToBagUIModel?.sizeOptionsUIModels?.map { it.copy() }
        } else {
            pdpModel?.addToBagUIModel?.colorOptionsUIModels?.map { it.copy() }
        }
        // With no selected option, each option takes its stock from its own first sku.
        options?.forEach { option ->
            if (selectedOption == null) {
                updateOptionStock(option.relatedSkus.firstOrNull() ?: "", option)
                return@forEach
            }
            // An option that shares no sku with the selected one is unavailable and loses its
            // selection, which also resets the stored id. For example, size S with skus {a, b} and
            // color red with skus {b, c} share b, so S takes the stock of b.
            val commonSkus = option.relatedSkus.intersect(selectedOption.relatedSkus)
            if (commonSkus.isEmpty()) {
                option.isInStock = false
                if (option.isSelected) {
                    option.isSelected = false
                    if (forSizes) {
                        sizeOptionId = BigInteger.ZERO
                    } else {
                        colorOptionId = BigInteger.ZERO
                    }
                }
                return@forEach
            }
            val sku = commonSkus.firstOrNull() ?: ""
            if (sku.isNotEmpty()) {
                updateOptionStock(sku, option)
            }
        }
        return options ?: emptyList()
    }

    /**
     * Returns false and leaves the option untouched when the sku is not in the lookup.
     */
    private fun updateOptionStock(sku: String, option: OptionsUIModel?): Boolean {
        val variant = relatedProductsLookup?.get(sku) ?: return false
        option?.isInStock = variant.inStock
        return variant.inStock
    }

    /**
     * Does nothing unless update is true and the dialog is showing.
     */
    private fun updateDialogSizes(options: List<OptionsUIModel>, update: Boolean) {
        if (update) {
            val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragmentNewDesign") as? AddToBagFragment2
            fragment?.updateSizeOptions(options)
        }
    }

    /**
     * The page-wide fields are captured before the supplier runs and are written back onto
     * whatever model results. The add-to-bag model is changed in place: its initial stock flag
     * follows the new model, and only the color matching the new model's colorID stays selected.
     * When the supplier returns null, the current model is kept but the same fields are still
     * reapplied.
     */
    private fun applySelectedVariant(variantSupplier: () -> PdpUIModel?) {
        val slaRegions = pdpModel?.slaRegions ?: emptyList()
        val countryName = pdpModel?.slaDeliveryLabel ?: ""
        val carousels = pdpModel?.carousels ?: emptyList()
        val addToBagUIModel = pdpModel?.addToBagUIModel
        val variant = variantSupplier()
        if (variant != null) {
            pdpModel = variant.copy(
                slaDeliveryLabel = countryName,
                slaShippingInfoDetailsUrl = pdpModel?.slaShippingInfoDetailsUrl ?: ""
            )
        }
        addToBagUIModel?.initialItemInStock = pdpModel?.inStock.orFalse()
        addToBagUIModel?.colorOptionsUIModels?.forEach { it.isSelected = false }
        addToBagUIModel?.colorOptionsUIModels?.firstOrNull { it.optionId == pdpModel?.colorID }?.isSelected = true
        pdpModel?.slaRegions = slaRegions
        pdpModel?.slaDeliveryLabel = countryName
        pdpModel?.carousels = carousels
        pdpModel?.addToBagUIModel = addToBagUIModel
    }

    // finds the related product for the given color option, preferring one in the current size
    internal fun findColorVariant(option: OptionsUIModel): PdpUIModel? {
        // Matches colorOptionId, the color already stored, and prefers the current model's size.
        // It falls back to any size among the option's related skus.
        val sameSizeVariant = relatedProductsLookup
            ?.filter { it.value.colorID == colorOptionId && it.value.sizeCodeId == pdpModel?.sizeCodeId }
            ?.values
            ?.firstOrNull { option.relatedSkus.contains(it.sku) }
        return sameSizeVariant ?: relatedProductsLookup
            ?.filter { it.value.colorID == colorOptionId }
            ?.values
            ?.firstOrNull { option.relatedSkus.contains(it.sku) }
    }

    /**
     * Ignores the event and posts a PdpTextHolder carrying the current sku.
     */
    override fun showNotification(event: RouteHolder) {
        pdpModel?.let {
            val route = PdpTextHolder()
            route.text = it.sku
            presenter.postEvent(route)
        }
    }

    private fun loadPdp(sku: String, showProgressBar: Boolean) {
        presenter.loadPdp(showProgressBar, sku)
    }

    /**
     * Restores state from the caller. This includes setting pdpModel to null when null is passed.
     * The bag FAB is shown only when isAddToBagShown is true.
     */
    override fun updateSla(
        pdpModel: PdpUIModel?,
        productSku: String?,
        isAddToBagShown: Boolean?,
        selectedDeliveryCity: String?,
        selectedSlaItem: SlaItemUIModel?
    ) {
        this.pdpModel = pdpModel
        this.productSku = productSku
        this.selectedDeliveryCity = selectedDeliveryCity
        this.selectedSlaItem = selectedSlaItem
        if (isAddToBagShown.orFalse()) {
            showBagFab(pdpViewState)
        }
    }

    /**
     * The initial form hides the add-to-bag button and prepares the shared-element header. The
     * full form enables the button by stock, sets the image viewer or the single header image,
     * updates the wishlist icon and tracks the view. Both forms set badges, bind the header and
     * show or hide the play button.
     */
    private fun showPdpModel(model: PdpUIModel, isInitial: Boolean) {
        adjustImageViewerHeight(model.images)
        val addToBagUIModel = buildSelectedAddToBagModel()
        // Applies only when the page was not opened by sku. The full form below centers in every
        // case.
        if (productSku.isNullOrEmpty()) {
            centerSingleImage(model)
        }
        if (isInitial) {
            showAddToBagButton(false)
            if (model.images.size > 1) {
                val transitionName = model.images[0].altText
                setHeaderTransitionName(transitionName ?: "")
                showImagesInViewer(model.images)
            }
            loadHeaderImage(model)
            if (model.sizeCode.isNotEmpty()) {
                // This line runs only with a non-empty size code, so a model that is not sizeless
                // counts as size-selected.
                sizeSelected = !model.isSizeless && model.sizeCode.isNotEmpty()
            }
        } else {
            centerSingleImage(model)
            showAddToBagButton(true)
            val isColorAvailable = addToBagUIModel?.colorOptionsUIModels
                ?.firstOrNull { it.optionId == colorOptionId }
                ?.isInStock
            // A color that is not found counts as available, so the button follows the model's own
            // stock.
            setAddToBagState(isColorAvailable.orTrue() && model.inStock)
            if (model.images.size > 1) {
                setHeaderTransitionName()
            } else {
                imageViewHeader.visible()
                imageViewer.invisible()
                imageViewHeader.setOnClickListener {
                    pdpEventHandler.onImagesReady(model.zoomImages.toMutableList())
                }
            }
            showImagesInViewer(model.images)
            // With a size picked, membership is by sku. Otherwise it is by style color.
            val isWishListed = if (sizeSelected) {
                wishListManager.containsSku(model.sku)
            } else {
                wishListManager.containsItem(model.styleColorId, model.sku)
            }
            if (wishListManager.enableStyleColors) {
                updateWishListIcon(isWishListed)
            } else {
                updateLocalWishList(model.sku, isWishListed)
            }
            trackProductView(model)
        }
        setBadges(model.badgeList)
        descriptionHeader.bind(model, sizeSelected, isInitial, buildSelectedAddToBagModel(), maxSizeLength)
        if (model.videoUrls.isNotEmpty()) {
            floatingActionButtonPlay.show()
        } else {
            floatingActionButtonPlay.hide()
        }
    }

    /**
     * Logs the page view, then stores the lookup and the color id before the model is drawn,
     * because drawing and variant lookups read them. SLA data is requested only the first time.
     * Later calls reuse the stored SLA model.
     */
    override fun showPdpModels(uiModel: PdpUIModel, relatedProductsLookup: HashMap<String, PdpUIModel>) {
        val weldeVex = dyManager
        val screenName = getScreenName()
        weldeVex.logPageView(screenName ?: "", PageKind.Pdp, presenter.buildTrackingArray(uiModel))
        this.relatedProductsLookup = relatedProductsLookup
        colorOptionId = uiModel.colorID
        pdpModel = uiModel
        pdpEventHandler.onPdpLoaded(uiModel)
        showPdpModel(uiModel, false)
        showCarousels(uiModel.carousels)
        if (slaUIModel == null) {
            showDeliveryTypeLoading()
            pdpModel?.let {
                presenter.checkSlaAvailability(it)
            }
        } else {
            updateDeliveryType()
        }
    }

    /**
     * Collapses the app bar, scrolls to the carousels and then swaps the bar for the bag FAB.
     */
    private fun scrollToAddToBag(state: PdpViewState?) {
        appBarLayout.setExpanded(false, true)
        nestedScrollView.smoothScrollTo(0, pdpCarousels.y.toInt())
        showBagFab(state)
    }

    /**
     * ImageButton children keep their own handlers, so the toolbar's navigation button still
     * works. A null listener clears the tap handling on the other children.
     */
    private fun setToolbarClickListener(toolbar: Toolbar?, listener: View.OnClickListener?) {
        if (toolbar != null) {
            imageViewThumbnail.setOnClickListener(listener)
            toolbar.forEach { child ->
                if (child !is ImageButton) {
                    child.setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * A non-empty special price is reported in place of the regular price, with a quantity of 1
     * and the currency selected in the activity.
     */
    private fun trackWeldeVexAddToCart(model: PdpUIModel, cartUiModel: CartUiModel) {
        val salePrice = model.specialPrice.takeIf { it.isNotEmpty() }
        val value = salePrice ?: model.price
        dyManager.logAddToCart(
            value,
            CurrencyStore.getSelectedCurrency(requireActivity()),
            model.sku,
            1,
            cartUiModel
        )
    }

    override fun getScreenName(): String? = "Product Detail Page"

    /**
     * Each factory puts exactly one argument key, which onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(productSku: String?): PdpFragmentNew {
            val bundle = Bundle()
            bundle.putString("keyProductSku", productSku)
            val pdpFragment = PdpFragmentNew()
            pdpFragment.arguments = bundle
            return pdpFragment
        }

        @JvmStatic
        fun newInstance(productPdpUiModel: PdpUIModel?): PdpFragmentNew {
            val bundle = Bundle()
            bundle.putParcelable("keyProductPdpUiModel", productPdpUiModel)
            val pdpFragment = PdpFragmentNew()
            pdpFragment.arguments = bundle
            return pdpFragment
        }
    }
}
