/*
 * Coordinates the product listing screen by starting paged product requests through the repository
 * and turning the results into view updates. It also keeps wishlist marks, filter selections and
 * the filter button in step with those results. View changes are wrapped in ViewAction objects and
 * handed to runOnView, so the same rendering code serves fresh loads, filter renders and retries.
 * A page load runs loadProducts, then LoadProductsAction, then the repository call, then
 * LoadedProductsAction, then RenderModelAction; page 0 replaces the list and higher pages append
 * to it. A lazily built action handler, kept in trackingHelper, serves deep-link navigation.
 */
package com.daltara.nisnass.plp.ui

import android.util.Pair
import app.account.model.AboutEvent
import app.analytics.AnalyticsTracker
import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.BaseActionHandler
import app.deeplink.handler.DeepLinkNavigator
import app.deeplink.handler.HelperInteractor
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.interactor.PlpRepository
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import org.json.JSONArray

/**
 * pushManager records category visits after loads and filter renders, and plpManager is read only
 * by isPlpReady.
 */
class ProductListPresenter(
    private val productInteractor: PlpRepository,
    private val wishlistInteractor: WishlistInteractor,
    private val productMapper: PdpModelFactory,
    private val helperInteractor: HelperInteractor,
    private val pushManager: AnalyticsTracker,
    private val plpManager: PlpFeatureFlags
) :
    BasePresenter<PlpView>() {

    /**
     * Turns a slash-separated category path into a JSON array of its segments and drops the empty
     * pieces made by leading, trailing or doubled slashes. For example, " /men//shoes/ " trims to
     * "/men//shoes/", splits into "", "men", "", "shoes", "" and yields ["men","shoes"]. Only
     * outer whitespace is trimmed, so spaces inside a segment stay.
     */
    fun splitCategoryPath(categoryUrl: String): JSONArray {
        val array = JSONArray()
        categoryUrl.trim()
            .split("/")
            // keeps every segment that has at least one character
            .filter { it.isNotEmpty() || it.isNotBlank() }
            .forEach { array.put(it) }
        return array
    }

    /**
     * Sets the wishlist mark from the outcome: success shows the item as removed, and failure
     * shows it as in the wishlist again.
     */
    fun removeFromWishlist(
        styleColorId: String,
        sku: String
    ) {
        val call = wishlistInteractor.removeFromWishlistByStyleColorIdAsync(
            styleColorId, sku
        )
        call(
            call,
            onError = {runOnView(ViewAction { it.showAsInWishlist(styleColorId, sku) }) },
            onSuccess = {runOnView(ViewAction { it.showAsNotInWishlist(styleColorId, sku) })}
        )
    }
    /**
     * Mirror of removeFromWishlist: success marks the item as in the wishlist, and failure shows
     * it as not in it.
     */
    fun addToWishlist(
        styleColorId: String,
        sku: String
    ) {
        val call =  wishlistInteractor.addToWishlistByStyleColorIdAsync(styleColorId, sku)
        call(call,
         onSuccess = { runOnView(ViewAction { it.showAsInWishlist(styleColorId, sku) }) },
         onError = { runOnView(ViewAction { it.showAsNotInWishlist(styleColorId, sku) })})
    }

    /**
     * Reloads from page 0 with the new filter, then refreshes the filter button state.
     * applySortSelection does the same but takes categoryName first and filterModel second, so
     * callers must match each signature.
     */
    fun applyFilterSelection(
        filterModel: FilterModel?,
        categoryName: String?,
        breadCrumb: String?,
        selectedSortByUiModel: SortByUiModel?
    ) {
        reloadProducts(categoryName, filterModel, breadCrumb, selectedSortByUiModel)
        updateFilterState(filterModel)
    }

    fun applySortSelection(
        categoryName: String?,
        filterModel: FilterModel?,
        breadCrumb: String?,
        selectedSortByUiModel: SortByUiModel?
    ) {
        reloadProducts(categoryName, filterModel, breadCrumb, selectedSortByUiModel)
        updateFilterState(filterModel)
    }

    /**
     * Hides the view's main loading indicator; the deep-link handler runs this before it performs
     * an action.
     */
    object ShowResultsAction : ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.hideLoading()
        }
    }

    /**
     * Shows the view's main loading indicator; the deep-link handler runs this when it reports a
     * product list as loaded.
     */
    object ShowErrorAction : ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.showLoading()
        }
    }

    /**
     * Null until initTracking first runs; after that, the same handler is reused for each deep
     * link.
     */
    private var trackingHelper: BaseActionHandler? = null

    // builds the action handler once, on first use
    private fun initTracking() {
        if (trackingHelper == null) {
            // eventBus comes from the base presenter, and the two callbacks switch the view's
            // loading indicator around deep-link handling.
            trackingHelper = ActionDispatcher.builder(eventBus)
                .apply {
                    setOnBeforeAction { runOnView(ShowResultsAction) }
                    setOnPlpLoaded { runOnView(ShowErrorAction) }
                }
                .build()
        }
    }

    /**
     * Makes sure the handler exists, then asks DeepLinkNavigator to follow appNavigationLink for
     * the action with this presenter and helperInteractor. The let only guards the nullable field,
     * which initTracking has just filled.
     */
    fun trackAction(
         action: String,
         appNavigationLink: String
    ) {
        initTracking()
        trackingHelper?.let { DeepLinkNavigator.navigateDeepLink(this, helperInteractor, it, action, appNavigationLink) }
    }

    /**
     * Pushes a full filter result to the view in one pass. Each list is copied into a new
     * ArrayList so the view does not share the caller's list, and null lists or text become empty
     * ones.
     */
    class RenderFilterStateAction(
       private val components: ArrayList<UIComponentDTO>?,
        private val products: ArrayList<ProductTileModel>?,
        private val title: String?,
        private val smartFilters: ArrayList<SmartFilterUiModel>?,
       private  val sortByUiModels: ArrayList<SortByUiModel>?,
       private val categoryName: String?
    ) : ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.setComponents(ArrayList(components ?: ArrayList()))
            it.setProducts(ArrayList(products ?: ArrayList()))
            it.setTitle(title ?: "")
            it.setSmartFilters(ArrayList(smartFilters ?: ArrayList()))
            // The empty state depends on the smart filter list, not on the products, so a result
            // with products but no smart filters still triggers it.
            if(smartFilters.isNullOrEmpty()) it.showEmptyState()
            // unmark the selected sort option and hand it to the view
            sortByUiModels?.firstOrNull { it.selected }?.let { sortModel ->
                sortModel.selected= false
                // The flag is cleared on the caller's own model, so running this action again with
                // the same list finds no selected option and skips the callback.
                it.onSortSelected(sortModel)
            }
            // This field is filled from the breadCrumb argument of renderFilterResults, so the
            // breadcrumb shows that text rather than the category name.
            it.setBreadcrumb(categoryName ?: "")
        }
    }

    /**
     * Reports the compact product list feature flag.
     */
    fun isPlpReady(): Boolean {
        return plpManager.useCompactPlp
    }

    /**
     * Renders a ready-made filter result without a repository request. It then refreshes the
     * filter button and records a visit for categoryName, which is sent as an empty string when
     * null.
     */
    fun renderFilterResults(
        categoryName: String?,
        breadCrumb: String?,
        filterModel: FilterModel?,
        resultText: String?,
        filters: ArrayList<SmartFilterUiModel>?,
        components: ArrayList<UIComponentDTO>?,
        productList: ArrayList<ProductTileModel>?,
        sortByUiModels: ArrayList<SortByUiModel>?
    ) {
        runOnView(
            RenderFilterStateAction(
                components,
                productList,
                resultText,
                filters,
                sortByUiModels,
                breadCrumb
            )
        )
        updateFilterState(filterModel)
        pushManager.trackCategoryVisit(categoryName ?: "")
    }

    /**
     * Rebuilds selectedCategoryModels in place from the tapped filter and the candidate list, then
     * hands that same list object, not a copy, to the view.
     */
    fun collectSelectedFilters(
        smartFilterUiModel: SmartFilterUiModel,
        isMultiSelect: Boolean,
        selectedCategoryModels: ArrayList<SelectedCategoryModel>,
        selectedSmartFilterUiModels: ArrayList<SmartFilterUiModel>,
        size: Int
    ) {
        selectedCategoryModels.clear()
        // When the tapped filter is already selected, every candidate marked selected is kept. If
        // none is marked and the list is not empty, the last candidate is used, so three
        // unselected candidates give only the third.
        if (smartFilterUiModel.isSelected) {
            selectedSmartFilterUiModels.forEach { subCategory ->
                if (subCategory.isSelected) {
                    selectedCategoryModels.add(
                        SelectedCategoryModel(
                            subCategory.facetValue,
                            subCategory.name
                        )
                    )
                }
            }
            if (selectedCategoryModels.isEmpty() && selectedSmartFilterUiModels.isNotEmpty()) {
                val lastItem = selectedSmartFilterUiModels.get(selectedSmartFilterUiModels.size - 1)
                selectedCategoryModels.add(
                    SelectedCategoryModel(
                        lastItem.facetValue,
                        lastItem.name
                    )
                )
            }
        } else if (isMultiSelect) {
            // For a multi-select with an unselected tap, this keeps the candidate whose facet
            // value equals the tapped one, ignoring case, plus those already selected. Each
            // candidate is added at most once.
            selectedSmartFilterUiModels.forEach { subCategory ->
                if (subCategory.facetValue.equals(smartFilterUiModel.facetValue, ignoreCase = true) ||
                    subCategory.isSelected
                ) {
                    selectedCategoryModels.add(
                        SelectedCategoryModel(
                            subCategory.facetValue,
                            subCategory.name
                        )
                    )
                }
            }
        } else {
            // For a single-select with an unselected tap, this takes the first size candidates, so
            // size 2 over four candidates gives the first two. When fewer than size exist, nothing
            // is added and the view gets an empty list.
            if (selectedSmartFilterUiModels.size >= size) {
                for (index in 0 until size) {
                    selectedCategoryModels.add(
                        SelectedCategoryModel(
                            selectedSmartFilterUiModels.get(index).facetValue,
                            selectedSmartFilterUiModels.get(index).name
                        )
                    )
                }
            }
        }
        runOnView(SetSelectedCategoriesAction(selectedCategoryModels))
    }

    /**
     * A null facet value reaches the view as an empty string.
     */
    fun selectFilter(
        facetValue: String?,
        filterModel: FilterModel?
    ) {
        runOnView(SelectFilterAction(facetValue, filterModel))
    }

    fun clearSelections() {
        // Posts an AboutEvent through the base presenter rather than calling the view.
        postEvent(AboutEvent())
    }

    /**
     * Hides the per-page indicator that LoadProductsAction shows for pages after the first.
     */
    fun hideProgress() {
        runOnView(HideLoadingAction)
    }

    /**
     * page is the zero-based page to fetch. The request is started from inside the view action,
     * not directly here.
     */
    fun loadProducts(
        categoryName: String?,
        page: Int,
        filterModel: FilterModel?,
        breadCrumb: String?,
        selectedSortByUiModel: SortByUiModel?
    ) {
        runOnView(LoadProductsAction(page, categoryName, filterModel, breadCrumb, selectedSortByUiModel))
    }

    /**
     * Always restarts at page 0, so the result replaces the current list instead of being
     * appended.
     */
    private fun reloadProducts(
        categoryName: String?,
        filterModel: FilterModel?,
        breadCrumb: String?,
        selectedSortByUiModel: SortByUiModel?
    ) {
        loadProducts(categoryName, 0, filterModel, breadCrumb, selectedSortByUiModel)
    }

    private fun updateFilterState(filterModel: FilterModel?) {
        runOnView(FilterEnabledAction(filterModel))
    }

    /**
     * Opens quick search with argument 0 through the base navigator.
     */
    fun resetPaging() {
        navigator
            .openQuickSearch(0)
            .navigate()
    }

    /**
     * An inner class, so it can reach the presenter's repository, analytics tracker and
     * loadProducts. It keeps the request arguments so that a retry repeats the same request.
     */
    inner class LoadProductsAction(
        private val page: Int,
        private val categoryName: String?,
        private val filterModel: FilterModel?,
        private val breadCrumb: String?,
        private val selectedSortByUiModel: SortByUiModel?,
    ) : ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            // Page 0 passes true as the call's progress flag; later pages show the view's page
            // indicator instead and pass false.
            val showProgressBar = if (page > 0) {
                it.showPageLoading()
                false
            } else {
                true
            }
            // Sends no extra query pairs and null as the fourth argument, with page passed last.
            val call = productInteractor
                .getProductListByFilters(
                    categoryName,
                    ArrayList<Pair<String, String>>(),
                    filterModel,
                    null,
                    breadCrumb,
                    selectedSortByUiModel,
                    page
                )
            // RetryLoadAction is given as the retry hook and LoadedProductsAction as the success
            // handler.
            call(call, showProgressBar, onRetry = RetryLoadAction(),
                onSuccess = LoadedProductsAction()
            )
        }

        inner class LoadedProductsAction : (PlpUiModel) -> Unit {
            override fun invoke(model: PlpUiModel) {
                // Records the visit before rendering, using an empty name when categoryName is
                // null.
                pushManager.trackCategoryVisit(categoryName ?: "")
                renderState(model)
            }
        }

        inner class RetryLoadAction : () -> Unit {
            /**
             * Repeats loadProducts with the same arguments, including page, so a failed page 3 is
             * retried as page 3 and still appends.
             */
            override fun invoke() {
                loadProducts(
                    categoryName,
                    page,
                    filterModel,
                    breadCrumb,
                    selectedSortByUiModel
                )
            }
        }
    }

    /**
     * Hands the conversion of a tile into a detail-page model to the injected factory.
     */
    fun toPdpModel(productTileModel: ProductTileModel): PdpUIModel {
        return productMapper.toPdpModel(productTileModel)
    }

    /**
     * A linear scan that returns the index of the first tile with a matching styleColorId, or -1
     * when none matches; an empty list gives -1.
     */
    fun indexOfStyleColor(
        list: List<ProductTileModel>,
        styleColorId: String
    ): Int {
        list.forEachIndexed { index, product ->
            if (product.styleColorId == styleColorId) {
                return index
            }
        }
        return -1
    }

    private fun renderState(model: PlpUiModel) {
        runOnView(RenderModelAction(model))
    }

    /**
     * Applies one repository response, and currentPage decides whether the list is replaced or
     * extended.
     */
    class RenderModelAction(private val model: PlpUiModel) :
        ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            // On the first page the list is cleared, then components and products are set afresh;
            // a value that is null or not an ArrayList is treated as empty.
            if (model.currentPage == 0) {
                it.clearProducts()
                val components =
                    model.homeComponentDTOS as? ArrayList<UIComponentDTO> ?: ArrayList()
                it.setComponents(ArrayList(components))
                val products =
                    model.productTileModelList as? ArrayList<ProductTileModel> ?: ArrayList()
                it.setProducts(ArrayList(products))
            } else {
                // Later pages only append tiles and leave the page 0 components in place, so a
                // page 2 response with 20 tiles adds them below the existing ones.
                val products =
                    model.productTileModelList as? ArrayList<ProductTileModel> ?: ArrayList()
                it.appendProducts(ArrayList(products))
            }

            // Title, smart filters, breadcrumb and sort options are reset from each response, and
            // the empty state follows the smart filter list as in RenderFilterStateAction.
            it.setTitle(model.totalHits)
            it.setSmartFilters(model.smartFilterUiModels)
            if(model.smartFilterUiModels.isNullOrEmpty()) it.showEmptyState()
            it.setBreadcrumb(model.categoryName)
            it.setSortOptions(model.sortByUiModels)
            // Hides the main loader; the per-page indicator is hidden separately, through
            // hideProgress.
            it.hideLoading()
        }
    }

    /**
     * The filter button is enabled only for a non-null model whose hasActiveFilters is true, and a
     * null model disables it.
     */
    class FilterEnabledAction(private val filterModel: FilterModel?) :
        ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            if (filterModel != null && filterModel.hasActiveFilters)
                it.setFilterEnabled(true)
            else it.setFilterEnabled(false)
        }
    }

    /**
     * Passes the caller's list by reference, so it is the same object that collectSelectedFilters
     * clears and refills.
     */
    class SetSelectedCategoriesAction(private val selectedCategories: ArrayList<SelectedCategoryModel>) :
        ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.setSelectedCategories(selectedCategories)
        }
    }

    class SelectFilterAction(
        private val facetValue: String?,
        private val filterModel: FilterModel?
    ) :
        ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.onFilterSelected(facetValue ?: "", filterModel)
        }
    }

    /**
     * Hides the per-page indicator, not the main loader that hideLoading controls.
     */
    object HideLoadingAction : ViewAction<PlpView> {
        override fun perform(it: PlpView) {
            it.hidePageLoading()
        }
    }

}
