/*
 * Inflates the product detail layout into a CoordinatorLayout, binds its child views, and renders
 * a PdpUIModel into the header image, image pager, badges, description header, wishlist buttons
 * and carousels. The host supplies collaborators through setDependencies, listeners through
 * setCallbacks and the callback property, and then calls setProduct. setProduct binds the full
 * product and keeps the related-products lookup that onReturnedSkuSelected later reads. The
 * product, isSizeSelected and addToBagLayoutHeight are shared between the binding, wishlist and
 * animation methods. Clicks and image events are forwarded to callback, so they do nothing while
 * it is null.
 */
package com.daltara.nisnass.pdp.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.daltara.android.common.ui.animatedactionbutton.ATDAnimatedActionButton
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.android.common.ui.typography.animation.AnimatorEndListener
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.helper.imagehelper.ImageRequestListener
import com.daltara.nisnass.pdp.ZoomyProvider
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeader
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.DescriptionHeaderCallback
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.PdpCarousels
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.PdpCarouselsCallback
import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.imageviewer.ImageViewer
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerClickListener
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.wishlist.WishlistManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.adjust.AdjustSdk
import app.analytics2.AnalyticsLogger
import app.analytics2.CartEvents
import com.daltara.android.common.utils.isNullOrEmpty
import java.util.ArrayList
import java.util.HashMap

class PdpFragmentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    /**
     * Each delegate is keyed by an id from the pdp_view layout that init inflates into this view.
     */
    private val descriptionHeader: DescriptionHeader by ViewBinder.bind(this, R.id.fragmentPdpDescriptionHeader)
    private val space: Space by ViewBinder.bind(this, R.id.fragmentPdpSpace)
    private val pdpCarousels: PdpCarousels by ViewBinder.bind(this, R.id.fragmentPdpCarousels)
    private val collapsingToolbarLayout: CollapsingToolbarLayout by ViewBinder.bind(this, R.id.fragmentPdpCollapsingToolbar)
    private val addToBagLayout: LinearLayout by ViewBinder.bind(this, R.id.fragmentPdpButtonAddToBagLinearLayout)
    private val buttonCardViewAddToBag: NisnassButton by ViewBinder.bind(this, R.id.fragmentPdpCardViewButtonAddToBag)
    private val buttonDescriptionAddToBag: NisnassButton by ViewBinder.bind(this, R.id.fragmentPdpButtonAddToBag)
    private val addToBagButtonFrameLayout: FrameLayout by ViewBinder.bind(this, R.id.fragmentPdpButtonAddToBagFrameLayout)
    private val addToWishListImageViewToolbar: ATDAnimatedActionButton by ViewBinder.bind(this, R.id.fragmentPdpImageViewToolbarWishList)
    private val addToWishListButton: NisnassTextView by ViewBinder.bind(this, R.id.fragmentPdpButtonAddToWishList)
    private val addToWishListImage: ATDAnimatedActionButton by ViewBinder.bind(this, R.id.fragmentPdpImageAddToWishList)
    private val textViewBagCount: NisnassTextView by ViewBinder.bind(this, R.id.fragmentPdpTextViewBagCount)
    private val floatingActionButtonPlay: FloatingActionButton by ViewBinder.bind(this, R.id.fragmentPdpFloatingActionButtonPlay)
    private val layoutFABBag: ConstraintLayout by ViewBinder.bind(this, R.id.fragmentPdpFrameLayoutFABBag)
    private val progressBarFabBag: ProgressBar by ViewBinder.bind(this, R.id.fragmentPdpProgressBarFabBag)
    private val badgeListView: BadgeListView by ViewBinder.bind(this, R.id.fragmentPdpBadgeListView)
    private val nestedScrollView: NestedScrollView by ViewBinder.bind(this, R.id.fragmentPdpScrollView)

    private val appBarLayout: AppBarLayout by ViewBinder.bind(this, R.id.fragmentPdpAppbar)
    /**
     * Public so the host can reach the pager directly. Every other bound view is private.
     */
    val imageViewer: ImageViewer by ViewBinder.bind(this, R.id.fragmentPdpImageViewer)
    private val imageViewThumbnail: NisnassImageView by ViewBinder.bind(this, R.id.fragmentPdpToolbarImageViewThumbnail)
    private val imageViewHeader: NisnassImageView by ViewBinder.bind(this, R.id.fragmentPdpImageViewHeader)
    private val imageViewShare: NisnassImageView by ViewBinder.bind(this, R.id.fragmentPdpImageViewShare)
    private val floatingActionButtonBag: FloatingActionButton by ViewBinder.bind(this, R.id.fragmentPdpFABBag)

    /**
     * These stay null until setDependencies is called. Each use is null-checked, so earlier calls
     * skip image loading, wishlist updates and the analytics logger.
     */
    private var imageHelper: ImageLoader2? = null;
    private var wishListManager: WishlistManager? = null;
    private var firebaseEventsManager: AnalyticsLogger? = null;
    /**
     * Written by setData, setProduct and onReturnedSkuSelected. Read at click time by the
     * add-to-bag, wishlist and image handlers, and by bindToolbar and setStockTriggerText.
     */
    private var product: PdpUIModel? = null;

    /**
     * Selects which wishlist lookup bindProduct uses: containsSku when true, containsItem
     * otherwise. It is set by the header-only bind and by onReturnedSkuSelected.
     */
    var isSizeSelected = false;
    /**
     * Stays 0 until restoreState reads the layout's measured height, so animateAddToBag translates
     * by 0 before then.
     */
    private var addToBagLayoutHeight = 0f;
    /**
     * Keyed by the SKU string that onReturnedSkuSelected receives. It is replaced on each
     * setProduct.
     */
    private var relatedProductsLookup: HashMap<String, PdpUIModel>? = null;


    init {
        // Inflation must come before bindClickListeners, because the listeners are attached to
        // views that exist only after the layout is inflated.
        inflate(context, R.layout.pdp_view, this);
        bindClickListeners()
    }

    /**
     * A getter, so each access builds a new listener. When the slide animation ends, the sliding
     * add-to-bag layout is replaced by the bag FAB container and its progress bar.
     */
    private val addToBagHideAnimationListener: Animator.AnimatorListener
        get() = AnimatorEndListener({
            hide(addToBagLayout)
            show(layoutFABBag)
            show(progressBarFabBag)
        })

    /**
     * Any nested scroll is stopped and a zero-velocity fling is issued before scrollTo, so a
     * scroll still in motion does not carry on past the jump to the top. The app bar is then
     * expanded with animation.
     */
    private val scrollToTopListener = OnClickListener {
        nestedScrollView.stopNestedScroll();
        nestedScrollView.fling(0);
        nestedScrollView.scrollTo(0, 0);
        appBarLayout.setExpanded(true, true)
    }

    private fun bindClickListeners() {
        addToWishListButton.setOnClickListener { toggleWishList() }
        buttonDescriptionAddToBag.setOnClickListener { onAddToBagClicked() }
        buttonCardViewAddToBag.setOnClickListener { onAddToBagClicked() }
        floatingActionButtonBag.setOnClickListener { onBagFabClicked() }
        imageViewShare.setOnClickListener { onShareClicked() }
        floatingActionButtonPlay.setOnClickListener { onPlayClicked() }
    }

    /**
     * The static header image stays on screen for 500 ms after a full bind, and only then does the
     * pager replace it.
     */
    private fun animateImageViewerReveal() {
        imageViewer.postDelayed({
            imageViewHeader?.let {
                hide(it)
            }
            imageViewer?.let {
                show(it)
            }
        }, 500)
    }

    /**
     * An empty list hides the badge view at once. A non-empty list is copied into a new ArrayList
     * and set after 400 ms, so later changes to the caller's list do not reach the badges.
     */
    private fun setBadges(badges: List<BadgeUiModel>) {
        if (badges.isEmpty()) {
            hide(badgeListView)
        } else {
            badgeListView.postDelayed({
                badgeListView.setBadges(ArrayList(badges))
            }, 400)
        }
    }

    /**
     * Both add-to-bag buttons always share one enabled state. bindProduct drives it from
     * isAnyOptionInStock.
     */
    fun setAddToBagButtonEnabled(enabled: Boolean) {
        buttonCardViewAddToBag.setEnabled(enabled)
        buttonDescriptionAddToBag.setEnabled(enabled)
    }

    fun setBagCount(count: String) {
        textViewBagCount.text = count;
        // bringToFront keeps the count drawn above its sibling views.
        textViewBagCount.bringToFront();
    }

    /**
     * Only stores the model. Nothing is bound or redrawn here.
     */
    fun setData(model: PdpUIModel?) {
        product = model
    }

    fun setProductImages(images: List<ImageViewerPagerItemModel>) {
        // A click on any page ignores the clicked item and forwards all zoomImages of the current
        // product. Nothing happens if product is null when the click arrives.
        imageViewer?.setImages(images, object : ImageViewerClickListener {
            override fun onImageClicked(view: ImageView, model: ImageViewerPagerItemModel) {
                product?.let { callback?.onImagesReady(it.zoomImages.toMutableList()) }
            }
        }, null)
    }

    fun setDependencies(loader: ImageLoader2?, manager: WishlistManager?, eventsManager: AnalyticsLogger?) {
        imageHelper = loader
        wishListManager = manager
        firebaseEventsManager = eventsManager;

    }

    /**
     * Acts only when isNullOrEmpty holds for the title and description models. It then starts the
     * slide-away animation, whose end listener swaps in the bag FAB, and asks the callback to show
     * options.
     */
    private fun onAddToBagClicked() {
        if (isNullOrEmpty(product?.titleAndDescriptionUIModels)) {
            animateAddToBag(false)
            callback?.onShowOptions();
        }

    }

    /**
     * This handler and the next two only forward to callback. Each is a no-op while callback is
     * null.
     */
    private fun onBagFabClicked() {
        callback?.onShowDeliveryInfo()
    }

    private fun onPlayClicked() {
        callback?.onRefresh()
    }

    private fun onShareClicked() {
        callback?.onShowReviews()
    }

    /**
     * Needs a product with a non-null SKU. When a manager is present, it flips the image button's
     * liked state against the manager's current membership without changing the manager. The
     * callback is notified even when no manager is set.
     */
    fun toggleWishList() {
        product?.let { product ->
            product.sku?.let {
                wishListManager?.let {

                    addToWishListImage?.setLiked(!it.containsSku(product.sku!!));
                }
                callback?.onShowSizeGuide()
            }
        }
    }

    // Reacts only when the add-to-bag button is visible in the lower half of the window.
    fun updateAddToBagVisibility() {
        addToBagButtonFrameLayout
        val rect = Rect();
        // getLocalVisibleRect returns false when the frame is entirely clipped, and otherwise
        // fills rect with the visible part in the frame's own coordinates.
        val actuallyVisible = addToBagButtonFrameLayout.getLocalVisibleRect(rect)
        val locationOnScreen = intArrayOf(0, 0)
        val metrics = DisplayMetrics();
        addToBagButtonFrameLayout.getLocationInWindow(locationOnScreen)
        val screenTop = locationOnScreen[1]
        display.getMetrics(metrics);
        // Example: with heightPixels 2000, a frame whose top is at y 800 returns early because 800
        // < 1000. A frame at y 1200 goes on to the clipping check.
        if (screenTop < metrics.heightPixels / 2 || !actuallyVisible) {
            return
        }
        // Example: a 150 px frame with 60 px visible is partly clipped, so the spacer and sticky
        // add-to-bag layout are shown. When all 150 px are visible, both are hidden.
        if (rect.height() < addToBagButtonFrameLayout.height) {
            show(space)
            show(addToBagLayout)
        } else {
            hide(space)
            hide(addToBagLayout)
        }
    }

    fun showDescription() {
        descriptionHeader?.setDeliveryTypeUnavailable();
    }

    fun hideDescription() {
        descriptionHeader?.resetDeliveryType();
    }

    fun hideBagProgress() {
        hide(progressBarFabBag);
    }

    /**
     * With no manager nothing happens. An empty wishlist refreshes every carousel. Otherwise each
     * item's styleColorId is refreshed separately, so a repeated id is refreshed more than once.
     */
    fun refreshCarousels() {
        wishListManager?.let {

            if (it.getWishlistItems().isEmpty()) {
                pdpCarousels?.refreshAll()
            } else {
                for (item in it.getWishlistItems()) {
                    pdpCarousels?.refreshCarousels(item.styleColorId)
                }
            }
        }
    }

    /**
     * Adds or removes by SKU. The buttons are updated even when no manager is set.
     */
    fun updateWishList(sku: String, liked: Boolean) {
        val manager = wishListManager;
        if (liked) {
            manager?.addItemBySku(sku)
        } else {
            manager?.removeBySku(sku)
        }
        updateWishListState(liked);
    }

    /**
     * The offset listener is added, so repeated calls stack listeners until removeOffsetListener
     * removes each one. The scroll listener replaces any earlier one.
     */
    fun setScrollListeners(appBarListener: AppBarLayout.OnOffsetChangedListener, scrollListener: NestedScrollView.OnScrollChangeListener) {
        appBarLayout.addOnOffsetChangedListener(appBarListener);
        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * The toolbar and image like buttons and the text button always show the same state. The text
     * offers removal while the item is liked.
     */
    private fun updateWishListState(liked: Boolean) {
        addToWishListImageViewToolbar?.setLiked(liked);
        addToWishListImage?.setLiked(liked);
        if (liked) {
            addToWishListButton?.setText(R.string.remove_from_wish_list)
        } else {
            addToWishListButton?.setText(R.string.add_to_wish_list)
        }
    }

    fun removeOffsetListener(appBarListener: AppBarLayout.OnOffsetChangedListener) {
        appBarLayout?.removeOnOffsetChangedListener(appBarListener);
    }

    /**
     * Also sets the pager indicator margin, clears the collapsing title and sets its expanded
     * colour. A null zoomyProvider leaves any earlier provider in place, while null like listeners
     * are passed through as they are.
     */
    fun setCallbacks(descriptionHeaderCallback: DescriptionHeaderCallback?, pdpCarouselsCallback: PdpCarouselsCallback?, zoomyProvider: ZoomyProvider?, toolbarLikeListener: ATDAnimatedActionButton.LikeListener?, imageLikeListener: ATDAnimatedActionButton.LikeListener?) {
        descriptionHeader.setCallback(descriptionHeaderCallback);
        pdpCarousels.callback = pdpCarouselsCallback;
        imageViewer.setIndicatorBottomMargin(resources.getDimensionPixelSize(R.dimen.pdp_image_viewer_indicator_bottom_margin))
        if (zoomyProvider != null) imageViewer?.setZoomyProvider(zoomyProvider)
        collapsingToolbarLayout?.setTitle("");
        collapsingToolbarLayout?.setExpandedTitleColor(resources.getColor(R.color.colorPrimary));
        addToWishListImageViewToolbar?.setLikeListener(toolbarLikeListener);
        addToWishListImage?.setLikeListener(imageLikeListener);
    }

    /**
     * The height is read here, so it is 0 unless the layout has already been measured. The layout
     * then slides by that height, and at the end of the slide the bag FAB takes its place.
     */
    fun restoreState(state: PdpViewState?) {

        if (state != null) state.selected = true;
        addToBagLayoutHeight = addToBagLayout?.height?.toFloat()!!
        animateAddToBag(true);
    }

    /**
     * Only the first image is used. With no images nothing loads. Both load failure and success
     * report the header view through callback.onImageClicked.
     */
    private fun bindHeaderImage(model: PdpUIModel) {
        if (!model.images.isEmpty()) {
            val firstImage = model.images[0]
            imageViewHeader.transitionName = firstImage.altText
            imageHelper?.load(firstImage.imageUrl,
                    imageViewHeader, ImageRequestListener<Drawable>().apply { setOnLoadFailed { e, model, target, isFirstResource ->
                callback?.onImageClicked(imageViewHeader)
                false
            }; setOnResourceReady { resource, model, target, dataSource, isFirstResource ->
                callback?.onImageClicked(imageViewHeader)
                false
            } })
        }
    }

    /**
     * An empty thumbnail hides the view and skips loading. The title is always written, so passing
     * "" clears it.
     */
    private fun bindThumbnail(thumbnail: String, name: String) {
        if (thumbnail.isEmpty()) {
            hide(imageViewThumbnail)
        } else {
            show(imageViewThumbnail)
            imageHelper?.load(thumbnail, imageViewThumbnail)
        }
        collapsingToolbarLayout?.title = name
    }

    /**
     * Header-only mode draws the header image and may recompute isSizeSelected. Full mode reveals
     * the pager, sets images, syncs wishlist state and tracks the view. Both modes then bind
     * badges, stock, description and the play button.
     */
    fun bindProduct(uiModel: PdpUIModel, headerOnly: Boolean) {
        if (headerOnly) {
            bindHeaderImage(uiModel)
            if (uiModel.itemId.length > 0) {
                // This is recomputed only for a non-empty itemId. Example: isSizeless false with
                // sizeCode "M" gives true, while an empty sizeCode gives false.
                isSizeSelected = !uiModel.isSizeless && uiModel.sizeCode.length > 0
            }
        } else {
            animateImageViewerReveal();
            setProductImages(uiModel.images);
            if (wishListManager != null) {
                // The membership found here is passed to updateWishListItem or updateWishList,
                // which write the same state back to the manager and the buttons.
                val liked = if (isSizeSelected) wishListManager?.containsSku(uiModel.sku) else wishListManager?.containsItem(uiModel.styleColorId, uiModel.sku);
                if (wishListManager?.enableStyleColors!!) {
                    updateWishListItem(uiModel.styleColorId, uiModel.sku, liked!!)
                } else {
                    updateWishList(uiModel.sku, liked!!);
                }
            }
            trackViewProduct(uiModel);
        }
        setBadges(uiModel.badgeList);
        setAddToBagButtonEnabled(uiModel.isAnyOptionInStock);
        descriptionHeader?.bind(uiModel, isSizeSelected, headerOnly);
        // The play button is shown only when the product has at least one video URL.
        if (!uiModel.videoUrls.isEmpty()) {
            floatingActionButtonPlay?.show()
        } else {
            floatingActionButtonPlay?.hide()
        }
    }

    /**
     * The analytics logger event is sent only when a logger is set. The Adjust event is always
     * sent, using a token from resources and the styleColorId.
     */
    private fun trackViewProduct(model: PdpUIModel) {
        firebaseEventsManager?.let { CartEvents.logEcommercePdp(it, model) }
        val token = resources.getString(R.string.criteo_token_view_product)
        AdjustSdk.trackEvent(token, model.styleColorId);
    }

    /**
     * The callback is told first. bindProduct runs before product is replaced, so during that
     * bind, product still holds the previous model. Carousels are bound only when both the logger
     * and the manager are set.
     */
    fun setProduct(uiModel: PdpUIModel, relatedProductsLookup: HashMap<String, PdpUIModel>, reloadCarousels: Boolean) {

        callback?.onPdpLoaded(uiModel);
        bindProduct(uiModel, false);
        product = uiModel;
        this.relatedProductsLookup = relatedProductsLookup;
        if (firebaseEventsManager != null && wishListManager != null) {
            setCarousels(uiModel.carousels, firebaseEventsManager!!, wishListManager!!, reloadCarousels)
        }
    }

    fun setCarousels(carousels: List<ProductDisplayViewModel>, firebaseEventsManager: AnalyticsLogger, wishListManager: WishlistManager, reloadCarousels: Boolean) {
        pdpCarousels?.bindCarousels(carousels, firebaseEventsManager, wishListManager, reloadCarousels)
    }

    /**
     * Adds by styleColorId but removes by styleColorId together with the SKU.
     */
    fun updateWishListItem(styleColorId: String, sku: String, liked: Boolean) {
        val manager = wishListManager
        if (liked) {
            manager?.addItem(styleColorId);
        } else {
            manager?.removeItem(styleColorId, sku);
        }
        updateWishListState(liked);
    }

    /**
     * Both values of hide translate to the same offset and differ only in the listener. Passing
     * null replaces an earlier end listener, so the bag FAB swap does not fire.
     */
    fun animateAddToBag(hide: Boolean) {
        addToBagLayout!!.clearAnimation()
        addToBagLayout.animate().translationY(addToBagLayoutHeight).setDuration(200L).setListener(if (hide) addToBagHideAnimationListener else null)
    }

    /**
     * Collapses the app bar, scrolls to the carousels' current y, then runs restoreState.
     */
    fun scrollAndRestore(state: PdpViewState?) {
        appBarLayout.setExpanded(false, true);
        nestedScrollView.smoothScrollTo(0, pdpCarousels?.y!!.toInt())
        restoreState(state)
    }

    /**
     * When the brand text is fully visible, the toolbar thumbnail and title are cleared and taps
     * do nothing. When it is partly visible or off screen, they show the product and a tap scrolls
     * to the top.
     */
    fun bindToolbar(toolbar: Toolbar?) {
        val textViewBrand = descriptionHeader.textViewBrand
        val model = product
        if (descriptionHeader == null || textViewBrand == null || model == null) return
        val rect = Rect()
        val actuallyVisible = textViewBrand.getLocalVisibleRect(rect)
        val thumbnail = model.thumbnail
        val title = model.name
        if (actuallyVisible) {
            if (rect.height() < textViewBrand.height) {
                bindThumbnail(thumbnail, title)
                setToolbarClickListener(toolbar, scrollToTopListener)
            } else {
                bindThumbnail("", "")
                setToolbarClickListener(toolbar, null)
            }
        } else {
            bindThumbnail(thumbnail, title)
            setToolbarClickListener(toolbar, scrollToTopListener)
        }
    }

    /**
     * A null toolbar leaves even the thumbnail untouched. ImageButton children are skipped, so
     * they keep their own click handlers.
     */
    private fun setToolbarClickListener(toolbar: Toolbar?, listener: OnClickListener?) {
        if (toolbar == null) return
        imageViewThumbnail.setOnClickListener(listener)
        var i = 0
        val size = toolbar.childCount
        while (i < size) {
            val childView = toolbar.getChildAt(i)
            if (childView is ImageButton) {
                ++i
                continue
            }
            childView.setOnClickListener(listener)
            ++i
        }
    }

    /**
     * Does the same as hideBagProgress.
     */
    fun hideProgress() {
        hide(progressBarFabBag);
    }

    fun setDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        descriptionHeader.setDeliveryType(deliveryTypeUIModel);
    }


    /**
     * The stored product is updated only if one exists, but the header is updated either way.
     */
    fun setStockTriggerText(stockTriggerText: String) {
        product?.stockTriggerText = stockTriggerText;
        descriptionHeader.setStockTrigger(stockTriggerText, isSizeSelected)
    }

    /**
     * The flag is stored before the lookup, so an unknown SKU changes only isSizeSelected. Without
     * a size selected the related product gets a full bind, including tracking. With one selected,
     * only the description and wishlist state are rebound, with membership checked by SKU.
     */
    fun onReturnedSkuSelected(returnedSku: String, isSizeSelected: Boolean) {
        this.isSizeSelected = isSizeSelected;
        val p = relatedProductsLookup?.get(returnedSku);
        if (p != null) {
            product = p;
            if (!isSizeSelected) {
                bindProduct(p, false);
            } else {
                descriptionHeader.bind(p, isSizeSelected, true);
                wishListManager?.let {
                    if (it.enableStyleColors) {

                        updateWishListItem(p.styleColorId, p.sku, it.containsSku(p.sku));
                    } else {
                        updateWishList(p.sku, it.containsSku(p.sku));
                    }
                }
            }
        }
    }

    /**
     * Receives every forwarded user action. While it is null, those actions do nothing.
     */
    var callback: PdpView? = null;
}
