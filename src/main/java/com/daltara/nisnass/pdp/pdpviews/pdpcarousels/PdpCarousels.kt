/*
 * Stacks product carousels vertically on the product page and relays their events outward.
 * bindCarousels builds one ProductDisplayView per view model and wires each one to a shared
 * listener that forwards tile clicks and load-more requests to callback. refreshCarousels walks
 * the current children and notifies only those that implement CarouselRefreshListener.
 */
package com.daltara.nisnass.pdp.pdpviews.pdpcarousels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.analytics2.AnalyticsLogger

import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import com.daltara.nisnass.wishlist.WishlistManager

class PdpCarousels @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Receives tile clicks and load-more requests; while it is null, both are dropped.
     */
    var callback: PdpCarouselsCallback? = null

    private val listener = object : ProductDisplayAdapter.ProductClickListener {
        override fun onItemClick(view: View, viewModel: ProductTileModel, weldeVexWidgetId: String) {
            callback?.onProductTileClicked(view, viewModel, weldeVexWidgetId)
        }

        // The adapter's ItemsUpdateListener is passed on with the items, so the callback can
        // report loaded products back to that same carousel.
        override fun onLoadMore(
            itemViewModels: MutableList<ProductTileModel>,

            lastVisibleItemViewModelPosition: Int,
            callable: ProductDisplayAdapter.ItemsUpdateListener
        ) {
            callback?.onCarouselItemsLoaded(itemViewModels, lastVisibleItemViewModelPosition, callable)
        }
    }

    init {
        orientation = VERTICAL
    }

    fun bindCarousels(
        carousels: List<ProductDisplayViewModel>,
        firebaseEventsManager: AnalyticsLogger,
        wishListManager: WishlistManager,
        deactivateWishListButton: Boolean
    ) {
        // Clears the old carousels first, so each call replaces the list instead of appending to
        // it; an empty list leaves the layout empty.
        removeAllViews()
        for (c in carousels) {
            val carousel = ProductDisplayView(context)
            // Keeps each carousel from dispatching its scrolling as nested scroll to a scrolling
            // parent.
            carousel.isNestedScrollingEnabled = false
            carousel.bindViewModel(
                c,
                listener,
                firebaseEventsManager,
                wishListManager,
                deactivateWishListButton
            )
            addView(carousel)
        }
    }

    fun refreshAll() {
        refreshCarousels()
    }

    fun refreshCarousels(clientId: String? = null) {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            // Children without this interface are skipped. The client id is passed on unchanged
            // and is null when the call comes from refreshAll.
            if (v is CarouselRefreshListener) {
                v.onCarouselRefresh(clientId)
            }
        }
    }
}
