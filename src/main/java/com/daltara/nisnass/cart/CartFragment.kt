/*
 * Shows the shopping bag as an MVP view. The presenter pushes a CartUiModel into showCart, which
 * stores it, builds a CartAdapter on first use and hands the model to the list. The adapter's
 * lambdas route each row action back to the presenter. When the bag has no items, an empty-state
 * scroll view with a recommended-products carousel takes the list's place. Fragment arguments may
 * carry a cart model with a read-only flag, or a coupon code. onCreate reads them first, then
 * onViewCreated and onResume use them to choose swipe handling, toolbar actions and whether to
 * reload or apply the coupon.
 */
package com.daltara.nisnass.cart

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.CartEvents
import app.analytics2.CheckoutEvents
import app.analytics2.logAddToWishlistEvent
import app.dy.PageKind
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.cart.adapter.CartAdapter
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment
import com.daltara.nisnass.core.helper.imagehelper.GlideApp
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.toolbar.menu.ToolbarAction
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener.MenuItemFactory
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet
import com.daltara.nisnass.ui.dialogs.ActionListener
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassScrollView
import com.daltara.nisnass.ui.views.NisnassSwipeToRefreshLayout
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import lib.common.ktx.android.isPackageInstalled
import com.daltara.android.common.utils.StringUtils
import lib.common.ktx.core.isRtl
import com.daltara.android.common.extensions.orFalse
import tools.logging.ErrorLogger

/**
 * Serves as the presenter's CartView, the adapter's CartItemListener for row events, and the
 * CartSwipeListener for the swipe helper attached in onViewCreated.
 */
class CartFragment : BaseWishlistBadgeFragment<CartView, CartPresenter>(), CartView, CartAdapter.CartItemListener,
    CartSwipeCallback.CartSwipeListener {

    /**
     * Empty-state container; its scrollY also gates pull-to-refresh in updateRefreshEnabled.
     */
    private val scrollViewEmpty: NisnassScrollView by bindView(R.id.fragmentCardScrollViewEmpty)
    private val recyclerViewCartItems: RecyclerView by bindView(R.id.fragmentCartRecyclerViewItems)
    private val swipeToRefreshLayout: NisnassSwipeToRefreshLayout by bindView(R.id.fragmentCartSwipeRefreshLayout)
    private val layoutEmptyCartButtonLetsShop: NisnassButton by bindView(R.id.layoutEmptyCartButtonLetsShop)
    private val productDisplayRecommendedProducts: ProductDisplayView by bindView(R.id.productDisplayView)
    /**
     * Created lazily on the first showCart and reused afterwards; it is null until then, so every
     * access goes through a safe call.
     */
    private var adapter: CartAdapter? = null
    /**
     * Set only through showCouponCode; showPayment submits with an empty id while it is still
     * null.
     */
    private var cartId: String? = null
    /**
     * Becomes true only when the arguments carry a cart model and KEY_READ_ONLY. It turns off
     * swipe, toolbar actions, item taps and pull-to-refresh.
     */
    private var readOnly: Boolean = false
    /**
     * Latest model from the presenter or the arguments; the checkout lambda and showPayment do
     * nothing while it is null.
     */
    var cartUiModel: CartUiModel? = null
    /**
     * Comes from the arguments or the latest cart; onResume applies it when it is non-empty, and
     * showRetry blanks it.
     */
    private var couponCode: String? = null
    /**
     * Resolved lazily because getString needs an attached context, which does not exist when the
     * fragment is constructed.
     */
    private val weldeVexWidgetId: String by lazy {
        getString(R.string.cart_dynamic_yield_widget_id)
    }
    /**
     * SLA region code for the chosen city, sent with every loadRecommendations call; empty when no
     * region matches.
     */
    private var slaText: String = ""
    /**
     * If the package is installed, asks the presenter for payment options; otherwise shows the
     * not-installed dialog. Does nothing while the fragment is detached and context is null.
     */
    private fun openChatIfInstalled(packageName: String) {
        context?.let {
            if (it.packageManager.isPackageInstalled(packageName)) {
                presenter.showPaymentOptions()
            } else {
                showLiveChatNotInstalledDialog()
            }
        }
    }

    /**
     * Only the positive button gets a listener, which asks the presenter to refresh cart info; the
     * cancel button just closes the dialog.
     */
    private fun showLiveChatNotInstalledDialog() {
        val dialog = AlertDialogFragment.newInstance()
        dialog.setMessage(getString(R.string.livechat_not_installed_error))
        dialog.setPositiveText(getString(R.string.livechat_take_me_to_store))
        dialog.setPositiveListener(object : ActionListener {
            override fun onAction() {
                presenter.refreshCartInfo()
            }
        })
        dialog.setNegativeText(getString(R.string.cancel))
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Builds the adapter with the current cart flag and readOnly value, plus a chain of lambdas
     * that forward each row action to the presenter. The lambdas are positional, so their order
     * must follow CartAdapter's constructor parameters.
     */
    private fun createAdapter(): CartAdapter {
        val context = requireContext()
        val result = CartAdapter(
            context,
            presenter.isCartEnabled(),
            this,
            this.readOnly,
            {
                presenter.applyAmberPoints()
            },
            {
                presenter.loadCartItems()
            },
            { cartId ->
                cartUiModel?.let {
                    // Checkout saves the cart under the id the adapter supplies and logs
                    // begin-checkout with the current items; it is skipped when no model is held
                    // yet.
                    presenter.saveCart(cartId, it)
                    CheckoutEvents.logBeginCheckout(firebaseEventsManager, it.cartItems)
                }

            },
            { couponCode ->
                presenter.applyCoupon(couponCode)
            },
            { memberIdOrEmail ->
                presenter.attemptAmberSoftLogin(memberIdOrEmail)
            },
            {
                presenter.hideLoading()
            },
            { amberPoints ->
                presenter.redeemAmberPoints(amberPoints)
            },
            {
                presenter.removeAmberLink()
            },
            { amberUIModel ->
                amberUIModel.messages.forEach {
                    // Each message in the Amber model appears as its own snackbar.
                    showSnackbar(it)
                }

            },
            { termsTitle, termsUrl ->
                presenter.openWebPage(termsTitle, termsUrl)
            },
            { action, appNavigationLink ->
                presenter.trackAction(action, appNavigationLink)
            },
            { selectedCity ->
                presenter.setSelectedCity(selectedCity)
            },
            {
                presenter.openUrl(it)
            },
            { item ->
                adapter?.items?.indexOf(item)?.let {
                    // Finds the row index of the given item and opens the removal confirmation for
                    // that index.
                    setBadgeCount(it)
                }
            },
            { couponCode, offerAmount ->
                val message = getString(R.string.threshold_success_message, offerAmount)
                // Formats the offer amount into the success message passed along with the coupon.
                presenter.applyCoupon(couponCode, message)
            },
            {
                presenter.openCategory(it)
            }
        )
        // Seeds the new adapter with the model held when it is created.
        result.updateCart(cartUiModel)
        result.setAnalytics(firebaseEventsManager, "Bag Items")
        return result
    }

    /**
     * A swipe opens the removal confirmation; the row stays displaced until the user confirms or
     * cancels.
     */
    override fun onSwipeStart(position: Int) {
        setBadgeCount(position)
    }

    /**
     * When the swipe ends, the sku and styleColorId of the row at that position go to
     * presenter.addToCart; nothing happens without an adapter.
     */
    override fun onSwipeEnd(position: Int) {
        (adapter?.items?.get(position) as CartAdapter.CartItemWrapper?)?.cartItem?.let {
            presenter.addToCart(it.sku, it.styleColorId)
        }

    }

    /**
     * Shows a confirmation dialog for removing the row at position. The position is captured when
     * the dialog opens and is read from the adapter again when the user confirms.
     */
    private fun setBadgeCount(position: Int) {
        val fragment = AlertDialogFragment.newInstance().apply {
            setTitle(this@CartFragment.getString(R.string.item_cart_remove_title))
            setMessage(this@CartFragment.getString(R.string.item_cart_remove_message))
            setPositiveText(this@CartFragment.getString(R.string.item_cart_remove))
            setNegativeText(this@CartFragment.getString(R.string.cancel))
            setPositiveListener(object : ActionListener {
                override fun onAction() {
                    // Skips the action if the dialog outlives the view's attachment to the
                    // presenter.
                    if (presenter.isViewAttached) {
                        adapter?.let {
                            val cartItemWrapper = it.items[position] as CartAdapter.CartItemWrapper
                            presenter.updateCartItem(
                                cartItemWrapper.cartItem,
                                CurrencyStore.getSelectedCurrency(requireContext())
                            )
                            // Logs a removal with quantity 1 for the item.
                            CartEvents.logRemoveFromBag(firebaseEventsManager, cartItemWrapper.cartItem, 1)
                        }
                    }
                }
            })
            setNegativeListener(object : ActionListener {
                override fun onAction() {
                    if (presenter.isViewAttached) {
                        // Redraws the row so a swiped item snaps back after cancel.
                        adapter?.notifyItemChanged(position)
                    }
                }
            })
            // The dialog cannot be dismissed, so the row is settled only by one of its two
            // buttons.
            setCancelable(false)
        }
        fragment.showSafely(childFragmentManager, "NisnassActionDialogFragment")
    }

    override fun showText(selectedCity: String) {
        // Example: if selectedCity is "A" and a region named "A" has code "X", slaText becomes
        // "X"; with no match it becomes "".
        slaText = cartUiModel?.slaRegions?.firstOrNull { it.name == selectedCity }?.code ?: ""
        // Reloads without the spinner and without forcing the carousel to rebind.
        loadCart(shouldShowRefresh = false, forceReload = false)
    }

    override fun showShippingInfo(url: String) {
        RemoteContentBottomSheet.newInstance(getString(R.string.product_sla_shipping_info_title), url)
            .show(childFragmentManager, "RemoteContentBottomSheetDialogFragment")
    }

    /**
     * A read-only cart sets navigation type 1 and adds no menu. Otherwise menu_cart is added, with
     * its item bound to the id from logScreenViewOnResume, and tapping it asks the presenter to
     * show the cart cleared.
     */
    override fun createNavigation(): Navigation<*> {
        val navigation = NavigationBuilder.create(R.layout.fragment_cart)
        navigation.enableToolbar()
        val builder = navigation.setTitle(getString(R.string.fragment_cart_title, ""))
        if (readOnly) {
            builder.setNavigationType(1)
        } else {
            val callback = logScreenViewOnResume()
            builder.addAction(
                R.menu.menu_cart,
                MenuItemFactory.of(callback, object :
                    ToolbarAction {
                    override fun execute() {
                        presenter.showCartCleared()
                    }
                })
            )
        }
        return builder
    }

    override fun showPayment() {
        cartUiModel?.let {
            // Submits with an empty id if showCouponCode has not stored one yet.
            presenter.submitCart(cartId ?: "", it)
        }

    }

    override fun findToolbar() {
        // Tells the recommended carousel that its adapter data changed.
        productDisplayRecommendedProducts.notifyAdapterChanged()
    }

    override fun showRetry() {
        // Blanking the coupon sends later onResume calls down the reload path instead of the
        // coupon path.
        this.couponCode = ""
        loadCart(shouldShowRefresh = true, forceReload = false)
    }

    override fun getCartId(): String {
        // Returns the recommended-products title string.
        return getString(R.string.fragment_cart_recommended_products_title)
    }

    override fun showCartSummary() {
        ViewUtils.hide(scrollViewEmpty)
        ViewUtils.show(recyclerViewCartItems)
        // Enables refresh directly, without the read-only and scroll checks in
        // updateRefreshEnabled.
        swipeToRefreshLayout.isEnabled = true
    }

    override fun showPrices(cartUiModel: CartUiModel) {
        adapter?.updateCart(cartUiModel)
        hideLoading()
        // Logs the screen view under "Checkout Payment Amber" once the prices are shown.
        logScreenView(screenName = "Checkout Payment Amber")
    }

    override fun showAmberSignIn(amberUIModel: AmberUIModel) {
        // Forwards the model to the adapter's Amber callback, if there is an adapter that exposes
        // one.
        adapter?.getAmberUpdateCallback()?.invoke(amberUIModel)
    }

    /**
     * Stores the model, creates and attaches the adapter on the first call, then pushes in the
     * model, the cart callback and the delivery type, and finally logs a page view.
     */
    override fun showCart(cartUiModel: CartUiModel) {
        // Warm the image cache for the payment card logos
        launch {
            // Preloads each card logo at the payment image size so the rows can draw them from the
            // disk cache; an empty card list skips the loop.
            cartUiModel.paymentCards.takeIf { it.isNotEmpty() }?.forEach { cardUIModel ->
                GlideApp
                    .with(this@CartFragment)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(cardUIModel.logo)
                    .preload(
                        resources.getDimensionPixelSize(R.dimen.payment_cart_image_width),
                        resources.getDimensionPixelSize(R.dimen.payment_cart_image_height)
                    )
            }
        }
        // Stops the spinner that loadCart may have started.
        swipeToRefreshLayout.isRefreshing = false
        this.cartUiModel = cartUiModel
        couponCode = cartUiModel.couponCode
        if (adapter == null) {
            adapter = createAdapter()
        }
        // Attaches the adapter only once, so repeated calls do not replace it on the RecyclerView.
        if (recyclerViewCartItems.adapter == null) {
            recyclerViewCartItems.adapter = adapter
        }
        adapter?.updateCart(cartUiModel)
        adapter?.getCartUpdateCallback()?.invoke(cartUiModel)
        cartUiModel.deliveryType?.let {
            adapter?.getDeliveryTypeCallback()?.invoke(it)
        }
        // Reports the cart page view with the cart serialized by the presenter.
        dyManager.logPageView(getScreenName() ?: "", PageKind.Cart, presenter.cartToJson(cartUiModel))
    }

    override fun updateWishlist(styleColorId: String) {
        // Refreshes the carousel entry for this styleColorId after a wishlist change.
        productDisplayRecommendedProducts.onCarouselRefresh(styleColorId)
    }

    /**
     * Replaces the toolbar with menu_cart_with_help. It keeps the clear-cart action and adds a
     * WhatsApp item that runs openChatIfInstalled with the given package.
     */
    override fun showTitle(packageNameWhatsApp: String) {
        val navigation = NavigationBuilder.create(R.layout.fragment_cart)
        navigation.enableToolbar()
        val builder = navigation.setTitle(getString(R.string.fragment_cart_title, ""))
            .addAction(
                R.menu.menu_cart_with_help,
                MenuItemFactory.of(
                    logScreenViewOnResume(),
                    object :

                        ToolbarAction {
                        override fun execute() {
                            presenter.showCartCleared()
                        }

                    }
                ),
                MenuItemFactory.of(
                    R.id.menuCartWhatsApp,
                    object :

                        ToolbarAction {
                        override fun execute() {
                            openChatIfInstalled(packageNameWhatsApp)
                        }

                    }
                )
            )
        setNavigation(builder)
    }

    /**
     * Sets the spinner state, then asks the presenter for recommendations with the widget id, the
     * current item count (null without an adapter), the SLA code and the force flag.
     */
    private fun loadCart(
        shouldShowRefresh: Boolean,
        forceReload: Boolean
    ) {
        swipeToRefreshLayout.isRefreshing = shouldShowRefresh
        presenter.loadRecommendations(weldeVexWidgetId, adapter?.itemCount, slaText, forceReload)
    }

    /**
     * Swaps the list for the empty view; the flags control the carousel's loading indicator and
     * the recommended-products request.
     */
    override fun showEmptyView(shouldLoadPoster: Boolean, loadRecommendation: Boolean) {
        ViewUtils.hide(recyclerViewCartItems)
        ViewUtils.show(scrollViewEmpty)
        if (shouldLoadPoster) {
            productDisplayRecommendedProducts.showLoading()
        }
        if (loadRecommendation) {
            presenter.loadRecommendedProducts(weldeVexWidgetId)
        }
    }

    override fun showRecommendedProducts(
        productDisplayViewModel: ProductDisplayViewModel,
        forceReload: Boolean
    ) {
        // Hides the carousel when the model has no objects.
        ViewUtils.setVisible(productDisplayRecommendedProducts, productDisplayViewModel.listObjects.isNotEmpty())
        // Binds only on the first load or a forced reload; otherwise the existing products stay.
        // Refresh is disabled while rebinding until the scroll callback reports again.
        if ((!productDisplayRecommendedProducts.hasProducts() || forceReload) ) {
            updateRefreshEnabled(false)
            productDisplayRecommendedProducts.bindViewModel(
                productDisplayViewModel,
                object : ProductDisplayAdapter.ProductClickListener {
                    override fun onItemClick(
                        view: View,
                        productDisplayItemViewModel: ProductTileModel,
                        weldeVexWidgetId: String
                    ) {
                        // Tapping a tile posts a PDP navigation event paired with the tapped view.
                        presenter.postEvent(PdpViewPair(presenter.mapTileToPdp(productDisplayItemViewModel), view))
                    }

                    override fun onLoadMore(
                        itemViewModels: MutableList<ProductTileModel>,
                        position: Int,
                        callable: ProductDisplayAdapter.ItemsUpdateListener
                    ) {
                        // The presenter's wishlist check picks the branch. If the item is already
                        // listed, addToWishlist runs; otherwise addStyleToCart runs and the event
                        // is logged with motherReference and sku.
                        itemViewModels[position].let {
                            if (it.let { itT -> presenter.wishListManager.containsItem(itT.styleColorId, itT.sku) }) {
                                presenter.addToWishlist(it.styleColorId, it.sku)
                            } else {
                                presenter.addStyleToCart(it.styleColorId, it.sku)
                                firebaseEventsManager.logAddToWishlistEvent(it.motherReference, it.sku)
                            }
                        }

                    }
                },
                firebaseEventsManager,
                presenter.wishListManager,
                presenter.isPlpEnabled()
            )
            // Carousel scrolling re-evaluates refresh, but only while the view is attached.
            productDisplayRecommendedProducts.setOnScrollCallback {
                if (presenter.isViewAttached) {
                    updateRefreshEnabled(isFullyReached = it)
                }
            }
        }
        // Runs on every call, including when binding is skipped.
        productDisplayRecommendedProducts.hideLoading()
    }

    override fun setCartCount(quantity: Int) {
        // Example: quantity 3 puts "(3)" into the title format; 0 or a negative value puts "".
        val titleText = if (quantity > 0) getString(
            R.string.fragment_cart_title,
            "($quantity)"
        ) else getString(R.string.fragment_cart_title, "")
        setScreenTitle(titleText)
        // Reapplies the toolbar so the new title is shown.
        applyToolbar()
    }

    override fun onQuantityChanged(position: Int, sku: String, quantity: String) {
        // Unparsable input is logged and becomes -1, which falls to the else branch, so the raw
        // string still reaches the presenter.
        val quantityInt = try {
            quantity.toInt()
        } catch (e: Exception) {
            ErrorLogger.log(e)
            -1
        }
        // A zero quantity opens the removal confirmation only for an in-range position whose item
        // is in stock; an out-of-stock row at zero gets nothing.
        if (quantityInt == 0) {
            adapter?.let { a ->
                if (a.itemCount > position) {
                    if ((a.items[position] as CartAdapter.CartItemWrapper).cartItem.isInStock) {
                        setBadgeCount(position)
                    }
                }
            }

        } else {
            presenter.updateItemQuantity(sku, quantity)
        }
    }

    override fun onItemClicked(cartItemUiModel: CartItemUiModel, position: Int, clickedView: View) {
        // Item taps are ignored in read-only carts.
        if (!readOnly) {
            presenter.postEvent(PdpViewPair(presenter.mapCartItemToPdp(cartItemUiModel), clickedView))
        }
    }

    override fun showEmptyState() {
        // Only stops the spinner; it does not switch views.
        swipeToRefreshLayout.isRefreshing = false
    }

    override fun showCouponCode(cartId: String) {
        // Keeps the id that showPayment later submits with.
        this.cartId = cartId
    }

    override fun refreshCart() {
        loadCart(shouldShowRefresh = true, forceReload = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // readOnly is read only when a model is present, so coupon-only arguments leave it
            // false.
            cartUiModel = getParcelable<CartUiModel>(CartFragment.KEY_CART_MODEL)
            couponCode = (getString(KEY_COUPON_CODE))
            cartUiModel?.let {
                readOnly = getBoolean(KEY_READ_ONLY).orFalse()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-empty cart shows the list and the count in the title; a null or empty cart shows
        // the empty view with a loading poster and recommendations.
        cartUiModel?.takeUnless { it.cartItems.isEmpty() }?.let {
            showCartSummary()
            showCart(it)
            setCartCount(it.quantity)
        } ?: run {
            showEmptyView(true, true)
        }
        // Without a coupon, the cart is only reloaded when no item was modified
        if (!readOnly && couponCode.isNullOrEmpty()) {
            // A non-empty itemModifiedTitle skips the reload, and the early return means the
            // coupon branch is never reached here.
            if (cartUiModel?.itemModifiedTitle.isNullOrEmpty()) {
                loadCart(shouldShowRefresh = true, forceReload = false)
            }
            return
        }
        // Reached for read-only carts or when a coupon exists; only a non-empty coupon is applied,
        // so a read-only cart without one does nothing more.
        if (StringUtils.isNotNullOrEmpty(couponCode)) {
            presenter.applyCoupon(couponCode ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productDisplayRecommendedProducts.setLabel(getString(R.string.fragment_cart_recommended_products_title))
        layoutEmptyCartButtonLetsShop.setOnClickListener {
            onLetsShopClicked()
        }
        val manager = LinearLayoutManager(context)
        recyclerViewCartItems.layoutManager = manager
        // Swipe removal and the WhatsApp check are set up only for editable carts; the RTL flag
        // tells the swipe callback which direction applies.
        if (!readOnly) {
            val callback = CartSwipeCallback(requireContext(), this, isRtl())
            ItemTouchHelper(callback).attachToRecyclerView(recyclerViewCartItems)
            presenter.checkWhatsAppChat()
        }
        // Starts by evaluating refresh as if the end had not been reached.
        updateRefreshEnabled(isFullyReached = false)
        swipeToRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh shows the carousel's loading state and forces a rebind.
                productDisplayRecommendedProducts.showLoading()
                loadCart(shouldShowRefresh = true, forceReload = true)
            }
        })
        scrollViewEmpty.setOnScrollFunc {
            if (presenter.isViewAttached) {
                updateRefreshEnabled(isFullyReached = it)
            }
        }
    }

    private fun onLetsShopClicked() {
        presenter.showOffers()
    }

    private fun updateRefreshEnabled(isFullyReached: Boolean) {
        // Example: editable, not fully reached, scrollY 0 means enabled; the same state scrolled
        // 40px down means disabled.
        swipeToRefreshLayout.isEnabled = !readOnly && !isFullyReached && (scrollViewEmpty.scrollY == 0)
    }

    /**
     * Also serves as the menu item id bound to the clear-cart action.
     */
    @IdRes
    override fun logScreenViewOnResume(): Int = R.id.menuCartWishlist

    companion object Factory {
        /**
         * Argument keys, shared between the factory methods and onCreate.
         */
        private const val KEY_CART_MODEL = "KEY_CART_MODEL"
        private const val KEY_READ_ONLY = "KEY_READ_ONLY"
        private const val KEY_COUPON_CODE = "KEY_COUPON_CODE"
        @JvmStatic
        fun newInstance(): CartFragment {
            return CartFragment()
        }

        /**
         * Defaults to read-only, so callers must pass false to allow editing.
         */
        fun createWithCartModel(cartUIModel: CartUiModel, readOnly: Boolean = true): CartFragment {
            val args = bundleOf(
                KEY_CART_MODEL to cartUIModel,
                KEY_READ_ONLY to readOnly
            )
            return CartFragment().apply {
                arguments = args
            }
        }

        /**
         * A null coupon is stored as null, which onResume treats as no coupon.
         */
        fun createWithCouponCode(couponCode: String?): CartFragment {
            val args = bundleOf(
                KEY_COUPON_CODE to couponCode
            )
            return CartFragment().apply {
                arguments = args
            }
        }


    }

    /**
     * Used as the page-view name in showCart.
     */
    override fun getScreenName(): String? = "Bag"
}
