/*
 * Shows the product listing for one category URL: a two-column grid of product tiles inside a
 * component wrapper adapter, a horizontal row of smart-filter chips, and filter and sort controls.
 * `onCreate` reads the arguments and `onViewCreated` builds the adapters and scroll listener.
 * `onStart` then either asks the presenter to fetch products or hands it preloaded results to
 * render. The presenter answers through the `PlpView` setters (`setProducts`, `appendProducts`,
 * `setSmartFilters`, `setComponents`, `showFilteredPage`). Filter and sort choices are kept in
 * fields, mirrored into the `PlpViewState`, and sent back through `presenter.applyFilterSelection`
 * together with the current query and sort.
 */
package com.daltara.nisnass.plp.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ProductEvents
import app.analytics2.logProductImpressionEvent
import com.daltara.nisnass.core.util.CollectionUtils
import app.dy.PageKind
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.util.listener.EndlessRecyclerViewScrollListener
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener
import com.daltara.nisnass.plp.filters.FilterDialogFragment
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel
import com.daltara.nisnass.plp.producttile.ProductTileAdapter
import com.daltara.nisnass.plp.producttile.ProductTileCallbacks
import com.daltara.nisnass.plp.producttile.ProductTileSpacingDecoration
import com.daltara.nisnass.plp.smartfilters.SmartFilterAdapter
import com.daltara.nisnass.plp.smartfilters.SmartFilterSpacingDecoration
import com.daltara.nisnass.plp.sorting.SortingFragment
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.wishlist.WishlistManager
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Acts as the presenter's view and as the single listener for tile clicks, filter dialog results,
 * smart-filter chip toggles, sort selection and component actions, so every user action on the
 * screen passes through this class to the presenter.
 */
class PlpFragment : BaseWishlistBadgeFragment<PlpView, ProductListPresenter>(),
    PlpView, ProductTileCallbacks, FilterDialogFragment.FilterResultListener,
    SmartFilterAdapter.OnFilterCheckedListener, SortingFragment.OnSortSelectedListener, ComponentActionListener {

    companion object Factory {
        /**
         * Only the category URL is set here, so `onCreate` reads every other argument key as null;
         * with no preloaded products, `onStart` fetches from the presenter.
         */
        fun newInstance(categoryUrl: String): PlpFragment = PlpFragment().apply {
            val args = Bundle()
            args.putString("categoryUrl", categoryUrl)
            arguments = args
        }

        fun newInstanceWithName(categoryName: String, categoryUrl: String): PlpFragment = PlpFragment().apply {
            val args = Bundle()
            args.putString("categoryUrl", categoryUrl)
            args.putString("categoryName", categoryName)
            arguments = args
        }

        fun newInstanceWithQuery(categoryName: String, categoryUrl: String, query: String): PlpFragment = PlpFragment().apply {
            val args = Bundle()
            args.putString("categoryUrl", categoryUrl)
            args.putString("categoryName", categoryName)
            args.putString("query", query)
            arguments = args
        }

        /**
         * Carries a full set of already-loaded results so `onStart` renders them through
         * `renderFilterResults` instead of fetching; that happens only when the product list is
         * non-empty.
         */
        fun newInstanceWithResults(
            categoryName: String, categoryUrl: String,
            totalHits: String, smartFilterUiModels: ArrayList<SmartFilterUiModel>,
            productTileModelList: List<ProductTileModel>, sortByUiModels: ArrayList<SortByUiModel>,
            filterModel: FilterModel, homeComponentDTOS: List<UIComponentDTO>
        ): PlpFragment = PlpFragment().apply {
            // These keys must match the ones read back in `onCreate`, including the capitalised
            // "FilterModel".
            arguments = bundleOf(
                "categoryUrl" to categoryUrl,
                "categoryName" to categoryName,
                "totalHits" to totalHits,
                "smartFilters" to smartFilterUiModels,
                "products" to productTileModelList,
                "homeComponents" to homeComponentDTOS,
                "sortBy" to sortByUiModels,
                "FilterModel" to filterModel
            )
        }
    }

    /**
     * Bound lazily through `ViewBinder`, so these views can only be read after the fragment's view
     * exists.
     */
    private val recyclerViewProducts: RecyclerView by ViewBinder.bindView(this, R.id.fragmentPlpRvProducts)
    private val recyclerViewSmartFilters: RecyclerView by ViewBinder.bindView(this, R.id.fragmentPlpRecyclerViewSmartFilters)
    private val imageViewToolbar: ImageView by ViewBinder.bindView(this, R.id.fragmentPlpImageViewToolbar)
    private val textViewSorting: TextView by ViewBinder.bindView(this, R.id.fragmentPlpTextViewSort)
    private val imageViewFilterApplied: ImageView by ViewBinder.bindView(this, R.id.fragmentPlpImageViewFilterApplied)
    private val linearLayoutFilterSortContainer: LinearLayout by ViewBinder.bindView(this, R.id.fragmentPlpLinearLayoutFilterSortContainer)
    private val linearLayoutFilter: LinearLayout by ViewBinder.bindView(this, R.id.fragmentPlpLinearLayoutFilter)
    private val linearLayoutSort: LinearLayout by ViewBinder.bindView(this, R.id.fragmentPlpLinearLayoutSort)

    lateinit var imageLoader: ImageLoader2

    @Inject
    lateinit var wishListManager: WishlistManager

    @Inject
    lateinit var componentsMapper: ComponentUiMapper

    /**
     * `Delegates.notNull` throws if these are read before `onViewCreated` assigns them; `onStart`
     * reads `productTileAdapter`, which works because it runs after `onViewCreated`.
     */
    private var gridLayoutManager: GridLayoutManager by Delegates.notNull()
    private var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener by Delegates.notNull()
    private var productTileAdapter: ProductTileAdapter by Delegates.notNull()
    private var plpWrapperAdapter: ComponentListAdapter by Delegates.notNull()
    private var smartFilterRecyclerAdapter: SmartFilterAdapter by Delegates.notNull()
    /**
     * The fields below hold the arguments from `onCreate` and are then overwritten by presenter
     * callbacks and user selections.
     */
    private var categoryUrl: String? = null
    private var currentPage = 0
    private var categoryName: String? = null
    private var totalHits: String? = null
    private var smartFilters: ArrayList<SmartFilterUiModel>? = null
    private var productTiles: ArrayList<ProductTileModel>? = null
    private var homeComponents: ArrayList<UIComponentDTO>? = null
    private var query: String? = null
    private var selectedSortBy: SortByUiModel? = null
    /**
     * Starts as an empty `FilterModel` so `readFilterModel` has a non-null default when the
     * arguments carry none.
     */
    private var filterModel: FilterModel? = FilterModel()
    private var sortByOptions: ArrayList<SortByUiModel>? = ArrayList()

    /**
     * The cast throws if the base class holds a different state type; `createViewState` always
     * supplies a `PlpViewState`.
     */
    private fun getPlpViewState(): PlpViewState {
        return viewState as PlpViewState
    }

    /**
     * The toolbar title is taken from `categoryName` when navigation is built; the search item
     * resets presenter paging.
     */
    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_plp)
            .enableToolbar()
            .asNavigation().apply { setToolbarId(R.id.fragmentPlpToolbar) }
            .setTitle(categoryName)
            .setNavigationType(1)
            .addAction(
                R.menu.menu_plp,
                ActionMenuListener.MenuItemFactory.of(R.id.menuItemPlpSearch) { presenter.resetPaging() },
                ActionMenuListener.MenuItemFactory.of(logScreenViewOnResume()) { presenter.clearSelections() })
    }

    /**
     * A tap on the filter area is forwarded only once tiles are shown; with an empty list the tap
     * does nothing.
     */
    private fun refreshFilteredProducts() {
        if (productTileAdapter.itemCount > 0) {
            presenter.selectFilter(
                categoryUrl, filterModel
            )
        }
    }

    private fun refreshSortedProducts() {
        if (productTileAdapter.itemCount > 0) {
            presenter.hideProgress()
        }
    }

    private fun resetPage() {
        currentPage = 0
    }

    /**
     * Sends the page number together with the current filter, query and sort, but only while
     * `currentPage` is 0; `showFilteredPage` and `resetPage` are what change that value.
     */
    private fun requestPage(page: Int) {
        if (currentPage == 0) {
            presenter.loadProducts(
                categoryUrl,
                page, filterModel, query, selectedSortBy
            )
        }
    }

    /**
     * Seeds the new state with the current page and filter and a null sort.
     */
    override fun createViewState(): ViewState<PlpView> {
        val plpViewState = PlpViewState()
        applyViewState(plpViewState)
        return plpViewState
    }

    override fun clearProducts() {
        productTileAdapter.clear()
    }

    /**
     * The chip row is hidden when the list is empty, so a result with no smart filters takes no
     * vertical space.
     */
    override fun setSmartFilters(smartFilterUiModels: ArrayList<SmartFilterUiModel>) {
        smartFilterRecyclerAdapter.setItems(smartFilterUiModels)
        smartFilterRecyclerAdapter.notifyDataSetChanged()
        smartFilters = smartFilterUiModels
        ViewUtils.setVisible(
            recyclerViewSmartFilters,
            CollectionUtils.hasItems(smartFilterUiModels)
        )
    }

    /**
     * An empty result shows an error whose action goes back and returns early, so the previous
     * tiles and scroll listener stay as they were.
     */
    override fun setProducts(productTiles: ArrayList<ProductTileModel>) {

        if (productTiles.isEmpty()) {
            val message = getString(R.string.fragment_plp_no_content_exists_error)
            showErrorWithAction(message) {
                val activity = activity
                activity?.onBackPressed()
            }
            return
        }
        this.productTiles = productTiles
        // The endless listener's page count is reset, and all scroll listeners are removed before
        // it is added again, so exactly one instance is attached and paging restarts from the
        // first page of the new result.
        endlessRecyclerViewScrollListener.resetState()
        recyclerViewProducts.clearOnScrollListeners()
        recyclerViewProducts.addOnScrollListener(endlessRecyclerViewScrollListener)
        productTileAdapter.setItems(this.productTiles)
    }

    override fun onNoOp() {
        applyViewState(null)
    }

    override fun appendProducts(productTiles: ArrayList<ProductTileModel>) {
        if (!productTiles.isEmpty()) {
            productTileAdapter.appendItems(productTiles)
            endlessRecyclerViewScrollListener.getOnLoadMore()
        }
    }

    /**
     * The subtitle is the formatted hit count, for example 120 becomes the "items found" string
     * filled with "120".
     */
    override fun setTitle(totalHits: String?) {
        this.totalHits = totalHits
        val message = getString(R.string.fragment_plp_items_found, totalHits)
        toolbar?.subtitle = message
    }

    override fun hideLoading() {
        productTileAdapter.hideLoading()
    }

    override fun showPageLoading() {
        productTileAdapter.showLoading()
    }

    override fun hidePageLoading() {
        SortingFragment.newInstance(
            selectedSortBy,
            sortByOptions ?: ArrayList()
        )
            .show(childFragmentManager, "SortingFragment")
    }

    override fun onFormSubmit(title: String, appNavigationLink: String) {
        presenter.trackAction(title, appNavigationLink)
    }

    /**
     * The presenter looks up the tile by style colour id; -1 means it is not on screen, and then
     * neither the wishlist nor the adapter is touched.
     */
    override fun showAsNotInWishlist(styleColorId: String, productId: String) {
        val index =
            presenter.indexOfStyleColor(productTileAdapter.items, styleColorId)
        if (index != -1) {
            // With style colours enabled the item is removed by style colour and product id,
            // otherwise only by SKU. Afterwards only that one tile is rebound.
            if (wishListManager.enableStyleColors) {
                wishListManager.removeItem(styleColorId, productId)
            } else {
                wishListManager.removeBySku(productId)
            }
            productTileAdapter.notifyItemChanged(index)
        }
    }

    override fun setFilterEnabled(enabled: Boolean) {
        ViewUtils.setVisible(imageViewFilterApplied, enabled)
    }

    /**
     * With style colours enabled the product id is replaced by an empty string, so the presenter
     * identifies the item by style colour alone; `removeFromWishlist` follows the same rule.
     */
    override fun addToWishlist(styleColorId: String, productId: String) {
        if (wishListManager.enableStyleColors) {
            presenter.addToWishlist(styleColorId, "")
        } else {
            presenter.addToWishlist(styleColorId, productId)
        }
    }

    override fun removeFromWishlist(styleColorId: String, productId: String) {
        if (wishListManager.enableStyleColors) {
            presenter.removeFromWishlist(styleColorId, "")
        } else {
            presenter.removeFromWishlist(styleColorId, productId)
        }
    }

    /**
     * Replaces the category selection on the current filter model (skipped if it is null), stores
     * the model in the view state, then reapplies the filter with the current query and sort.
     */
    override fun setSelectedCategories(selectedCategoryModels: ArrayList<SelectedCategoryModel>) {
        filterModel?.selectedCategoryModelArrayList = selectedCategoryModels
        getPlpViewState().setFilterModel(filterModel)
        presenter.applyFilterSelection(filterModel, categoryUrl, query, selectedSortBy)
    }

    /**
     * The list is kept for later renders, and the wrapper adapter receives it to draw the
     * components around the tiles.
     */
    override fun setComponents(homeComponentDTOS: ArrayList<UIComponentDTO>) {
        homeComponents = homeComponentDTOS
        plpWrapperAdapter.updateHomeComponentDTOS(homeComponentDTOS)
    }

    /**
     * Stores the options that are later passed to `SortingFragment`; `super.hideLoading` calls the
     * base class's loading indicator, not this class's tile-loading override.
     */
    override fun setSortOptions(sortByUiModels: ArrayList<SortByUiModel>) {
        sortByOptions = sortByUiModels
        super.hideLoading()
    }

    /**
     * Missing keys come back as null from `getString` and `getParcelableArrayList`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            categoryName = bundle.getString("categoryName")
            categoryUrl = bundle.getString("categoryUrl")
            totalHits = bundle.getString("totalHits")
            smartFilters = bundle.getParcelableArrayList<SmartFilterUiModel>("smartFilters")
            productTiles = bundle.getParcelableArrayList<ProductTileModel>("products")
            homeComponents = bundle.getParcelableArrayList<UIComponentDTO>("homeComponents")
            query = bundle.getString("query")
            filterModel = readFilterModel(bundle)
            // Setting the page to 0 here is what lets `onStart` and `requestPage` issue the first
            // load.
            resetPage()
            sortByOptions = bundle.getParcelableArrayList<SortByUiModel>("sortBy")
        }
    }

    /**
     * Removes the fragment from the adapter's click listener before the view is torn down, so the
     * adapter stops calling into it once the view is gone.
     */
    override fun onDestroyView() {
        plpWrapperAdapter.setClickListener(null)
        super.onDestroyView()
    }

    /**
     * With no tiles and page 0 there are two cases. Preloaded products, for example 20 from
     * `newInstanceWithResults`, are rendered with the saved hits, chips, components and sort
     * options; otherwise a fresh load runs with the current filter, query and sort. If tiles
     * already exist, for example on returning to the screen, they are rebound instead of reloaded.
     */
    override fun onStart() {
        super.onStart()
        if (productTileAdapter.items == null || productTileAdapter.items.isEmpty()) {
            if (currentPage == 0) {
                if (productTiles.isNullOrEmpty()) {
                    presenter.applySortSelection(
                        categoryUrl,
                        filterModel, query, selectedSortBy
                    )
                } else {
                    presenter.renderFilterResults(
                        categoryUrl,
                        categoryName, filterModel, totalHits, smartFilters,
                        homeComponents, productTiles, sortByOptions
                    )
                }
            }
        } else {
            productTileAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the page view with the category path split by the presenter; a null URL is passed
        // as an empty string.
        dyManager.logPageView(getScreenName() ?: "", PageKind.Category, presenter.splitCategoryPath(categoryUrl ?: ""))
        toolbar?.setSubtitleTextAppearance(context, R.style.NisnassTextAppearance_Regular_Small)
        // The `IndexOutOfBoundsException` from a layout pass is caught and dropped, so that pass
        // is skipped instead of ending the app.
        gridLayoutManager = object : GridLayoutManager(context, 2) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    // Ignore this error
                }
            }
        }
        // The tile adapter is not attached to a `RecyclerView` directly; it is wrapped by
        // `ComponentListAdapter`, which becomes the grid's adapter. Both receive the presenter's
        // ready flag.
        productTileAdapter = ProductTileAdapter(
            requireContext(), ArrayList(), this, wishListManager, presenter.isPlpReady()
        )
        plpWrapperAdapter =
            ComponentListAdapter(requireContext(), productTileAdapter, firebaseEventsManager, componentsMapper, wishListManager, this, presenter.isPlpReady())
        // Uses 0 spacing when there is no context to read the dimension from.
        recyclerViewProducts.addItemDecoration(
            ProductTileSpacingDecoration(
                context?.resources?.getDimensionPixelSize(R.dimen.plp_header_banner_margin) ?: 0
            )
        )
        recyclerViewProducts.layoutManager = gridLayoutManager
        recyclerViewProducts.adapter = plpWrapperAdapter
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        smartFilterRecyclerAdapter = SmartFilterAdapter(requireContext(), ArrayList(), this)
        recyclerViewSmartFilters.addItemDecoration(
            SmartFilterSpacingDecoration(
                requireContext(),
                R.dimen.fragment_plp_smart_filter_offset
            )
        )
        recyclerViewSmartFilters.layoutManager = linearLayoutManager
        recyclerViewSmartFilters.adapter = smartFilterRecyclerAdapter
        // Created here but only attached in `setProducts`, so paging starts after the first
        // non-empty product list. Each load-more passes the listener's page number to
        // `requestPage`.
        endlessRecyclerViewScrollListener = object :
            EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                requestPage(page)
            }
        }
        // The value returned by the wrapper is used as the span count out of the grid's 2 columns:
        // 2 fills a full row, 1 takes half.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return plpWrapperAdapter.getTileViewType(position)
            }
        }
        linearLayoutFilter.setOnClickListener {
            refreshFilteredProducts()
        }
        linearLayoutSort.setOnClickListener { refreshSortedProducts() }
    }

    /**
     * Hides the chips and pads the list with the tile offset on both sides and the list's top
     * padding, leaving no bottom padding.
     */
    override fun showEmptyState() {
        ViewUtils.hide(recyclerViewSmartFilters)
        recyclerViewProducts.setPadding(
            resources.getDimensionPixelSize(R.dimen.product_tile_offset),
            resources.getDimensionPixelSize(
                R.dimen.fragment_plp_list_padding_top
            ),
            resources.getDimensionPixelSize(R.dimen.product_tile_offset),
            0
        )
    }

    /**
     * Falls back to the current `filterModel` field when the argument is absent, so a fragment
     * created without a filter keeps the default empty model.
     */
    private fun readFilterModel(bundle: Bundle): FilterModel? {
        val filterModel: FilterModel = bundle.getParcelable("FilterModel") ?: return this.filterModel
        return filterModel
    }

    /**
     * Every call is null-safe, so passing null leaves all state untouched.
     */
    private fun applyViewState(plpViewState: PlpViewState?) {
        plpViewState?.setPage(currentPage)
        plpViewState?.setFilterModel(filterModel)
        plpViewState?.setSortByModel(null)
    }

    /**
     * A fresh copy of the selected categories is passed so the presenter cannot change the list
     * held by `filterModel`; it also gets the adapter's currently selected chips and the tapped
     * position.
     */
    override fun onFilterChecked(smartFilterUiModel: SmartFilterUiModel, checked: Boolean, position: Int) {
        presenter.collectSelectedFilters(smartFilterUiModel,
            checked, ArrayList(filterModel?.selectedCategoryModelArrayList ?: ArrayList()), smartFilterRecyclerAdapter.selectedFilters, position)
    }

    /**
     * The presenter converts the tile into a detail-page model and posts it together with the
     * clicked view. The analytics call then gets the category URL as a string, which is "null"
     * when the URL is null.
     */
    override fun onProductClicked(clickedView: View, productTileModel: ProductTileModel, position: Int) {
        val pdpClickInfo =
            PdpClickInfo(presenter.toPdpModel(productTileModel), clickedView)
        presenter.postEvent(pdpClickInfo)
        ProductEvents.logProductClickedTile(
            firebaseEventsManager, productTileModel,
            position, "" + categoryUrl
        )
    }

    override fun onProductViewed(productTileModel: ProductTileModel, position: Int) {
        firebaseEventsManager.logProductImpressionEvent(productTileModel, position, "" + categoryUrl)
    }

    /**
     * Also used as the page name in the page-view log in `onViewCreated`.
     */
    override fun getScreenName(): String? {
        return "Shop Sub Category"
    }

    /**
     * The dialog receives a separate `FilterModel` instance from `copy`, and its result comes back
     * through `onFilterResult`; a null model opens nothing.
     */
    override fun onFilterSelected(categoryName: String?, filterModel: FilterModel?) {
        if (filterModel != null) {
            FilterDialogFragment.newInstance(
                categoryUrl,
                query, filterModel.copy()
            )
                .show(childFragmentManager, FilterDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Scrolls to the top so the refiltered list is seen from its first tile, then records the new
     * model and asks for results with the current query and sort.
     */
    override fun onFilterResult(filterModel: FilterModel) {
        this.filterModel = filterModel
        recyclerViewProducts.scrollToPosition(0)
        getPlpViewState().setFilterModel(filterModel)
        presenter.applyFilterSelection(filterModel, categoryUrl, query, selectedSortBy)
    }

    /**
     * A null selection means the sort was cleared: the label goes back to the default sort text
     * and the request is made with no sort.
     */
    override fun onSortSelected(sortByUiModel: SortByUiModel?) {
        selectedSortBy = sortByUiModel
        getPlpViewState().setSortByModel(sortByUiModel)
        if (sortByUiModel == null) {
            textViewSorting.setText(R.string.fragment_plp_sort)
        } else {
            textViewSorting.setText(sortByUiModel.name)
        }
        presenter.applyFilterSelection(filterModel, categoryUrl, query, sortByUiModel)
    }

    /**
     * The presenter pushes its applied state back here; the stored page then decides whether
     * `requestPage` and `onStart` issue loads.
     */
    override fun showFilteredPage(page: Int, filterModel: FilterModel?, sortByUiModel: SortByUiModel?) {
        this.filterModel = filterModel
        currentPage = page
        selectedSortBy = sortByUiModel
    }

    /**
     * With style colours enabled the item is added by style colour only, otherwise by style colour
     * and product id; only the matching tile is rebound.
     */
    override fun showAsInWishlist(styleColorId: String, productId: String) {
        val index =
            presenter.indexOfStyleColor(productTileAdapter.items, styleColorId)
        if (index != -1) {
            if (wishListManager.enableStyleColors) {
                wishListManager.addItem(styleColorId)
            } else {
                wishListManager.addItem(styleColorId, productId)
            }
            productTileAdapter.notifyItemChanged(index)
        }
    }

    override fun onFilterSelected(title: String?, position: Int) {

    }

    /**
     * Among the component callbacks in this class, only `onFormSubmit` and `onStripAction` forward
     * to the presenter; this one and the other empty overrides take no action on this screen.
     */
    override fun onProductClick(view: View?, model: ProductTileModel?, weldeVexWidgetId: String) {
    }

    /**
     * `createNavigation` uses this value as the id of the second toolbar menu item, whose tap
     * clears the presenter's selections.
     */
    override fun logScreenViewOnResume(): Int {
        return R.id.menuItemPlpWishlist
    }

    override fun onGridItemSelected(gridItemModel: NisnassGridItemViewModel?) {
    }

    override fun onItemIdSelected(id: String) {
    }

    override fun onActionNavigate(actionId: String?, navLink: String) {
    }

    override fun onBannerClick(action: String?, appNavigationLink: String?) {
    }

    override fun onCtaClick(ctaUt: String?) {
    }

    override fun onTrackEvent(ut: String?) {
    }

    override fun onTagSelected(tag: String?) {
    }

    override fun onProductsDisplayed(
        itemViewModels: MutableList<ProductTileModel>,
        itemCount: Int,
        widgetCallbackListener: ProductDisplayAdapter.ItemsUpdateListener?
    ) {
    }

    override fun onSubscribe(email: String, promotionName: String) {
    }

    /**
     * Sets the screen title from the category name.
     */
    override fun setBreadcrumb(categoryName: String?) {
        setScreenTitle(categoryName)
    }

    /**
     * Null title or link values are sent to the presenter as empty strings.
     */
    override fun onStripAction(title: String?, link: String?) {
        presenter.trackAction(title ?: "", link ?: "")
    }

    override fun onLinkClick(value: String?) {
    }
}
