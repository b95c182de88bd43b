/*
 * Shows a vertical list of components in a RecyclerView, with a shimmer placeholder until the
 * presenter supplies data, and sends each user interaction back to the presenter. onViewCreated
 * sets up the list and attaches a ComponentAdapter that is stored on the fragment instance, so it
 * outlives a destroyed view; the adapter's listener is set there and cleared in onDestroyView.
 * Subclasses supply the shimmer view, the list view and the concrete presenter. Most callbacks
 * pass a screen or link to presenter.navigateToAppScreen, with nullable values defaulting to an
 * empty string, while renderComponents replaces the shimmer with the filled list.
 */
package com.daltara.nisnass.component.componentfragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.list.ComponentAdapter
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.BaseWishlistBadgeFragment
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayActionListener
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter.ItemsUpdateListener
import com.daltara.nisnass.ui.views.HomeSectionType
import com.daltara.nisnass.wishlist.WishlistManager
import app.dy.WeldeVexManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import javax.inject.Inject

abstract class ComponentFragment<V : ComponentView, P : ComponentFragmentPresenter<V>> : BaseWishlistBadgeFragment<V, P>(),
    ComponentView,
    ProductDisplayActionListener,
    ComponentActionListener {

    @Inject
    lateinit var componentMapper: ComponentUiMapper
    /**
     * Created once, on the first onViewCreated, and reused for later views of the same fragment
     * instance.
     */
    private var componentAdapter: ComponentAdapter? = null
    @Inject
    lateinit var wishListManager: WishlistManager
    /**
     * Rebuilt on every onViewCreated; renderComponents reads it, so that method must not run
     * before the view is created, or the lateinit access throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    @Inject
    lateinit var imageUrlCreator: UrlBuilder
    protected abstract fun getShimmerView(): ShimmerRecyclerView

    protected abstract fun getRecyclerView(): RecyclerView

    @Inject
    lateinit var weldeVexManager: WeldeVexManager

    protected fun getComponentAdapter(): ComponentAdapter? {
        return componentAdapter
    }

    /**
     * Shows the shimmer first, then reuses or creates the adapter and attaches it, so the list
     * stays hidden until renderComponents runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        if (componentAdapter == null) {
            componentAdapter = ComponentAdapter(requireContext(), firebaseEventsManager, componentMapper,
                presenter.isPdpEnabled(), this, wishListManager, presenter.isPlpEnabled())
        }
        // Reattached on each view creation because onDestroyView clears it; onItemIdSelected
        // treats a null listener as "no live view".
        componentAdapter?.listener = this
        // Sets the pool size to zero for every view type whose id equals a HomeSectionType
        // ordinal, so views of those types are never taken back from the shared pool.
        HomeSectionType.values().forEach {
            getRecyclerView().recycledViewPool.setMaxRecycledViews(it.ordinal, 0)
        }
        // Keeps up to 100 off-screen item views in the cache, which can then be reattached without
        // being rebound.
        getRecyclerView().setItemViewCacheSize(100);
        layoutManager = LinearLayoutManager(requireContext())
        getRecyclerView().layoutManager = layoutManager
        // Passing false keeps any existing views instead of removing and recycling them during the
        // swap.
        getRecyclerView().swapAdapter(componentAdapter, false)
        // The base class runs only after the list and adapter are in place.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        componentAdapter?.listener = null
        super.onDestroyView()
    }

    protected fun setupRecyclerView() {
        ViewUtils.hide(getRecyclerView())
        ViewUtils.show(getShimmerView())
        getShimmerView().showShimmerAdapter()
    }

    /**
     * Sets the shared-element name even when the model is null; tracking and navigation happen
     * only when both the model and the view are present.
     */
    override fun onProductClick(
        view: View?,
        productTileModel: ProductTileModel?,
        weldeVexWidgetId: String
    ) {
        view?.transitionName = productTileModel?.transitionName
        productTileModel?.let { model -> view?.let {
            val pdpModel = presenter.mapToPdpModel(model)
            // Records the click against the recommendation widget id with the mapped SKU before
            // navigating.
            weldeVexManager.trackRecommendedItemClick(weldeVexWidgetId, pdpModel.sku)
            presenter.navigateToPdp(PdpClickInfo(pdpModel, it))
        } }
    }

    override fun onLinkClick(screen: String?) {
        presenter.navigateToAppScreen(screen ?: String())
    }

    override fun onActionNavigate(screen: String?, appNavigationLink: String) {
        presenter.navigateToAppScreen(screen ?: String() , appNavigationLink)
    }

    override fun onBannerClick(screen: String?, link: String?) {
        presenter.navigateToAppScreen(screen ?: String() , link ?: String())
    }

    override fun onTagSelected(screen: String?) {
        presenter.navigateToAppScreen(screen ?: String())
    }

    override fun onFormSubmit(action: String, appNavigationLink: String) {
        presenter.navigateToAppScreen(action, appNavigationLink)
    }

    override fun onFilterSelected(screen: String?, index: Int) {
        presenter.navigateToAppScreen(screen ?: String())
    }

    override fun onGridItemSelected(itemViewModel: NisnassGridItemViewModel?) {
        presenter.navigateToAppScreen(itemViewModel?.categoryUrl ?: String())
    }

    override fun onCtaClick(screen: String?) {
        presenter.navigateToAppScreen(screen ?: String())
    }

    /**
     * The removal is posted to the RecyclerView's message queue, so it runs after the current
     * event is handled instead of changing the adapter during it.
     */
    override fun onItemIdSelected(id: String) {
        if (componentAdapter?.listener != null) {
            getRecyclerView().post {
                getComponentAdapter()?.removeComponent(id)
            }
        }
    }

    /**
     * The flag is read before the new list is assigned; on the first render the adapter has no
     * items, so nothing is notified or scrolled. On a later render with three components where
     * only index 1 has a widget id, only position 1 gets notifyItemChanged, with its product list
     * as the payload, and the list then returns to the top.
     */
    override fun renderComponents(uiComponents: List<UIComponentDTO>) {
        val itemsAddedBefore = componentAdapter?.items != null
        componentAdapter?.components = uiComponents
        if (itemsAddedBefore) {
            uiComponents.forEachIndexed { index, uiComponentDTO ->
                if (uiComponentDTO.weldeVexWidgetId.isNotEmpty()) {
                    componentAdapter?.notifyItemChanged(index, uiComponentDTO.productList)
                }
            }
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
        // Runs on every render and reverses setupRecyclerView.
        getShimmerView().hideShimmerAdapter()
        ViewUtils.hide(getShimmerView())
        ViewUtils.show(getRecyclerView())
    }

    override fun onStripAction(screen: String?, link: String?) {
        presenter.navigateToAppScreen(screen ?: String(), link ?: String())
    }

    override fun onSubscribe(email: String, promotionName: String) {
        presenter.subscribeToEmail(email, promotionName)
    }

    override fun onSubscribeSuccess() {
        hideLoading()
        showWarning(getString(R.string.general_subscribe_success))
    }

    override fun onTrackEvent(screen: String?) {
        presenter.navigateToAppScreen(screen ?: String())
    }

    /**
     * Toggles the wishlist state and does nothing without a listener: an item already in the
     * wishlist is removed, any other item is added. index must be within itemViewModels.
     */
    override fun onProductsDisplayed(
        itemViewModels: MutableList<ProductTileModel>,
        index: Int,
        removedListener: ItemsUpdateListener?
    ) {
        if (removedListener != null) {
            val item = itemViewModels[index]
            if (wishListManager.containsItem(item.styleColorId, item.sku)) {
                presenter.removeFromWishlist(itemViewModels, index, removedListener)
            } else {
                presenter.addToWishlist(itemViewModels, index, removedListener)
            }
        }
    }

    override fun onPrimaryAction(action: String) {
        presenter.navigateToAppScreen(action)
    }

    override fun onSecondaryAction(action: String) {
        presenter.navigateToAppScreen(action)
    }
}
