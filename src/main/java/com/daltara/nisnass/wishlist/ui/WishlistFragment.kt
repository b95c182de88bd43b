/*
 * Shows the user's wishlist, reloading it through the presenter on every resume and on every
 * pull-to-refresh, and lists in-stock products before out-of-stock ones. Control goes both ways:
 * the presenter calls back into showItems, showPdp, showCart and showError, and adapter clicks and
 * the color/size bottom sheet call into the presenter. pendingSku and pendingProduct hold the
 * product the user is moving to the bag across these asynchronous round trips, and showCart clears
 * them. selectedSortBy is applied again each time items arrive. wishlistSorter is lateinit and
 * must be assigned before a non-empty list reaches showItems or onSortSelected.
 */
package com.daltara.nisnass.wishlist.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.nisnass.core.util.CollectionUtils
import app.ViewIds
import app.analytics2.CartEvents
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.colorandsize.viewholder.ColorSizeCallbacks
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.toolbar.menu.ToolbarAction
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener.MenuItemFactory
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.sorting.SortingFragment
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassSwipeToRefreshLayout
import com.daltara.nisnass.wishlist.WishlistItemClick
import com.daltara.nisnass.wishlist.WishlistSorter
import java.util.LinkedList

/**
 * A simple [Fragment] subclass.
 * Use the [WishlistFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WishlistFragment : BaseMvpFragment<WishlistView, WishlistPresenter>(), WishlistView, ToolbarAction,
    SortingFragment.OnSortSelectedListener,
    ColorSizeCallbacks {
    /**
     * Created on the first render and reused afterwards, so later renders only hand it new items.
     */
    private var wishlistAdapter: WishlistAdapter? = null
    /**
     * Kept so that showCart can dismiss the sheet that showPdp opened.
     */
    private var colorAndSizeBottomSheet: ColorAndSizeBottomSheet? = null
    /**
     * Set when a move-to-bag, size-and-color or size selection starts, and cleared in showCart;
     * onSizeUnavailable goes on only while this is non-empty.
     */
    private var pendingSku: String? = null
    /**
     * Read only by showCart for add-to-bag analytics, and nothing is logged while it is null.
     */
    private var pendingProduct: PdpUIModel? = null
    lateinit var wishlistSorter: WishlistSorter
    private var sortByOptions = arrayListOf<SortByUiModel>()
    /**
     * Null until setupSortOptions runs, then the first option; sort picks from the dialog replace
     * it.
     */
    private var selectedSortBy: SortByUiModel? = null

    override fun onResume() {
        super.onResume()
        logScreenViewOnResume()
    }

    /**
     * Turns on the refresh spinner before requesting the wishlist; within this class only
     * showItems and showError turn it off again.
     */
    private fun logScreenViewOnResume() {
        swipeToRefreshLayout.isRefreshing = true
        presenter.loadWishlist()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<NisnassButton>(ViewIds.fragmentWishlistButtonStartShopping).setOnClickListener {
            presenter.showSizeSelector()
        }

        swipeToRefreshLayout.setOnRefreshListener {
            logScreenViewOnResume()
        }
        // The fragment lifecycle calls onViewCreated before onResume, so the default sort is set
        // before the first load is requested.
        setupSortOptions()
    }

    private fun setupSortOptions() {
        sortByOptions = arrayListOf(
            SortByUiModel(
                getString(R.string.wishlist_sortbyrecent),
                "recently-added"
            ),
            SortByUiModel(
                getString(R.string.wishlist_sortbypricelowestfirst),
                "price-asc"
            ),
            SortByUiModel(
                getString(R.string.wishlist_sortbypricehighestfirst),
                "price-desc"
            ),
            SortByUiModel(
                getString(R.string.wishlist_sortbybrand),
                "brand-name"
            )
        )
        // With the four options above, this picks the recently-added order.
        selectedSortBy = sortByOptions.firstOrNull()
    }


    /**
     * Serves both as the initial navigation and, through showEmptyState, as a toolbar without the
     * sort action that setupToolbar adds.
     */
    override fun createNavigation(): Navigation<*> =
        NavigationBuilder.create(R.layout.fragment_wishlist).enableToolbar()
            .setNavigationType(1) // 1 = back icon


    override fun showError() {
        swipeToRefreshLayout.isRefreshing = false
    }

    override fun showSortDialog() {
        // Passes the current choice along with the options; the user's pick comes back through
        // onSortSelected.
        SortingFragment.newInstance(selectedSortBy, sortByOptions).show(childFragmentManager, "SortingFragment")
    }

    override fun showItems(wishlist: List<PdpUIModel>) {
        swipeToRefreshLayout.isRefreshing = false
        // An empty list shows the empty layout with the plain toolbar; any other list gets the
        // sort action and is sorted before rendering.
        if (CollectionUtils.isEmpty(wishlist)) {
            showEmptyState()
            logScreenView("My Wishlist Empty")
        } else {
            setupToolbar()
            // Assigned on every non-empty load, so the sorter always holds the latest unsorted
            // list.
            wishlistSorter.defaultItems = wishlist
            val sortedWishList = if (selectedSortBy != null) {
                // If the sorter returns null, the list is shown in the order it arrived.
                wishlistSorter.sortItems(selectedSortBy!!, wishlist) ?: wishlist
            } else {
                wishlist
            }
            renderItems(sortedWishList)
            logScreenView("My Wishlist Items")
        }
    }

    private fun setupToolbar() {
        val navigationBuilder = NavigationBuilder.create(R.layout.fragment_wishlist)
            .enableToolbar()
            .setNavigationType(1)
            .addAction(
                R.menu.menu_wishlist,
                MenuItemFactory.of(R.id.menuItemWishlistSort, ToolbarAction { presenter.openSortOptions() })
            )
        // Replaces the toolbar; the sort item's click goes to presenter.openSortOptions.
        setNavigation(navigationBuilder)
    }

    private fun showEmptyState() {
        setNavigation(createNavigation())
        linearLayoutItems.hide()
        linearLayoutEmpty.show()
        setScreenTitle(getString(R.string.fragment_wishlist_title_empty))
    }

    /**
     * Puts in-stock items first and out-of-stock items after them, keeping the sorter's order
     * inside each group; for example [A in, B out, C in] becomes [A, C, B], so stock status always
     * outranks the chosen sort.
     */
    private fun renderItems(wishlist: List<PdpUIModel>) {
        setScreenTitle(getString(R.string.menu_item_wish_list))
        linearLayoutEmpty.hide()
        linearLayoutItems.show()
        val inStockProducts = arrayListOf<PdpUIModel>()
        val outOfStockProducts = arrayListOf<PdpUIModel>()
        wishlist.forEach {
            if(it.inStock) inStockProducts.add(it) else outOfStockProducts.add(it)
        }
        val sortedWishList = LinkedList<PdpUIModel>()
        sortedWishList.addAll(inStockProducts)
        sortedWishList.addAll(outOfStockProducts)
        wishlistAdapter?.run {
            updateItems(sortedWishList)
        } ?: run {
            wishlistAdapter = createAdapter(sortedWishList)
        }

        // True only on the first render, so the layout manager and divider are added once and are
        // not stacked up on later reloads.
        if (recyclerViewItems.adapter == null) {
            recyclerViewItems.layoutManager = LinearLayoutManager(context)
            recyclerViewItems.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    .apply {
                        // The custom divider drawable is set only when a context exists and the
                        // drawable resolves; otherwise the default divider stays.
                        context?.getDrawable(R.drawable.bg_filter_divider)?.let {
                            setDrawable(it)
                        }
                    }
            )
            recyclerViewItems.adapter = wishlistAdapter
        }
    }

    override fun execute() {
        // The toolbar action behaves like the system back button.
        activity?.onBackPressed()
    }

    override fun onSizeUnavailable(itemId: String, sku: String) {
        // A null or empty SKU stops the flow here, and no cart request is made.
        if (!pendingSku.isNullOrEmpty()) {
            presenter.loadCartAndItems(itemId, sku)
        }
    }

    private fun handleItemClick(product: PdpUIModel) {
        pendingSku = product.sku
        // Items that are sizeless and also have size options go through updateSizelessItem; every
        // other item goes straight to onSizeUnavailable, which passes its check because pendingSku
        // was just set, unless the product's SKU is empty.
        when {
            product.hasSizeOptions && product.isSizeless -> presenter.updateSizelessItem(
                product.itemId,
                product.sku,
                product.isSizeless
            )

            else -> onSizeUnavailable(product.itemId, product.sku)
        }
    }

    override fun showPdp(pdpUIModel: PdpUIModel) {
        val colorAndSizeSelectorUIModel: ColorAndSizeSelectorUIModel =
            pdpUIModel.colorAndSizeSelectorUIModels

        // Marks each color whose images contain a product matching this SKU; the entries are
        // changed in place.
        markSelectionAvailability(pdpUIModel.sku, colorAndSizeSelectorUIModel.colors)

        // When the item is sizeless but has size options, no size is preselected: the sheet gets
        // an empty SKU and the sizes keep their flags.
        val sizeSelectedSku = if (pdpUIModel.isSizeless && pdpUIModel.hasSizeOptions) {
            ""
        } else {
            markSelectionAvailability(pdpUIModel.sku, colorAndSizeSelectorUIModel.sizes)
            pdpUIModel.sku
        }

        colorAndSizeBottomSheet = ColorAndSizeBottomSheet.newInstance(
            pdpUIModel.itemId,
            sizeSelectedSku,
            colorAndSizeSelectorUIModel
        )
        colorAndSizeBottomSheet?.show(childFragmentManager, "ColorAndSizeBottomSheetDialogFragment")
    }

    private fun markSelectionAvailability(
        sizeSelectedSku: String,
        sizes: List<ColorAndSizeObjectUIModel>?
    ): List<ColorAndSizeObjectUIModel>? {
        // Sets selected on every entry, so earlier marks are overwritten; a null list is returned
        // as it is.
        sizes?.forEach {
            val products = it.images
            it.selected = products.hasMatchingProduct(sizeSelectedSku)
        }
        return sizes
    }

    private fun List<PdpUIModel>.hasMatchingProduct(sizeSelectedSku: String) =
        any { it.sku.contains(sizeSelectedSku, true) }

    override fun showCart(cartUiModel: CartUiModel) {
        val product = pendingProduct
        if (product != null) {
            // The quantity is fixed at 1, both here and in trackAddToCart.
            CartEvents.logAddToBag(firebaseEventsManager, product, 1)
            trackAddToCart(product, cartUiModel)
        }
        // Clearing the pending state means a later showCart logs nothing until another product is
        // chosen.
        pendingSku = null
        pendingProduct = null
        colorAndSizeBottomSheet?.dismissDialog()
        showWarning(getString(R.string.fragment_wishlist_add_to_bag_success_message))
    }

    override fun onColorSizeSelected(
        itemId: String,
        sku: String,
        styleColorId: String,
        selectedSize: Boolean
    ) {
        // A confirmed size records its SKU and reloads with it; a color-only change reloads with
        // an empty SKU and leaves pendingSku as it was.
        when {
            selectedSize -> {
                pendingSku = sku
                presenter.reloadItems(
                    itemId,
                    sku,
                    styleColorId
                )
            }

            else -> presenter.reloadItems(
                itemId,
                "",
                styleColorId
            )
        }
    }

    private fun trackAddToCart(product: PdpUIModel, cartUiModel: CartUiModel) {
        // A non-empty special price wins; with specialPrice "" and price "100", "100" is reported.
        val price = product.specialPrice.takeIf { it.isNotEmpty() } ?: product.price
        dyManager.logAddToCart(
            price,
            CurrencyStore.getSelectedCurrency(requireActivity()),
            product.sku,
            1,
            cartUiModel
        )
    }

    /**
     * Remove goes to loadItemsByStyle, move-to-bag to handleItemClick, size-and-color to
     * addItemToBag, and a row click is posted as a WishlistItemClick event; the two bag paths set
     * pendingProduct first so that showCart can log it.
     */
    private fun createAdapter(items: LinkedList<PdpUIModel>) =
        WishlistAdapter(
            requireContext(),
            items,
            onRemoveClickListener = { product ->
                presenter.loadItemsByStyle(
                    product.itemId,
                    product.styleColorId,
                    product.sku
                )
            },
            onMoveToBagClickListener = { product ->
                pendingProduct = product
                handleItemClick(product)
            },
            onSizeAndColorClickListener = { product ->
                pendingProduct = product
                addItemToBag(product)
            },
            onWishlistItemClickedListener = { product, clickedView ->
                presenter.postEvent(
                    WishlistItemClick(clickedView, product)
                )
            }
        ).also {
            it.setEventsManager(firebaseEventsManager, "Wishlist Items")
        }

    /**
     * Unlike handleItemClick, this always calls updateSizelessItem, whatever the product's size
     * flags are.
     */
    private fun addItemToBag(product: PdpUIModel) {
        pendingSku = product.sku
        presenter.updateSizelessItem(
            product.itemId,
            product.sku,
            product.isSizeless
        )
    }

    override fun onSortSelected(sortBy: SortByUiModel?) {
        // A null pick is ignored. Otherwise the adapter's current items are sorted again without
        // reloading; if no adapter exists yet, only the choice is stored, and showItems applies it
        // on the next load.
        if (sortBy != null) {
            selectedSortBy = sortBy
            wishlistAdapter?.run {
                items?.let {
                    renderItems(
                        wishlistSorter.sortItems(
                            sortBy,
                            it
                        )
                    )
                }
            }
        }
    }

    /**
     * Views are bound by id from the fragment's layout.
     */
    private val linearLayoutEmpty: LinearLayout by bindView(R.id.fragmentWishlistLayoutEmpty)

    private val linearLayoutItems: LinearLayout by bindView(R.id.fragmentWishlistLayoutItems)

    private val recyclerViewItems: RecyclerView by bindView(R.id.fragmentWishlistRecyclerViewItems)

    private val swipeToRefreshLayout: NisnassSwipeToRefreshLayout by bindView(R.id.fragmentWishlistSwipeRefreshLayout)

    companion object {
        @JvmStatic
        fun newInstance() = WishlistFragment()
    }
}
