/*
 * Shows wishlist products in a list, giving each row a WishlistViewHolder that receives the
 * caller's remove, move-to-bag and size/color callbacks. Item clicks go through
 * wishListOnItemClicked, which logs a click and then calls the caller's listener. Each bind logs
 * an impression. Both kinds of logging are skipped until setEventsManager supplies a logger.
 */
package com.daltara.nisnass.wishlist.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import app.analytics2.ProductEvents
import app.analytics2.logProductImpressionEvent
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class WishlistAdapter(
    context: Context,
    listObjects: MutableList<PdpUIModel>,
    private val onRemoveClickListener: (PdpUIModel) -> Unit,
    private val onMoveToBagClickListener: (PdpUIModel) -> Unit,
    private val onSizeAndColorClickListener: (PdpUIModel) -> Unit,
    private val onWishlistItemClickedListener: (PdpUIModel, View) -> Unit
) : BaseAdapter<PdpUIModel, WishlistViewHolder>(context, listObjects) {

    /**
     * Stays null until setEventsManager runs, and while null no impressions or clicks are logged.
     */
    private var firebaseEventsManager: AnalyticsLogger? = null
    /**
     * Sent as the list attribute with every impression and click; setEventsManager sets it
     * together with the logger.
     */
    private var listAttribute: String = ""

    /**
     * The holder gets a reference to wishListOnItemClicked rather than the raw click listener, so
     * every item click passes through click logging first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = WishlistViewHolder(
        layoutInflater,
        parent,
        onRemoveClickListener,
        onMoveToBagClickListener,
        onSizeAndColorClickListener,
        ::wishListOnItemClicked,
        listObjects
    )

    override fun onBindViewHolder(holder: WishlistViewHolder, i: Int) {
        // Base binding runs first, and then the impression is logged with the adapter position, so
        // the third row reports position = 2.
        super.onBindViewHolder(holder, i)

        // Log impression
        firebaseEventsManager?.let { logger ->
            logger.logProductImpressionEvent(
                listObjects[i],
                position = i,
                listAttribute = listAttribute,
            )
        }
    }

    /**
     * The position comes from the holder and is sent as the click's list position.
     */
    private fun wishListOnItemClicked(pdpUIModel: PdpUIModel, position: Int, view: View) {
        // Log click
        firebaseEventsManager?.let { logger ->
            ProductEvents.logProductClickedPdp(
                logger,
                productUiModel = pdpUIModel,
                listPosition = position,
                listAttribute = listAttribute,
            )
        }
        // Runs whether or not a click was logged.
        onWishlistItemClickedListener.invoke(pdpUIModel, view)
    }

    fun updateItems(items: List<PdpUIModel>) {
        setItems(items)
        // Redraws every row, which also logs impressions again for the rows that get bound.
        notifyDataSetChanged()
    }

    /**
     * Rows bound before this call get no impression logged for them.
     */
    fun setEventsManager(
        firebaseEventsManager: AnalyticsLogger,
        listAttribute: String
    ) {
        this.firebaseEventsManager = firebaseEventsManager
        this.listAttribute = listAttribute
    }

}
