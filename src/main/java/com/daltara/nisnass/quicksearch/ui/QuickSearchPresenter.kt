/*
 * Turns quick-search requests into view updates and navigation events. search and fetchSuggestions
 * start interactor calls through call, and each success hands the SearchResults to
 * showSearchResponse, which hides loading and shows one QuickSearchUIModel built by the private
 * mappers. search stores the lower-cased query in lastQuery, which later drives bold highlighting
 * of category names and fills the query of PLP events raised from deep-link callbacks. The
 * deep-link handler is built once, on the first trackAction, and reused after that. Navigation
 * leaves this class as posted events, not as direct view calls.
 */
package com.daltara.nisnass.quicksearch.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import com.daltara.android.common.utils.StringUtils
import app.deeplink.handler.BaseActionHandler
import app.deeplink.handler.HelperInteractor
import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.DeepLinkNavigator
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.home.PlpFilterState
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.quicksearch.ClickedProductInfo
import com.daltara.nisnass.quicksearch.factory.QuickSearchInteractor
import com.daltara.nisnass.quicksearch.model.result.SearchFilter
import com.daltara.nisnass.quicksearch.model.result.SearchResults
import com.daltara.nisnass.quicksearch.model.result.SearchSuggestion
import com.daltara.nisnass.quicksearch.model.view.QuickSearchUIModel
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.ui.views.quicksearchcategoryview.QuickSearchCategoryUiModel
import com.daltara.nisnass.ui.views.quicksearchproductview.QuickSearchProductViewModel

/**
 * Presenter that drives the Quick Search screen.
 */
class QuickSearchPresenter(
    private val interactor: QuickSearchInteractor,
    private val urlCreator: UrlBuilder,
    private val productModelMapper: PdpModelMapper,
    private val productMapper: PdpModelFactory,
    private val helperInteractor: HelperInteractor,
    private val plpManager: PlpFeatureFlags
) : BasePresenter<QuickSearchView>() {

    /** Last search query, lower-cased; used for highlighting and PLP navigation. */
    private var lastQuery = ""

    /** Lazily-built deep-link action handler. */
    private var subscription: BaseActionHandler? = null

    /**
     * Builds the handler only while it is null, so every trackAction shares one ActionDispatcher
     * and one set of callbacks.
     */
    private fun ensureSubscription() {
        if (subscription == null) {
            val builder = ActionDispatcher.builder(eventBus)
            builder.setOnBeforeAction { runOnView(ResetViewAction) }
            builder.setOnPlpLoaded { runOnView(ShowNoResultsAction) }
            // lastQuery is read when the callback fires, not when the handler is built, so a later
            // search changes the query sent with the PLP event.
            builder.setPlpListener { plpUiModel -> navigateToPlp(plpUiModel.categoryName, plpUiModel.categoryUrl, lastQuery) }
            subscription = builder.build()
        }
    }

    fun fetchSuggestions(query: String?) {
        // lastQuery is not updated here, so suggestions returned by this call are highlighted
        // against the query from the last search call.
        val suggestionsCall = interactor.getQuickSearchAsync(lastQuery, query)
        call(
            suggestionsCall,
            onSuccess = { showSearchResponse(it) }
        )
    }

    fun search(query: String, section: String?, canRetry: Boolean) {
        // Lower-cased before the call and kept for highlighting and PLP events, e.g. "Red Shoes"
        // becomes "red shoes".
        lastQuery = query.toLowerCase()
        val searchCall = interactor.getQuickSearchAsync(lastQuery, section)
        // Only an onSuccess handler is passed, and canRetry is forwarded as retry.
        call(
            searchCall,
            retry = canRetry,
            onSuccess = { showSearchResponse(it) }
        )
    }

    fun shouldSearch(): Boolean = isViewAttached

    /**
     * Every position runs the same retryable search with an empty query and an empty section.
     * lastQuery becomes empty, which turns highlighting off until the next non-empty search.
     */
    fun searchAll(position: Int) {
        if (position != 0) {
            search("", "", true)
        } else {
            search("", "", true)
        }
    }

    fun showDefaultView() {
        // ShowErrorAction calls clearQuery on the view.
        runOnView(ShowErrorAction)
    }

    private fun showSearchResponse(response: SearchResults) {
        // Both steps run inside one view action, with loading hidden before the results are shown.
        runOnView { view ->
            view.hideLoading()
            view.showResults(
                QuickSearchUIModel().apply {
                    categories = toCategoryViews(response.categories)
                    // The same product DTOs feed both the product rows and the display model, so
                    // each product is mapped twice.
                    products = toProductViews(response.products)
                    displayModel = buildProductDisplay(response.products)
                    // Tabs are built from the response's filters, not from its categories.
                    tabs = toTabUiModels(response.filters)
                })
        }
    }

    /** Wraps a list of DTOs in a product-display model. */
    private fun buildProductDisplay(dtoList: List<ProductDTO>): ProductDisplayViewModel {
        return ProductDisplayViewModel().apply {
            componentName = "Search"
            cta = "cta"
            // The DTO list is copied into a new ArrayList before the mapper builds tiles.
            listObjects = productModelMapper.createProductTiles(ArrayList(dtoList))
        }
    }

    /** Translates API category suggestions into category row models. */
    private fun toCategoryViews(categories: List<SearchSuggestion>?): ArrayList<QuickSearchCategoryUiModel> =
        categories?.map { it ->
            QuickSearchCategoryUiModel().apply {
                // Sets name with its optional bold span. A null category list yields an empty
                // ArrayList, and order is kept.
                applyHighlight(this, it.text)
                url = it.url
                value = it.count
            }
        }?.let { ArrayList(it) } ?: arrayListOf()

    /**
     * Highlights the matched substring with a bold span.
     */
    private fun applyHighlight(model: QuickSearchCategoryUiModel, name: String) {
        // An empty name leaves model.name unset, with no span.
        if (StringUtils.isNotEmpty(name)) {
            model.name = SpannableString(name)
            // The match is case-sensitive against the lower-cased query, and only the first hit is
            // bolded. For example, name "running shoes" with lastQuery "shoes" gives a start of 8
            // and a span from 8 to 13, while name "Shoes" gets no span.
            if (StringUtils.isNotEmpty(lastQuery) && name.contains(lastQuery)) {
                val matchStart = name.indexOf(lastQuery)
                model.name.setSpan(
                    StyleSpan(Typeface.BOLD), matchStart, matchStart + lastQuery.length, 0
                )
            }
        }
    }

    /**
     * Translates product DTOs into quick-search product models with full image URLs.
     */
    private fun toProductViews(products: List<ProductDTO>?): ArrayList<QuickSearchProductViewModel> =
        products?.map { product ->
            QuickSearchProductViewModel().apply {
                // The product image path is passed through withDefaultHost before it becomes the
                // row's image URL.
                imageUrl = urlCreator.withDefaultHost(product.image)
                title = product.name
                sku = product.sku
            }
        }?.let { ArrayList(it) } ?: arrayListOf()

    /**
     * Translates API category chips into tab models used for browsing. Maps
     * name, categoryId, isSelected and url -> categoryUrl.
     */
    private fun toTabUiModels(categories: List<SearchFilter>?): ArrayList<NisnassTabUIModel> =
        categories?.map { category ->
            NisnassTabUIModel().apply {
                // The tab name comes from subtitle and categoryUrl from title.
                name = category.subtitle
                categoryId = category.id
                isSelected = category.isSelected
                categoryUrl = category.title
            }
        }?.let { ArrayList(it) } ?: arrayListOf()

    /**
     * Updates the view depending on whether the search query is empty.
     */
    fun onSearchQuerySubmitted(searchQuery: String) {
        // ValidateQueryAction shows the clear button for a non-empty query and hides it for an
        // empty one.
        runOnView(ValidateQueryAction(searchQuery))
    }

    /** Handles a deep-link action. */
    fun trackAction(action: String) {
        val h = helperInteractor
        // The handler must exist before navigateDeepLink, and the let below skips navigation only
        // if it is still null.
        ensureSubscription()
        subscription?.let {
            // Passes this presenter, the helper, the shared handler and the action, with an empty
            // string as the last argument.
            DeepLinkNavigator.navigateDeepLink(this, h, it, action, "")
        }
    }

    /** Posts a PLP navigation event for a category. */
    fun navigateToCategory(name: String, searchQuery: String, selectedTab: String) {
        postEvent(PlpFilterState().apply {
            // The name argument becomes categoryId and selectedTab becomes sortOrder.
            categoryId = name
            this.searchQuery = searchQuery
            sortOrder = selectedTab
        })
    }

    /** Delegates to the PLP manager. */
    val isPlpEnabled: Boolean
        get() = plpManager.useCompactPlp

    /** Navigates to the PDP for the clicked product. */
    fun navigateToPdp(event: ClickedProductInfo) {
        // The clicked-product event is posted unchanged.
        postEvent(event)
    }

    private fun navigateToPlp(catId: String, path: String, query: String) {
        postEvent(PlpFilterState().apply {
            categoryId = catId
            // filterTag receives the PLP model's categoryUrl, passed in as path.
            filterTag = path
            searchQuery = query
            // sortOrder is set to null explicitly, unlike navigateToCategory, which fills it from
            // the selected tab.
            sortOrder = null
        })
    }

    /** Maps a product tile into a PDP UI model. */
    fun mapProductTile(productTileModel: ProductTileModel): PdpUIModel? = productMapper.toPdpModel(productTileModel)
}
