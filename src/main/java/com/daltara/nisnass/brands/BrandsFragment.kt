/*
 * Shows brands per category tab, with a search box, an alphabet fast scroller and pull-to-refresh,
 * and hands loading and filtering to a presenter that reports back through showBrands,
 * showBrandItems or showBrandsWithTab. loadBrands sends the current category URL and search text
 * to presenter.loadCategory. showBrands then stores the model in the field and in the view state,
 * fills the adapter and restores the saved scroll position for the selected tab. Scroll positions
 * are keyed by category id and saved on tab change and in onDestroyView. Categories already shown
 * are remembered so that returning to them skips the shimmer placeholder.
 */
package com.daltara.nisnass.brands

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.afterTextChanged
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.collapseView
import com.daltara.android.common.ui.typography.visibility.hideView
import com.daltara.android.common.ui.extensions.views.removeShakeBehavior
import com.daltara.android.common.ui.extensions.views.setShakeBehavior
import com.daltara.android.common.ui.typography.visibility.showView
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.list.BrandsAdapter
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.coroutines.launchDebounced
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassSwipeToRefreshLayout
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.viethoa.RecyclerViewFastScroller
import app.dy.PageKind
import com.daltara.android.common.utils.hasText

/**
 * Serves as the presenter's BrandsView and, through setCallback in setupViews, as the listener for
 * tab selections.
 */
class BrandsFragment :
    BaseWishlistBadgeFragment<BrandsView, BrandsPresenter>(),
    BrandsView,
    NisnassTabLayout.OnTabModelSelectedListener,
    Refreshable {

    private val swipeToRefreshLayout:NisnassSwipeToRefreshLayout by bindView(R.id.fragmentBrandsSwipeRefreshLayout)
    private val animatedRecyclerView: ShimmerRecyclerView by bindView(R.id.fragmentBrandsAnimatedRecyclerView)
    private val recyclerViewBrands: RecyclerView by bindView(R.id.fragmentBrandsRecyclerView)
    private val recyclerViewFastScroller: RecyclerViewFastScroller by bindView(R.id.fragmentBrandsFastScroller)
    private val tabLayout: NisnassTabLayout by bindView(R.id.fragmentBrandsTabLayout)
    private val imageViewSearchIcon: NisnassImageView by bindView(R.id.fragmentBrandsImageViewSearch)
    private val imageViewWishListIcon: NisnassImageView by bindView(R.id.fragmentBrandsImageViewWishList)
    private val imageViewCloseIcon: NisnassImageView by bindView(R.id.fragmentBrandsImageViewClose)
    private val editTextSearch: NisnassEditText by bindView(R.id.fragmentBrandsEditTextSearch)
    private val linearLayoutSearch: LinearLayout by bindView(R.id.fragmentBrandsLayoutSearch)
    private val linearLayoutTitle: LinearLayout by bindView(R.id.fragmentBrandsLayoutTitle)

    /**
     * Sent to the presenter on every load. It is set by loadCategory, by each tab selection, and
     * from the arguments only while still null or empty.
     */
    private var categoryUrl: String? = null

    private val brandAdapter: BrandsAdapter by lazy { BrandsAdapter(requireContext()) }
    /**
     * Holds category ids, not brand ids: every category whose tab has been selected in a shown
     * model. onTabModelSelected uses it to decide whether a reload needs the shimmer placeholder.
     */
    private val selectedBrandIds: MutableList<Int> by lazy { ArrayList<Int>() }
    /**
     * Maps a category id to the first completely visible row when that tab was left.
     */
    private val scrollPositions: HashMap<Int, Int> by lazy { hashMapOf<Int, Int>() }

    /**
     * Last model shown or filtered. It may come from the arguments in onCreate.
     */
    private var brandsUIModel: BrandsUIModel? = null

    override fun createViewState(): ViewState<BrandsView> = BrandViewState()

    private fun getBrandViewState(): BrandViewState = viewState as BrandViewState

    private fun findSelectedTab(): NisnassTabUIModel? =
            brandsUIModel?.tabs?.find { el -> el.isSelected }

    /**
     * Replaces the whole list and then reattaches the fast scroller so it works from the new
     * items.
     */
    private fun updateBrandList(list: List<BrandItemUIModel>) {
        brandAdapter.setItems(list)
        brandAdapter.notifyDataSetChanged()
        recyclerViewFastScroller.setRecyclerView(recyclerViewBrands)
        stopLoading()
    }

    private fun saveScrollPosition() {
        // Nothing is saved when no tab in the model is marked selected.
        findSelectedTab()?.run { scrollPositions[categoryId] = linearLayoutManager.findFirstCompletelyVisibleItemPosition() }
    }

    private fun setupSearchEditTextTimer() {
        // Each resume and each showBrandsWithTab call reinstalls this debounced listener. A query
        // is filtered only when the presenter allows it.
        editTextSearch.launchDebounced(300, {
            if (presenter.shouldFilterBrands()) applySearchQuery(it)
        })
    }

    private fun setupViews() {
        // Must be assigned before saveScrollPosition or showBrands reads this lateinit field, or
        // they throw.
        linearLayoutManager = LinearLayoutManager(context)
        // The shimmer stays until showBrands or stopLoading hides it.
        animatedRecyclerView.showShimmerAdapter()
        brandAdapter.onItemClickListener = ::onItemClicked
        tabLayout.setCallback(this)

        recyclerViewBrands.layoutManager = linearLayoutManager
        recyclerViewBrands.adapter = brandAdapter

        animatedRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Drops the saved position so the refreshed list opens at the top, closes the search bar,
        // and reloads without the shimmer so the current list stays visible.
        swipeToRefreshLayout.setOnRefreshListener {
            findSelectedTab()?.run { scrollPositions.remove(this.categoryId) }
            setViewVisibility(View.INVISIBLE, View.VISIBLE)
            loadBrands(categoryUrl, false)
        }

        imageViewWishListIcon.setOnClickListener { presenter.loadInitial() }

        imageViewSearchIcon.setOnClickListener { setViewVisibility(View.VISIBLE, View.INVISIBLE) }
        // Clearing the text also re-enables pull-to-refresh through the afterTextChanged listener
        // below.
        imageViewCloseIcon.setOnClickListener {
            editTextSearch.setText("")
            setViewVisibility(View.INVISIBLE, View.VISIBLE)
        }
        // Pull-to-refresh is only allowed while the search text is empty
        editTextSearch.afterTextChanged { text -> swipeToRefreshLayout.isEnabled = text.isEmpty() }
    }

    /**
     * Callers pass (VISIBLE, INVISIBLE) to open search and (INVISIBLE, VISIBLE) to close it. Only
     * an open search bar registers the base callback and the shake behavior.
     */
    private fun setViewVisibility(searchLayoutVisibility: Int, titleLayoutVisibility: Int) {
        linearLayoutSearch.visibility = searchLayoutVisibility
        if (searchLayoutVisibility == View.VISIBLE) {
            setBaseCallback(this)
            editTextSearch.setShakeBehavior()
        } else {
            setBaseCallback(null)
            editTextSearch.removeShakeBehavior()
        }
        linearLayoutTitle.visibility = titleLayoutVisibility
    }


    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Swaps the shimmer for the real list and fast scroller, and ends the refresh spinner.
     */
    private fun stopLoading() {
        animatedRecyclerView.hideView()
        swipeToRefreshLayout.showView()
        recyclerViewFastScroller.showView()
        swipeToRefreshLayout.isRefreshing = false
    }

    /**
     * Puts the kept model back into the view state, so onResume does not see null brands and
     * reload.
     */
    override fun onNoOp() {
        super.onNoOp()
        brandsUIModel?.run { getBrandViewState().brands = this }
    }

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_brands)

    /**
     * With isReLoad true the list is swapped for the shimmer placeholder. With false only the
     * spinner shows over the current list. The typed search text goes with the request.
     */
    private fun loadBrands(categoryUrl: String?, isReLoad: Boolean) {
        swipeToRefreshLayout.isRefreshing = true
        if (isReLoad) {
            swipeToRefreshLayout.hideView()
            animatedRecyclerView.showView()
            recyclerViewFastScroller.hideView()
            animatedRecyclerView.showShimmerAdapter()
        }
        presenter.loadCategory(categoryUrl, editTextSearch.text.toString())
    }

    fun loadCategory(categoryUrl: String) {
        this.categoryUrl = categoryUrl
        // Posting to a Handler on the current thread's looper runs the load after the caller
        // returns rather than during the call.
        Handler().post { loadBrands(categoryUrl, true) }
    }


    override fun logScreenViewOnResume(): Int = imageViewWishListIcon.id

    override fun refresh() {
        // Reuses the close button's handler, which clears the search and shows the title again.
        imageViewCloseIcon.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set only when the fragment was built with newInstanceWithModel.
        arguments?.run { brandsUIModel = getParcelable(KEYBRANDSUIMODEL) }
    }

    override fun onDestroyView() {
        // Clears the callback and saves the scroll position before super tears the view down,
        // while the layout manager still holds its position.
        setBaseCallback(null)
        saveScrollPosition()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setupSearchEditTextTimer()
        // Loads only when the view state has no brands yet, for example on the first resume, and
        // always with the shimmer.
        if (getBrandViewState().brands == null) loadBrands(categoryUrl, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dyManager = dyManager
        val screenName = getScreenName()
        dyManager.logPageView(screenName ?: "", PageKind.Other)

        // The category from the arguments is only taken when none has been set yet
        arguments?.run { if (containsKey(CATEGORYURL) && categoryUrl.isNullOrEmpty()) categoryUrl = getString(CATEGORYURL) }
        // Runs after categoryUrl is resolved, because setupViews wires listeners that load with
        // it.
        setupViews()
    }

    private fun applySearchQuery(query: String) {
        getBrandViewState().query = query
        presenter.applyFilter(brandsUIModel, query)
    }

    override fun showBrands(model: BrandsUIModel?) {
        model?.run {
            @Suppress("NAME_SHADOWING") val model = this
            // The tab is read from the incoming model. At this point brandsUIModel still holds the
            // previous model.
            val selectedCategoryId = model.tabs?.find { el -> el.isSelected }?.categoryId
            if (selectedCategoryId != null && !selectedBrandIds.contains(selectedCategoryId)) selectedBrandIds.add(selectedCategoryId)
            brandsUIModel = model
            getBrandViewState().brands = model
            updateBrandList(model.brandItems ?: emptyList())
            // Null alphabet or tab lists become empty lists.
            recyclerViewFastScroller.setUpAlphabet(NisAlphabetItem.toItemList(ArrayList(model.alphabetItems.orEmpty())))
            tabLayout.setTabs(ArrayList(model.tabs.orEmpty()))
            tabLayout.showView()
            animatedRecyclerView.hideShimmerAdapter()
            stopLoading()
            // For example, if category 12 was left with row 40 first visible, returning to it
            // scrolls to row 40 at offset 0. A category never left opens at row 0.
            findSelectedTab()?.run {
                if (scrollPositions.containsKey(categoryId)) linearLayoutManager.scrollToPositionWithOffset(scrollPositions.getValue(categoryId), 0)
                else linearLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Filter results replace the adapter items but keep the model's tabs. The alphabet scroller is
     * collapsed while these results show.
     */
    override fun showBrandItems(model: BrandsUIModel?, brandItemUIModels: List<BrandItemUIModel>) {
        brandsUIModel = model
        getBrandViewState().brands = model
        updateBrandList(brandItemUIModels)
        recyclerViewFastScroller.collapseView()
    }

    override fun showBrandsWithTab(model: BrandsUIModel?, selectedTab: NisnassTabUIModel?, searchQuery: String) {
        // With a query, every tab is deselected first. showBrands then finds no selected tab, so
        // it neither records the category nor restores a scroll position.
        if (searchQuery.hasText()) model?.run { tabs?.forEach { it.isSelected = false } }
        showBrands(model)
        tabLayout.selectTab(selectedTab)
        // Opens the search bar and re-applies the query to the newly shown model.
        if (searchQuery.hasText()) {
            setViewVisibility(View.VISIBLE, View.INVISIBLE)
            applySearchQuery(searchQuery)
        }
        setupSearchEditTextTimer()
    }

    override fun onTabModelSelected(model: NisnassTabUIModel) {
        // Stops a fling so the position saved next does not change afterwards.
        recyclerViewBrands.stopScroll()
        // Saved under whichever tab brandsUIModel still marks selected.
        saveScrollPosition()
        getBrandViewState().selectedTab = model
        categoryUrl = model.categoryUrl
        // The shimmer is shown only for categories not shown before.
        loadBrands(categoryUrl, !selectedBrandIds.contains(model.categoryId))
    }

    private fun onItemClicked(model: BrandItemUIModel) = presenter.onBrandSelected(model)

    override fun getScreenName(): String? = "Brands"

    /**
     * Argument keys are private, so fragments are built through these two methods.
     */
    companion object Factory {
        private const val CATEGORYURL = "CategoryUrl"
        private const val KEYBRANDSUIMODEL = "keyBrandsUiModel"

        /**
         * The default empty URL still counts as unset in onViewCreated, since isNullOrEmpty is
         * true for it.
         */
        fun newInstance(categoryUrl: String = ""): BrandsFragment {
            return BrandsFragment().apply { arguments = Bundle().apply { putString(CATEGORYURL, categoryUrl) } }
        }

        /**
         * The model is read back in onCreate. With no CATEGORYURL argument, categoryUrl stays null
         * until a tab or loadCategory sets it.
         */
        fun newInstanceWithModel(brandsUIModel: BrandsUIModel): BrandsFragment {
            return BrandsFragment().apply { arguments = Bundle().apply { putParcelable(KEYBRANDSUIMODEL, brandsUIModel) } }
        }
    }
}
