/*
 * Shop screen that lists category components, either as a tabbed shop landing or as a single brand
 * shop. onViewCreated reads the launch arguments into selectedTab, shopModel and isShopNShop. A
 * passed model is shown directly; otherwise the presenter loads the shop, unless the view state
 * already holds a model. showShop stores the model in the fragment and in ShopViewState, then
 * picks the brand header or the tab layout by isShopNShop, and tab selections reload the shop for
 * the tab's category URL.
 */
package com.daltara.nisnass.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dy.PageKind
import butterknife.BindView
import butterknife.OnClick
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.ComponentFragment
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.producttile.ProductTileDecoration
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.core.util.CollectionUtils
import javax.inject.Inject

class CategoriesFragment : ComponentFragment<ShopFragmentView, ShopFragmentPresenter>(), ShopFragmentView,
                                NisnassTabLayout.OnTabModelSelectedListener {

    @JvmField
    @BindView(R.id.fragmentCategoriesContainerAnimatedRecyclerView)
    var animatedRecyclerView: ShimmerRecyclerView? = null

    @JvmField
    @BindView(R.id.fragmentCategoriesToolbar)
    var fragmentCategoriesToolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.fragmentCategoriesImageViewToolbar)
    var logoView: ImageView? = null

    @JvmField
    @BindView(R.id.fragmentCategoriesContainerRecyclerView)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.toolbarSearchLinearLayoutRoot)
    var searchToolbarLayout: LinearLayout? = null

    @JvmField
    @BindView(R.id.shopTabLayout)
    var tabLayout: NisnassTabLayout? = null

    @JvmField
    @Inject
    var imageDownloadHelper: ImageLoader2? = null

    /**
     * Holds the category URL or tab name from the arguments. It is the load key, and in brand shop
     * mode it is also the selected tab name.
     */
    private var selectedTab: String? = null
    private var shopModel: ShopUIModel? = null
    /**
     * When true, the screen uses brand shop mode: the brand logo toolbar is shown and search and
     * tabs are hidden.
     */
    private var isShopNShop = false

    /**
     * Cast of the base class's current view state, which is null when none exists.
     */
    private val shopViewState: ShopViewState?
        get() = getCurrentViewState() as ShopViewState?

    private fun requestShop() {
        // The view state keeps the model across view re-creation, so a retained model skips the
        // load.
        if (shopViewState?.uiModel == null) {
            setupRecyclerView()
            // Passes an empty string when no tab or category URL was given.
            presenter.loadShop(selectedTab ?: "")
        }
    }

    private fun updateTabVisibility(shopUIModel: ShopUIModel) {
        val shopDto = shopUIModel.components.firstOrNull()
        // Hides the tab bar when the first component carries its own tabs. An empty components
        // list leaves the tab bar as it is.
        if (shopDto != null && shopDto.tabUIModels.isNotEmpty()) tabLayout!!.visibility = View.GONE
    }

    private fun showTabLayout(shopUIModel: ShopUIModel) {
        // Hides the plain toolbar and shows search and tabs.
        setToolbarVisibility(View.GONE, View.VISIBLE)
        tabLayout!!.setTabs(shopUIModel.categoryTabs)
        updateTabVisibility(shopUIModel)
    }

    private fun showBrandShop(shopUIModel: ShopUIModel) {
        setToolbarVisibility(View.VISIBLE, View.GONE)
        imageDownloadHelper!!.load(shopUIModel.brandLogo, logoView!!)
    }

    override fun getSelectedTabName(): String {
        val selectedPosition = tabLayout!!.selectedTabPosition
        shopModel?.run {
            // Brand shop mode ignores the tab position and returns the launch category URL.
            if (isShopNShop) return selectedTab ?: ""
            // The tab position indexes categoryTabs directly, so position 2 returns
            // categoryTabs[2].categoryUrl, and the tabs must keep the list's order.
            if (!CollectionUtils.isEmpty(categoryTabs)) return categoryTabs!![selectedPosition].categoryUrl
        }
        // Also returned before any model is stored.
        return ""
    }

    override fun logScreenViewOnResume() = R.id.fragmentCategoriesImageViewWishList

    override fun createNavigation() =
        NavigationBuilder
            .create(R.layout.fragment_categories)
            .enableToolbar()
            .asNavigation().setToolbarId(R.id.fragmentCategoriesToolbar)
            .setNavigationType(1) // back icon

    override fun getShimmerView() = animatedRecyclerView as com.cooltechworks.views.shimmer.ShimmerRecyclerView

    override fun getRecyclerView() = recyclerView as androidx.recyclerview.widget.RecyclerView

    override fun bindViews(inflater: LayoutInflater, rootView: View) {
        super.bindViews(inflater, rootView)
        tabLayout!!.setCallback(this)
        getShimmerView().addItemDecoration(ProductTileDecoration(requireContext(), R.dimen.nisnass_grid_view_item_space))
    }

    @OnClick
    internal fun wishListClicked() = presenter.openWishlist()

    @OnClick
    internal fun onSearchClickedCategories() = presenter.openSearch(0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: "tabToSelect" overwrites a category URL in selectedTab, and an explicit
        // "isShopNShop" overrides the true set by "categoryUrl".
        arguments?.run {
            if (containsKey("categoryUrl")) {
                isShopNShop = true
                selectedTab = getString("categoryUrl")
            }

            if (containsKey("tabToSelect")) {
                selectedTab = getString("tabToSelect")
            }

            if (containsKey("shopCategories")) {
                shopModel = getParcelable("shopCategories")
            }

            if (containsKey("isShopNShop")) {
                isShopNShop = getBoolean("isShopNShop")
            }
        }

        // showShop may change search visibility again through setToolbarVisibility.
        searchToolbarLayout!!.visibility = if (isShopNShop) View.GONE else View.VISIBLE
        // showShop returns Unit, so requestShop runs only when shopModel is null.
        shopModel?.run {
            showShop(this)
        } ?: requestShop()
    }

    override fun createViewState() = ShopViewState()

    private fun setToolbarVisibility(toolbarVisibility: Int, searchVisibility: Int) {
        fragmentCategoriesToolbar!!.visibility = toolbarVisibility
        searchToolbarLayout!!.visibility = searchVisibility
        tabLayout!!.visibility = searchVisibility
    }

    override fun showShop(shopUIModel: ShopUIModel) {
        shopModel = shopUIModel
        // The view state's hasTabs flag receives isShopNShop.
        shopViewState?.setHasTabs(isShopNShop)
        shopViewState?.setUiModel(shopUIModel)
        presenter.onShopLoaded(shopUIModel)

        if (isShopNShop) {
            showBrandShop(shopUIModel)
            logScreenView("Brand Shop")
            dyManager.logPageView("Brand Shop", PageKind.Other)
        } else {
            showTabLayout(shopUIModel)
            logScreenView("Shop Landing")
            dyManager.logPageView("Shop Landing", PageKind.Other)
        }
    }

    override fun showShopWithTab(shopUIModel: ShopUIModel?, hasTabs: Boolean, tabUIModel: NisnassTabUIModel?) {
        // Sets the mode before showShop chooses between the brand and tab layouts.
        isShopNShop = hasTabs
        shopUIModel?.run { showShop(this) }
        // Runs even when shopUIModel is null, selecting the tab on the current layout.
        tabLayout!!.selectTab(tabUIModel)
    }

    override fun onTabModelSelected(tabUIModel: NisnassTabUIModel?) {
        // A null tab keeps the view state's old tab but still triggers a load with an empty URL.
        if (tabUIModel != null) shopViewState?.run { tabUiModel = tabUIModel }
        setupRecyclerView()
        presenter.loadShop(tabUIModel?.categoryUrl ?: "")
    }

    companion object {
        @JvmStatic
        fun newInstanceForCategory(categoryUrl: String? = null) = CategoriesFragment().apply {
            // A blank URL leaves arguments null, so the fragment calls loadShop with an empty
            // string.
            if (StringUtils.hasText(categoryUrl)) arguments = bundleOf("categoryUrl" to categoryUrl)
        }

        fun newInstanceForTab(tab: String?) = CategoriesFragment().apply {
            if (StringUtils.hasText(tab)) arguments = bundleOf("tabToSelect" to tab)
        }

        fun newInstanceForShop(model: ShopUIModel?) = CategoriesFragment().apply {
            // A null model is stored under the key, so getParcelable returns null and the fragment
            // falls back to requestShop.
            arguments = bundleOf("shopCategories" to model)
        }

        fun newInstanceForShopNShop(model: ShopUIModel) = CategoriesFragment().apply {
            // Passes the model and forces brand shop mode.
            arguments = bundleOf("shopCategories" to model, "isShopNShop" to true)
        }
    }

}
