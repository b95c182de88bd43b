/*
 * Lists the size codes of one shoe size group as checkbox rows. It hands each holder the current
 * selection, so replacing the selection and redrawing re-ticks the rows against the new list.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel

class ShoeSizeCodeAdapter(context: Context,
                          private var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>,
                          private val onSizeSelected: (SizeCodeInnerUiModel, Boolean) -> Unit)
    : BaseAdapter<SizeCodeInnerUiModel, ShoeSizeCodeViewHolder>(context) {
    /**
     * Holders are reused, so the latest selection is pushed into each one before the base binding
     * runs; this keeps the tick marks in step after updateSelectedShoeSizes.
     */
    override fun onBindViewHolder(holder: ShoeSizeCodeViewHolder, position: Int) {
        holder.selectedShoeSizes = selectedShoeSizes
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoeSizeCodeViewHolder {
        return ShoeSizeCodeViewHolder(layoutInflater, parent, selectedShoeSizes, onSizeSelected)
    }

    fun updateSelectedShoeSizes(selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>) {
        this.selectedShoeSizes = selectedShoeSizes
        notifyDataSetChanged()
    }
}
