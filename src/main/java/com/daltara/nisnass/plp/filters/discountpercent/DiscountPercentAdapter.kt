/*
 * Supplies discount-percent rows to a list. Every view holder gets the same selection list and
 * toggle callback, so each row can decide whether it starts checked and can report its own
 * toggles.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

internal class DiscountPercentAdapter(
    context: Context,
    listObjects: ArrayList<DiscountPercentValueUiModel>,
    private var selectedItems: ArrayList<DiscountPercentValueUiModel>,
    private val onDiscountPercentSelected: (isAdded: Boolean, DiscountPercentValueUiModel) -> Unit
) : BaseAdapter<DiscountPercentValueUiModel, DiscountPercentViewHolder>(context, listObjects) {

    /**
     * Holders already created keep the list they were built with, so a new instance reaches only
     * rows created later; the fragment passes the same instance it just cleared.
     */
    fun updateSelection(selectedItems: ArrayList<DiscountPercentValueUiModel>) {
        this.selectedItems = selectedItems
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountPercentViewHolder {
        return DiscountPercentViewHolder(layoutInflater, parent, selectedItems, onDiscountPercentSelected)
    }
}
