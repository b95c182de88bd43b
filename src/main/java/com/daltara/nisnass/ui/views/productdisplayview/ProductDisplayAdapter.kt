/*
 * Binds product tile models into list cells, sends taps to an optional outside listener, and logs
 * impression and click analytics. Each cell holder is built with this adapter as its tile
 * listener, plus the item count at that moment, the wishlist manager, the widget id and the
 * wishlist flag. One click overload reports an item tap. The other gives onLoadMore the current
 * list and an internal callback that swaps in new items and redraws every row.
 */
package com.daltara.nisnass.ui.views.productdisplayview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import app.analytics2.ProductEvents
import app.analytics2.logProductImpressionEvent
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.wishlist.WishlistManager

class ProductDisplayAdapter(
        context: Context,
        listObjects: List<ProductTileModel>,
        private val wishlistManager: WishlistManager,
        private val weldeVexWidgetId: String,
        private val showWishlist : Boolean
) : BaseAdapter<ProductTileModel, ProductDisplayItemViewHolder>(context, listObjects), ProductTileListener {
    /**
     * Both this and listAttribute stay null until setAnalytics runs, and no event is logged while
     * either is null.
     */
    private var analyticsManager: AnalyticsLogger? = null
    private var listAttribute: String? = null
    private var clickListener: ProductClickListener? = null
    private var animationEnabled = false
    fun setClickListener(listener: ProductClickListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDisplayItemViewHolder {
        // The list size is read here, so a holder keeps the count from when it was created even
        // after items are replaced.
        val holder = ProductDisplayItemViewHolder(
            layoutInflater,
            parent,
            this,
            listObjects.size,
            wishlistManager,
            weldeVexWidgetId,
            showWishlist
        )
        // Applied only when a holder is created, so a later setAnimationEnabled call affects only
        // holders created after it.
        holder.animateWishlist(animationEnabled)
        return holder
    }

    override fun onBindViewHolder(holder: ProductDisplayItemViewHolder, position: Int) {
        holder.itemView.setHasTransientState(true)
        super.onBindViewHolder(holder, position)
        val item = listObjects[position]
        // An impression is logged on every bind, so a row that is rebound after scrolling or a
        // full refresh logs again.
        analyticsManager?.let {
            listAttribute?.let { listAttribute ->
                it.logProductImpressionEvent(item, position, listAttribute)
            }
        }
    }

    fun setAnalytics(firebaseEventsManager: AnalyticsLogger, listAttribute: String) {
        analyticsManager = firebaseEventsManager
        this.listAttribute = listAttribute
    }

    override fun onProductClick(
        view: View,
        productDisplayItemViewModel: ProductTileModel,
        position: Int,
        weldeVexWidgetId: String
    ) {
        // The outside listener is notified before analytics, and each runs only if it has been
        // set.
        clickListener?.onItemClick(view, productDisplayItemViewModel, weldeVexWidgetId)
        analyticsManager?.let { manager ->
            listAttribute?.let { attribute ->
                ProductEvents.logProductClickedTile(
                    manager,
                    productDisplayItemViewModel,
                    position,
                    attribute
                )
            }
        }
    }

    override fun onProductClick(itemView: View, listObject: ProductTileModel, position: Int) {
        // The receiver gets the adapter's own list and itemsListener, and calling onItemsUpdated
        // on it replaces the adapter's data.
        clickListener?.onLoadMore(listObjects, position, itemsListener)
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    interface ProductClickListener {
        fun onItemClick(view: View, item: ProductTileModel, weldeVexWidgetId: String)
        fun onLoadMore(
            items: MutableList<ProductTileModel>,
            position: Int,
            listener: ItemsUpdateListener
        )
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also logs a fresh impression for each
     * of them.
     */
    private val itemsListener = object : ItemsUpdateListener {
        override fun onItemsUpdated(items: List<ProductTileModel>) {
            setItems(items)
            notifyDataSetChanged()
        }
    }

    fun interface ItemsUpdateListener {
        fun onItemsUpdated(items: List<ProductTileModel>)
    }
}
