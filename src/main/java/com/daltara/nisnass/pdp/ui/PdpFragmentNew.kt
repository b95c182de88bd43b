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
import com.daltara.android.common.ui.extensions.animation.SimpleAnimatorListener
import com.daltara.android.common.ui.extensions.binding.bindView
import com.daltara.android.common.ui.extensions.view.checkVisibleOnScreen
import com.daltara.android.common.ui.extensions.view.gone
import com.daltara.android.common.ui.extensions.view.invisible
import com.daltara.android.common.ui.extensions.view.setEndMargin
import com.daltara.android.common.ui.extensions.view.setStartMargin
import com.daltara.android.common.ui.extensions.view.visible
import com.daltara.android.common.ui.extensions.view.visibleOrGone
import com.daltara.nisnass.R
import com.daltara.nisnass.addtobag.AddToBagFragment2
import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.CurrencyHelper
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.helper.imagehelper.GlideApp
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.helper.imagehelper.RequestListenerBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.navigation.navigation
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
import com.daltara.nisnass.pdp.routing.PdpReloadRoute
import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.remotecontent.ui.RemoteContentBottomSheetDialogFragment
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
import common.analytics.criteo.CriteoTracker
import common.analytics.trackAddToBag
import common.analytics.trackPdpAction
import common.analytics.trackProductView
import common.analytics.trackSlaEvent
import common.analytics.trackWishListAdd
import common.dynamicyield.PageType
import common.events.AppEvent
import common.extensions.hasText
import common.extensions.isNotNullOrEmpty
import common.extensions.orFalse
import common.extensions.orTrue
import common.extensions.screenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicReference

class PdpFragmentNew :
    BaseMvpFragment<PdpUIView, PdpUIPresenter>(),
    PdpUIView {

    lateinit var bagBadgeCounter: BagBadgeCounter

    lateinit var urlStorage: CdnUrlStorage

    lateinit var wishListManager: WishlistManager

    lateinit var zoomyProvider: ZoomyProvider

    lateinit var imageDownloadHelper: ImageLoader2

    private var sizeSelected: Boolean = false
    private var productSku: String? = null
    internal var selectedDeliveryCity: String? = null
    internal var selectedSlaItem: SlaItemUIModel? = null
    internal var relatedProductsLookup: HashMap<String, PdpUIModel>? = null
    internal var pdpModel: PdpUIModel? = null
    private var slaUIModel: SlaUIModel? = null
    internal var bagCountChannel: ReceiveChannel<String>? = null
    private var addToBagTranslationY: Float = 0f

    internal val descriptionHeader: DescriptionHeaderNewDesign by bindView(R.id.fragmentPdpDescriptionHeader)

    internal val space: Space by bindView(R.id.fragmentPdpSpace)

    private val pdpCarousels: PdpCarousels by bindView(R.id.fragmentPdpCarousels)

    private val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(R.id.fragmentPdpCollapsingToolbar)

    internal val addToBagLayout: LinearLayout by bindView(R.id.fragmentPdpButtonAddToBagLinearLayout)

    private val buttonCardViewAddToBag: NisnassButton by bindView(R.id.fragmentPdpCardViewButtonAddToBag)

    private val buttonDescriptionAddToBag: NisnassButton by bindView(R.id.fragmentPdpButtonAddToBag)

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

    private var sizeOptionId: BigInteger = BigInteger.ZERO
    private var colorOptionId: BigInteger = BigInteger.ZERO

    internal val headerImageHeight: Int by lazy { (screenWidth() * 0.3f).toInt() }
    internal val headerImageHeightF: Float by lazy { resources.getDimension(R.dimen.component_margin_small) }

    private val scrollToTopListener = View.OnClickListener {
        nestedScrollView.stopNestedScroll()
        nestedScrollView.fling(0)
        nestedScrollView.scrollTo(0, 0)
        appBarLayout.setExpanded(true, true)
    }

    private val maxSizeLength: Int by lazy { resources.getInteger(R.integer.pdp_size_max_length) }

    private val descriptionHeaderListener = PdpDescriptionHeaderListener(this)

    private val carouselCallback = object : PdpCarouselsCallback {
        override fun onWishListClicked(
            itemViewModels: List<ProductTileModel>,
            position: Int,
            callable: ProductDisplayAdapter.ItemsUpdateListener
        ) {
            if (position >= 0 && position < itemViewModels.size) {
                val itemStyleColorId = itemViewModels[position].styleColorId
                val itemSku = itemViewModels[position].sku
                if (pdpModel != null) {
                    if (wishListManager.containsStyle(itemStyleColorId, itemSku)) {
                        presenter.removeCarouselItemFromWishList(itemViewModels, position, callable)
                    } else {
                        presenter.addCarouselItemToWishList(itemViewModels, position, callable)
                    }
                }
            }
        }

        override fun onProductTileClicked(
            view: View,
            viewModel: ProductTileModel,
            weldeVexWidgetId: String
        ) {
            if (viewModel.sku.isNotEmpty()) {
                val itemTag = PdpItemTag(viewModel.sku)
                itemTag.setView(view)
                presenter.openProduct(itemTag, relatedProductsLookup, viewModel)
                weldeVexManager().reportClick(weldeVexWidgetId, viewModel.sku)
            }
        }
    }

    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
        updateBagVisibility()
        updateToolbar(toolbar())
    }

    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        updateBagVisibility()
        updateToolbar(toolbar())
    }

    internal val pdpEventHandler = object : PdpEventHandler {
        override fun onPlayVideoClicked() {
            playVideo()
        }

        override fun onBagTapped() {
            if (hasSelectableOptions() && isOptionSelectionMissing()) {
                showAddToBagDialog()
            } else {
                addToBag()
            }
        }

        override fun onWishListClicked() {
            toggleWishList()
        }

        override fun onBagIconClicked() {
            presenter.openBag()
        }

        override fun onShareRequested() {
            shareProduct()
        }

        override fun onSharedElementReady(view: NisnassImageView?) {
            registerSharedElementTransition()
        }

        override fun onImagesReady(images: List<ImageViewerPagerItemModel>) {
            analyticsTracker().trackPdpAction("gallery")
            presenter.showFullscreenImages(images)
        }

        override fun onPdpLoaded(uiModel: PdpUIModel) {
            val state = pdpViewState
            if (state != null) {
                state.pdpModel = uiModel
                state.selectedDeliveryCity = selectedDeliveryCity
                state.selectedSlaItem = selectedSlaItem
            }
        }
    }

    internal val pdpViewState: PdpViewState?
        get() = currentViewState() as? PdpViewState

    // true when the product offers any color or size option
    internal fun hasSelectableOptions(): Boolean =
        pdpModel?.addToBagUIModel?.colorOptions.isNotNullOrEmpty() ||
            pdpModel?.addToBagUIModel?.sizeOptions.isNotNullOrEmpty()

    // true when an offered color or size option has not been picked yet
    internal fun isOptionSelectionMissing(): Boolean =
        (pdpModel?.addToBagUIModel?.colorOptions.isNotNullOrEmpty() && colorOptionId == BigInteger.ZERO) ||
            (pdpModel?.addToBagUIModel?.sizeOptions.isNotNullOrEmpty() && sizeOptionId == BigInteger.ZERO)

    private fun setUpViews() {
        setUpClickListeners()
        descriptionHeader.setCallback(descriptionHeaderListener)
        pdpCarousels.setCallback(carouselCallback)
        imageViewer.setZoomyProvider(zoomyProvider)
        collapsingToolbarLayout.title = ""
        collapsingToolbarLayout.setExpandedTitleColor(resources.getColor(R.color.colorPrimary))
        addToWishListFAB.setOnClickListener { onWishListButtonClicked() }
        imageViewAddToWishList.setOnClickListener { onWishListButtonClicked() }
        addToWishListFAB.addTransformationCallback(PdpFabTransformationCallback(this))
        imageViewHeader.setStartMargin(headerImageHeight + headerImageHeightF.toInt())
    }

    internal fun onAddToBagButtonClicked() {
        if (pdpModel?.availableSkus.isNotNullOrEmpty()) {
            animateAddToBagLayout(false)
            pdpEventHandler.onBagTapped()
        }
    }

    internal fun onWishListButtonClicked() {
        if (pdpModel?.sku != null) {
            pdpEventHandler.onWishListClicked()
        }
    }

    internal fun onBagButtonClicked() {
        pdpEventHandler.onBagIconClicked()
    }

    internal fun onPlayButtonClicked() {
        pdpEventHandler.onPlayVideoClicked()
    }

    internal fun onShareButtonClicked() {
        pdpEventHandler.onShareRequested()
    }

    internal fun playVideo() {
        pdpModel?.let {
            presenter.playVideo(it.videoUrls[0])
        }
    }

    private fun updateDeliveryType() {
        val sku = pdpModel?.sku
        val slaItem = slaUIModel?.items?.firstOrNull { it.sku == sku } ?: return
        selectedSlaItem = slaItem
        val regionNames = pdpModel?.slaRegions?.map { it.name } ?: emptyList()
        val city = selectedDeliveryCity ?: ""
        val shippingInfo = slaItem.deliveryMessage
        val countryName = pdpModel?.countryName ?: ""
        val cityName = pdpModel?.cityName ?: ""
        showDeliveryType(
            DeliveryTypeUIModel(
                shippingInfo,
                countryName,
                city,
                regionNames,
                selectedCityName = cityName
            )
        )
    }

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

    private fun selectDeliveryCity(city: String) {
        selectedDeliveryCity = city
        pdpModel?.let {
            showDeliveryTypeLoading()
            presenter.fetchSla(it, city)
        }
    }

    private fun setUpClickListeners() {
        buttonDescriptionAddToBag.setOnClickListener { onAddToBagButtonClicked() }
        buttonCardViewAddToBag.setOnClickListener { onAddToBagButtonClicked() }
        floatingActionButtonBag.setOnClickListener { onBagButtonClicked() }
        imageViewShare.setOnClickListener { onShareButtonClicked() }
        floatingActionButtonPlay.setOnClickListener { onPlayButtonClicked() }
    }

    internal fun shareProduct() {
        val context = context
        val model = pdpModel
        if (context != null && model != null) {
            val shareMessage = getString(R.string.fragment_pdp_share) + "\n\n"
            startActivity(
                createShareIntent(
                    context,
                    getString(R.string.fragment_pdp_share_title),
                    shareMessage + model.shareText,
                    shareMessage + model.shareUrl
                )
            )
        }
        analyticsTracker().trackPdpAction("share")
    }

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

    private fun setHeaderTransitionName(transitionName: String = "") {
        imageViewHeader.transitionName = transitionName
        imageViewHeader.invisible()
        imageViewer.visible()
        if (transitionName.isNotEmpty()) {
            pdpEventHandler.onSharedElementReady(null)
        }
    }

    internal fun showAddToBagDialog() {
        val addToBagUIModel = buildSelectedAddToBagModel()
        if (addToBagUIModel != null) {
            AddToBagFragment2.newInstance(addToBagUIModel)
                .show(childFragmentManager, "AddToBagDialogFragmentNewDesign")
        }
    }

    private fun updateStockTrigger(text: String) {
        pdpModel?.stockTriggerText = text
        descriptionHeader.setStockTrigger(text, sizeSelected)
    }

    internal fun openBrandPage() {
        pdpModel?.let {
            presenter.openBrand(it.brandId)
        }
    }

    private fun hideAddToBagProgress() {
        progressBarFabBag.gone()
    }

    private fun refreshWishList() {
        val manager = wishListManager
        if (manager.wishListItems().isEmpty()) {
            pdpCarousels.clearWishListItems()
        } else {
            for (item in manager.wishListItems()) {
                pdpCarousels.markWishListed(item.sku)
            }
        }
    }

    internal fun toggleWishList() {
        val model = pdpModel
        if (model != null) {
            var isAdded = false
            if (sizeOptionId == BigInteger.ZERO) {
                // no size picked yet, so the whole style is toggled
                if (wishListManager.containsStyle(model.styleColorId, model.sku)) {
                    presenter.removeFromWishList(model.styleColorId, "")
                } else {
                    presenter.addStyleToWishList(model.styleColorId, model.sku)
                    analyticsTracker().trackWishListAdd(model.productName, model.sku)
                    isAdded = true
                }
            } else {
                if (wishListManager.containsSku(model.sku)) {
                    presenter.removeFromWishList(model.styleColorId, model.sku)
                } else {
                    presenter.addSkuToWishList(model.styleColorId, model.sku)
                    analyticsTracker().trackWishListAdd(model.productName, model.sku)
                    isAdded = true
                }
            }
            updateWishListIcon(isAdded)
        }
        analyticsTracker().trackPdpAction("wishlist")
    }

    private fun hideFabBagProgress() {
        progressBarFabBag.gone()
    }

    private fun createBagAnimationListener(): Animator.AnimatorListener {
        return SimpleAnimatorListener({
            addToBagLayout.gone()
            layoutFABBag.visible()
            progressBarFabBag.visible()
        })
    }

    private fun buildSelectedAddToBagModel(): AddToBagUIModel? {
        val addToBagUIModel = pdpModel?.addToBagUIModel ?: return null
        val colorOptions = buildColorOptions(addToBagUIModel)
        colorOptions.forEach { it.isSelected = false }
        val selectedColor = colorOptions.firstOrNull { pdpModel?.colorId == it.optionId }
        selectedColor?.isSelected = true
        val sizeOptions = buildOptions(selectedColor, true)
        sizeOptions.forEach { it.isSelected = false }
        sizeOptions.firstOrNull { sizeOptionId == it.optionId }?.isSelected = true
        return addToBagUIModel.copy(colorOptions = colorOptions, sizeOptions = sizeOptions)
    }

    private fun updateDialogStock() {
        val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragmentNewDesign") as? AddToBagFragment2
        fragment?.setInStock(pdpModel?.inStock.orFalse())
    }

    override fun showPdpError() {
        hideFabBagProgress()
        showErrorWithAction(getString(R.string.default_error_message)) {
            activity?.onBackPressed()
        }
    }

    override fun selectedImagePosition(): Int = imageViewer.selectedItemPosition

    override fun createNavigation(): Navigation<*> {
        val builder = navigation(R.layout.fragment_pdp_new).withToolbar()
        builder.toolbarId(R.id.fragmentPdpToolbar)
        // 1 selects the back navigation icon
        return builder.navigationIcon(1)
    }

    override fun showAmberRewards() {
        RemoteContentBottomSheetDialogFragment.newInstance(
            getString(R.string.pdp_amber_rewards),
            urlStorage.baseUrl() + getString(R.string.amber_about_url)
        ).show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
    }

    override fun showDeliveryTypeLoading() {
        descriptionHeader.showDeliveryTypeLoading()
    }

    override fun showProductContent() {
        pdpModel?.let {
            RemoteContentBottomSheetDialogFragment.newInstance("", it.contentUrl)
                .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
        }
    }

    override fun openAddToBag() {
        animateAddToBagLayout(false)
        showAddToBagDialog()
    }

    override fun showDeliveryTypeError() {
        descriptionHeader.showDeliveryTypeError()
    }

    override fun hideProgress() {
        hideFabBagProgress()
    }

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

    override fun onPause() {
        bagCountChannel?.takeUnless { it.isClosedForReceive }?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refreshWishList()
        bagCountChannel = bagBadgeCounter.badgeChannel()?.openSubscription()
        launch(Dispatchers.Main) {
            bagCountChannel?.consumeEach { bagCount ->
                setBagCountText(bagCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        val model = pdpModel
        val showProgressBar: Boolean
        if (model != null) {
            showPdpModel(model, true)
            if (model.sizeName.isNotEmpty() && !model.isOneSize && model.sizeId != BigInteger.ZERO) {
                sizeOptionId = model.sizeId
            }
            showProgressBar = false
        } else {
            showProgressBar = true
        }
        val pdpSku = if (productSku.isNullOrEmpty()) pdpModel?.sku ?: "" else productSku ?: ""
        loadPdp(pdpSku, showProgressBar)
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    override fun addToBag() {
        if (pdpModel?.sku.hasText()) {
            presenter.addToBag(pdpModel?.sku)
            scrollToAddToBag(pdpViewState)
            analyticsTracker().trackSlaEvent(
                "pdpAddToCart",
                pdpModel?.sku ?: "",
                selectedDeliveryCity ?: "",
                selectedSlaItem?.name ?: ""
            )
        }
    }

    internal fun selectRegion(regionName: String) {
        val regions = pdpModel?.slaRegions?.takeIf { it.isNotNullOrEmpty() } ?: return
        regions.firstOrNull { it.name == regionName }?.let {
            selectDeliveryCity(it.code)
        }
    }

    private fun trackProductView(model: PdpUIModel) {
        analyticsTracker().trackProductView(model)
        CriteoTracker.trackEvent(
            resources.getString(R.string.criteo_token_view_product),
            model.styleColorId
        )
    }

    // a single image is centered by giving it equal margins on both sides
    private fun centerSingleImage(model: PdpUIModel) {
        if (model.images.size == 1) {
            val margin = headerImageHeight / 2
            imageViewHeader.setEndMargin(margin)
            imageViewHeader.setStartMargin(margin)
        }
    }

    private fun loadHeaderImage(model: PdpUIModel) {
        if (model.images.isNotEmpty()) {
            val firstImage = model.images[0]
            imageViewHeader.transitionName = firstImage.transitionName
            imageDownloadHelper.loadWithListener(
                firstImage.imageUrl,
                imageViewHeader,
                RequestListenerBuilder<Drawable>().apply {
                    onLoadFailed { _, _, _, _ ->
                        pdpEventHandler.onSharedElementReady(imageViewHeader)
                        false
                    }
                    onResourceReady { _, _, _, _, _ ->
                        pdpEventHandler.onSharedElementReady(imageViewHeader)
                        false
                    }
                }
            )
        }
    }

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

    private fun setBadges(badges: List<BadgeUiModel>) {
        if (badges.isEmpty()) {
            badgeListView.gone()
        } else {
            launch {
                delay(400)
                yield()
                if (presenter.isViewAttached()) {
                    badgeListView.setBadges(ArrayList(badges))
                }
            }
        }
    }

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

    private fun showAddToBagButton(show: Boolean) {
        addToBagButtonFrameLayout.visibleOrGone(show)
        buttonDescriptionAddToBag.isEnabled = show
    }

    private fun setToolbarThumbnailAndTitle(thumbnailUrl: String, title: String) {
        if (thumbnailUrl.isEmpty()) {
            imageViewThumbnail.gone()
        } else {
            imageViewThumbnail.visible()
            imageDownloadHelper.load(thumbnailUrl, imageViewThumbnail)
        }
        collapsingToolbarLayout.title = title
    }

    override fun showShippingInfo(url: String) {
        RemoteContentBottomSheetDialogFragment.newInstance(
            getString(R.string.product_sla_shipping_info_title),
            urlStorage.baseUrl() + url
        ).show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
    }

    override fun showImageAt(position: Int) {
        imageViewer.setCurrentImage(position)
    }

    override fun updateSelectedDeliveryCity(selectedDeliveryCity: String) {
        this.selectedDeliveryCity = selectedDeliveryCity
    }

    override fun createViewState(): PdpViewState {
        return PdpViewState()
    }

    internal fun showImagesInViewer(images: List<ImageViewerPagerItemModel>) {
        imageViewer.setImages(images, object : ImageViewerClickListener {
            override fun onImageClicked(
                imageView: ImageView,
                item: ImageViewerPagerItemModel
            ) {
                pdpModel?.let {
                    pdpEventHandler.onImagesReady(it.fullScreenImages.toMutableList())
                }
            }
        }, null)
    }

    // finds the related product for the given size option, preferring one in the current color
    internal fun findSizeVariant(option: OptionsUIModel): PdpUIModel? {
        val sameColorVariant = relatedProductsLookup
            ?.filter { it.value.sizeId == sizeOptionId && it.value.colorId == pdpModel?.colorId }
            ?.values
            ?.firstOrNull { option.skus.contains(it.sku) }
        return sameColorVariant ?: relatedProductsLookup
            ?.filter { it.value.sizeId == sizeOptionId }
            ?.values
            ?.firstOrNull { option.skus.contains(it.sku) }
    }

    internal fun updateToolbar(toolbar: Toolbar?) {
        val model = pdpModel ?: return
        val rect = Rect()
        val isBrandVisible = descriptionHeader.textViewBrand.getLocalVisibleRect(rect)
        val thumbnailUrl = model.thumbnailUrl
        val title = model.toolbarTitle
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

    private fun updateWishListIcon(isAdded: Boolean) {
        val wishListIcon = if (isAdded) {
            R.drawable.ic_wishlist_added
        } else {
            R.drawable.ic_wishlist
        }
        addToWishListFAB.setImageResource(wishListIcon)
        imageViewAddToWishList.setImageResource(wishListIcon)
    }

    private fun animateAddToBagLayout(showFab: Boolean) {
        addToBagLayout.clearAnimation()
        val listener = if (showFab) createBagAnimationListener() else null
        addToBagLayout.animate().translationY(addToBagTranslationY).setDuration(200).setListener(listener)
    }

    override fun onWishListUpdated(styleColorId: String, sku: String, isAdded: Boolean) {
        if (wishListManager.isLoggedIn()) {
            updateWishListIcon(isAdded)
        } else {
            updateLocalWishList(sku, isAdded)
        }
    }

    override fun onAddedToBag(cartUIModel: CartUiModel) {
        showMessage(getString(R.string.add_to_bag_success))
        hideAddToBagProgress()
        pdpModel?.let {
            analyticsTracker().trackAddToBag(it, 1)
            trackWeldeVexAddToCart(it, cartUIModel)
        }
    }

    private fun updateLocalWishList(sku: String, isAdded: Boolean) {
        if (isAdded) {
            wishListManager.addLocal(sku)
        } else {
            wishListManager.removeLocal(sku)
        }
        updateWishListIcon(isAdded)
    }

    private fun buildColorOptions(addToBagUIModel: AddToBagUIModel): List<OptionsUIModel> =
        addToBagUIModel.colorOptions.map { option ->
            if (addToBagUIModel.sizeOptions.isEmpty()) {
                // without sizes a color is available when its first sku is in stock
                val sku = option.skus.firstOrNull() ?: ""
                val inStock = relatedProductsLookup?.get(sku)?.inStock
                option.copy(isAvailable = inStock.orTrue())
            } else {
                option.copy()
            }
        }

    override fun showCarousels(carousels: List<ProductDisplayViewModel>) {
        pdpCarousels.setCarousels(
            carousels,
            analyticsTracker(),
            wishListManager,
            presenter.shouldShowWishList()
        )
    }

    override fun showDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        val header = descriptionHeader
        if (!sizeSelected && !pdpModel?.addToBagUIModel?.sizeOptions.isNullOrEmpty()) {
            header.setDeliveryType(
                deliveryTypeUIModel.copy(
                    shippingInfo = getString(R.string.product_sla_select_size),
                    selectedCityName = ""
                )
            )
            return
        }
        header.setDeliveryType(
            deliveryTypeUIModel.copy(
                shippingInfo = selectedSlaItem?.deliveryMessage ?: "",
                selectedCityName = pdpModel?.cityName ?: ""
            )
        )
    }

    // switches the page to the related product with the given sku, keeping the current page data
    private fun applyVariant(sku: String, isSizeSelection: Boolean) {
        sizeSelected = isSizeSelection
        val model = relatedProductsLookup?.get(sku) ?: return
        val slaRegions = pdpModel?.slaRegions ?: emptyList()
        val countryName = pdpModel?.countryName ?: ""
        val cityName = pdpModel?.cityName ?: ""
        val addToBagUIModel = pdpModel?.addToBagUIModel
        val carousels = pdpModel?.carousels
        pdpModel = model.copy(
            addToBagUIModel = addToBagUIModel,
            carousels = carousels ?: emptyList(),
            slaRegions = slaRegions,
            countryName = countryName,
            cityName = cityName
        )
        val variantSku = model.sku
        val selectedOption = if (isSizeSelection) {
            model.addToBagUIModel?.sizeOptions?.firstOrNull { it.optionId == sizeOptionId }
        } else {
            model.addToBagUIModel?.colorOptions?.firstOrNull { it.optionId == colorOptionId }
        }
        val inStock = updateOptionStock(variantSku, selectedOption)
        if (!isSizeSelection) {
            showPdpModel(model, false)
        } else {
            if (!inStock) {
                sizeOptionId = BigInteger.ZERO
            }
            pdpModel?.let {
                descriptionHeader.bind(it, isSizeSelection, false, buildSelectedAddToBagModel(), maxSizeLength)
            }
            if (wishListManager.isLoggedIn()) {
                updateWishListIcon(wishListManager.containsSku(model.sku))
            } else {
                updateLocalWishList(model.sku, wishListManager.containsSku(model.sku))
            }
        }
    }

    override fun setSelectedSlaItem(selectedSlaItemUIModel: SlaItemUIModel) {
        selectedSlaItem = selectedSlaItemUIModel
    }

    override fun showSlaModel(slaUIModel: SlaUIModel) {
        this.slaUIModel = slaUIModel
    }

    override fun showStatus(isAvailable: Boolean, stockTriggerText: String) {
        setAddToBagState(isAvailable)
        pdpModel?.stockTriggerText = stockTriggerText
        updateStockTrigger(stockTriggerText)
    }

    override fun onOptionSelected(optionId: BigInteger, type: String) {
        when (type) {
            "sizeCode" -> {
                pdpModel?.addToBagUIModel?.sizeOptions?.forEach { option ->
                    if (option.optionId == optionId) {
                        sizeOptionId = optionId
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
                val selectedColor = AtomicReference<OptionsUIModel?>(null)
                pdpModel?.addToBagUIModel?.colorOptions?.forEach { option ->
                    if (option.optionId == optionId) {
                        setAddToBagState(option.isAvailable)
                        colorOptionId = optionId
                        selectedColor.set(option)
                        applySelectedVariant(PdpColorOptionSupplier(option, this, optionId, selectedColor))
                    }
                }
                updateDialogSizes(buildOptions(selectedColor.get(), true), true)
                val model = pdpModel
                val lookup = relatedProductsLookup
                if (model != null && lookup != null) {
                    showPdp(model, lookup)
                    applyVariant(
                        model.sku,
                        model.addToBagUIModel?.sizeOptions.isNullOrEmpty() || sizeOptionId != BigInteger.ZERO
                    )
                    updateStockTrigger(pdpModel?.stockTriggerText ?: "")
                }
                updateDeliveryType()
                updateDialogStock()
            }
        }
    }

    private fun showBagFab(state: PdpViewState?) {
        state?.isAddToBagShown = true
        addToBagTranslationY = addToBagLayout.height.toFloat()
        animateAddToBagLayout(true)
    }

    // copies the size or color options and marks each one available for the selected option
    private fun buildOptions(selectedOption: OptionsUIModel?, forSizes: Boolean): List<OptionsUIModel> {
        val options = if (forSizes) {
            pdpModel?.addToBagUIModel?.sizeOptions?.map { it.copy() }
        } else {
            pdpModel?.addToBagUIModel?.colorOptions?.map { it.copy() }
        }
        options?.forEach { option ->
            if (selectedOption == null) {
                updateOptionStock(option.skus.firstOrNull() ?: "", option)
                return@forEach
            }
            val commonSkus = option.skus.intersect(selectedOption.skus)
            if (commonSkus.isEmpty()) {
                option.isAvailable = false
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

    private fun updateOptionStock(sku: String, option: OptionsUIModel?): Boolean {
        val variant = relatedProductsLookup?.get(sku) ?: return false
        option?.isAvailable = variant.inStock
        return variant.inStock
    }

    private fun updateDialogSizes(options: List<OptionsUIModel>, update: Boolean) {
        if (update) {
            val fragment = childFragmentManager.findFragmentByTag("AddToBagDialogFragmentNewDesign") as? AddToBagFragment2
            fragment?.updateSizeOptions(options)
        }
    }

    private fun applySelectedVariant(variantSupplier: () -> PdpUIModel?) {
        val slaRegions = pdpModel?.slaRegions ?: emptyList()
        val countryName = pdpModel?.countryName ?: ""
        val carousels = pdpModel?.carousels ?: emptyList()
        val addToBagUIModel = pdpModel?.addToBagUIModel
        val variant = variantSupplier()
        if (variant != null) {
            pdpModel = variant.copy(
                countryName = countryName,
                cityName = pdpModel?.cityName ?: ""
            )
        }
        addToBagUIModel?.inStock = pdpModel?.inStock.orFalse()
        addToBagUIModel?.colorOptions?.forEach { it.isSelected = false }
        addToBagUIModel?.colorOptions?.firstOrNull { it.optionId == pdpModel?.colorId }?.isSelected = true
        pdpModel?.slaRegions = slaRegions
        pdpModel?.countryName = countryName
        pdpModel?.carousels = carousels
        pdpModel?.addToBagUIModel = addToBagUIModel
    }

    // finds the related product for the given color option, preferring one in the current size
    internal fun findColorVariant(option: OptionsUIModel): PdpUIModel? {
        val sameSizeVariant = relatedProductsLookup
            ?.filter { it.value.colorId == colorOptionId && it.value.sizeId == pdpModel?.sizeId }
            ?.values
            ?.firstOrNull { option.skus.contains(it.sku) }
        return sameSizeVariant ?: relatedProductsLookup
            ?.filter { it.value.colorId == colorOptionId }
            ?.values
            ?.firstOrNull { option.skus.contains(it.sku) }
    }

    override fun onEvent(event: AppEvent) {
        pdpModel?.let {
            val route = PdpReloadRoute()
            route.sku = it.sku
            presenter.navigate(route)
        }
    }

    private fun loadPdp(sku: String, showProgressBar: Boolean) {
        presenter.loadPdp(showProgressBar, sku)
    }

    override fun restoreState(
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

    private fun showPdpModel(model: PdpUIModel, isInitial: Boolean) {
        adjustImageViewerHeight(model.images)
        val addToBagUIModel = buildSelectedAddToBagModel()
        if (productSku.isNullOrEmpty()) {
            centerSingleImage(model)
        }
        if (isInitial) {
            showAddToBagButton(false)
            if (model.images.size > 1) {
                val transitionName = model.images[0].transitionName
                setHeaderTransitionName(transitionName ?: "")
                showImagesInViewer(model.images)
            }
            loadHeaderImage(model)
            if (model.sizeName.isNotEmpty()) {
                sizeSelected = !model.isOneSize && model.sizeLabel.isNotEmpty()
            }
        } else {
            centerSingleImage(model)
            showAddToBagButton(true)
            val isColorAvailable = addToBagUIModel?.colorOptions
                ?.firstOrNull { it.optionId == colorOptionId }
                ?.isAvailable
            setAddToBagState(isColorAvailable.orTrue() && model.isAvailable)
            if (model.images.size > 1) {
                setHeaderTransitionName()
            } else {
                imageViewHeader.visible()
                imageViewer.invisible()
                imageViewHeader.setOnClickListener {
                    pdpEventHandler.onImagesReady(model.fullScreenImages.toMutableList())
                }
            }
            showImagesInViewer(model.images)
            val isWishListed = if (sizeSelected) {
                wishListManager.containsSku(model.sku)
            } else {
                wishListManager.containsStyle(model.styleColorId, model.sku)
            }
            if (wishListManager.isLoggedIn()) {
                updateWishListIcon(isWishListed)
            } else {
                updateLocalWishList(model.sku, isWishListed)
            }
            trackProductView(model)
        }
        setBadges(model.badges)
        descriptionHeader.bind(model, sizeSelected, isInitial, buildSelectedAddToBagModel(), maxSizeLength)
        if (model.videoUrls.isNotEmpty()) {
            floatingActionButtonPlay.show()
        }
    }

    override fun showPdp(uiModel: PdpUIModel, relatedProductsLookup: HashMap<String, PdpUIModel>) {
        val weldeVex = weldeVexManager()
        val screenName = screenName()
        weldeVex.trackPageView(screenName ?: "", PageType.Pdp, presenter.weldeVexContext(uiModel))
        this.relatedProductsLookup = relatedProductsLookup
        colorOptionId = uiModel.colorId
        pdpModel = uiModel
        pdpEventHandler.onPdpLoaded(uiModel)
        showPdpModel(uiModel, false)
        showCarousels(uiModel.carousels)
        if (slaUIModel == null) {
            showDeliveryTypeLoading()
            pdpModel?.let {
                presenter.fetchSla(it)
            }
        } else {
            updateDeliveryType()
        }
    }

    private fun scrollToAddToBag(state: PdpViewState?) {
        appBarLayout.setExpanded(false, true)
        nestedScrollView.smoothScrollTo(0, pdpCarousels.y.toInt())
        showBagFab(state)
    }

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

    private fun trackWeldeVexAddToCart(model: PdpUIModel, cartUiModel: CartUiModel) {
        val salePrice = model.salePrice.takeIf { it.isNotEmpty() }
        val value = salePrice ?: model.price
        weldeVexManager().trackAddToCart(
            value,
            CurrencyHelper.currencyCode(requireActivity()),
            model.sku,
            1,
            cartUiModel
        )
    }

    override fun screenName(): String? = "Product Detail Page"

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
