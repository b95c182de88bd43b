/*
 * Shows the order list, taking it from the shared OrderManager when a list is already held and
 * otherwise asking the presenter to fetch it while a shimmer placeholder is shown. Results arrive
 * through showOrders, which keeps a copy in the fragment and the view state, writes the list into
 * OrderManager, and then shows either the empty layout or the list. Pull-to-refresh fetches again
 * without the shimmer. Row taps go to the presenter for navigation and are logged as an analytics
 * event.
 */
package com.daltara.nisnass.account.myorders

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.Refreshable
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassSwipeToRefreshLayout
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import app.dy.PageKind
import app.analytics2.OrderEvents

class MyOrdersFragment : BaseMvpFragment<OrdersView, MyOrdersPresenter>(), OrdersView, OrdersClickListener, Refreshable {

    /**
     * Shared cache of loaded orders. It must be assigned before onViewCreated, which reads it.
     */
    lateinit var orderManager: OrderManager

    private var adapter: MyOrdersAdapter? = null
    /**
     * Copy of the last list shown. showOrders and onNoOp also store it into the view state.
     */
    private var orders: ArrayList<OrderUIModel>? = null

    private val swipeToRefreshLayout: NisnassSwipeToRefreshLayout by bindView(R.id.fragmentMyOrdersSwipeToRefreshLayout)

    private val linearLayoutEmpty: LinearLayout by bindView(R.id.fragmentMyOrdersLayoutEmpty)

    private val recyclerViewItems: RecyclerView by bindView(R.id.fragmentMyOrdersRecyclerViewItems)

    private val animatedRecyclerView: ShimmerRecyclerView by bindView(R.id.fragmentMyOrdersAnimatedRecyclerView)

    private val buttonStartShopping: NisnassButton by bindView(R.id.fragmentMyOrdersButtonStartShopping)

    /**
     * Null when the base class has no current view state. The cast relies on createViewState
     * returning a MyOrdersViewState.
     */
    private val ordersViewState: MyOrdersViewState?
        get() = getCurrentViewState() as MyOrdersViewState?

    companion object {
        fun newInstance(): MyOrdersFragment {
            val fragmentMyOrders = MyOrdersFragment()
            return fragmentMyOrders
        }
    }

    private fun bindStartShoppingClick() {
        buttonStartShopping.setOnClickListener { presenter.openShop() }
    }

    /**
     * showLoading is false on pull-to-refresh, where the swipe spinner already shows that loading
     * is in progress.
     */
    private fun loadOrders(showLoading: Boolean) {
        if (showLoading)
            animatedRecyclerView.showShimmerAdapter()
        presenter.loadOrders()
    }

    /**
     * Stores the current copy into the view state again after the base handling.
     */
    override fun onNoOp() {
        super.onNoOp()

        ordersViewState?.orders = orders
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_my_orders)
                .apply { enableToolbar() }
                .setTitleRes(R.string.fragment_my_orders_title)
                // 1 = back arrow navigation icon
                .setNavigationType(1)
    }

    override fun getScreenName(): String? {
        return "My Account Order Listing";
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dyManager.logPageView(getScreenName().orEmpty(), PageKind.Other)

        bindStartShoppingClick()

        recyclerViewItems.layoutManager = LinearLayoutManager(requireContext())
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        setBaseCallback(this)

        // A cached list skips both the fetch and the shimmer. refresh() clears this cache, so the
        // next opening fetches again.
        val cached = orderManager.orders
        if (cached != null)
            showOrders(cached)
        else
            loadOrders(true)

        swipeToRefreshLayout.setOnRefreshListener {
            swipeToRefreshLayout.isRefreshing = true
            loadOrders(false)
        }
    }

    override fun createViewState(): ViewState<OrdersView> {
        return MyOrdersViewState()
    }

    override fun updateOrders(orders: MutableList<OrderUIModel>?) {
        showOrders(orders)
    }

    /**
     * A null list is ignored, so the shimmer and the refresh spinner are left as they were.
     */
    override fun showOrders(orders: MutableList<OrderUIModel>?) {
        if (orders != null) {
            // The fragment and the view state get a copy, but OrderManager gets the list that was
            // passed in.
            this.orders = ArrayList(orders)
            ordersViewState?.orders = this.orders
            orderManager.orders = orders
            swipeToRefreshLayout.isRefreshing = false
            animatedRecyclerView.hideShimmerAdapter()
            ViewUtils.hide(animatedRecyclerView)
            // An empty list hides the whole swipe layout, so pull-to-refresh cannot be used while
            // the empty layout is showing.
            if (orders.isEmpty()) {
                ViewUtils.hide(swipeToRefreshLayout)
                ViewUtils.show(linearLayoutEmpty)
            } else {
                ViewUtils.hide(linearLayoutEmpty)
                ViewUtils.show(swipeToRefreshLayout)

                // The first non-empty result builds the adapter over the copy. Later results
                // replace the adapter's items with the passed list.
                if (adapter == null) {
                    adapter = MyOrdersAdapter(requireContext(), this.orders ?: emptyList(), this)
                } else {
                    adapter?.replaceOrders(orders)
                }

                // The adapter is attached only once. Later updates go through replaceOrders on the
                // same adapter.
                if (recyclerViewItems.adapter == null)
                    recyclerViewItems.adapter = adapter
            }
        }
    }

    override fun onOrderClick(order: OrderUIModel) {
        presenter.openOrderDetails(order)
        OrderEvents.logViewOrderDetails(firebaseEventsManager)
    }

    /**
     * Clears the cache and removes the base callback before leaving with a back press, so the next
     * opening loads from the presenter.
     */
    override fun refresh() {
        orderManager.orders = null
        this.setBaseCallback(null)
        activity?.onBackPressed()
    }
}
