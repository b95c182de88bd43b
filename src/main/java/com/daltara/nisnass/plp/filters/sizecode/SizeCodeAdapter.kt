/*
 * Shows a list of size codes as rows and gives each row the current selection, so the row can
 * decide whether its checkbox is ticked. updateItems replaces both the items and the selection,
 * then redraws every row. onBindViewHolder hands each holder a fresh copy of the selection.
 */
package com.daltara.nisnass.plp.filters.sizecode

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel

class SizeCodeAdapter(context: Context, private val sizeCodeSelectedListener: SizeCodeSelectedListener) : BaseAdapter<SizeCodeUiModel, SizeCodeViewHolder>(context) {
    private var selectedItems: ArrayList<SizeCodeUiModel>? = null

    override fun onBindViewHolder(holder: SizeCodeViewHolder, position: Int) {
        // The selection is set before the base binding runs, so the row sees the current
        // selection. Each holder gets its own copy, and a null selection becomes an empty list,
        // which leaves every box unticked.
        holder.setSelectedItems(selectedItems?.let { ArrayList(it) } ?: ArrayList())
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SizeCodeViewHolder(layoutInflater, parent, selectedItems ?: emptyList(), sizeCodeSelectedListener)

    /**
     * The selection list is kept by reference, so the fragment's in-place clear also empties this
     * list.
     */
    fun updateItems(sizeCodeUiModelArrayList: List<SizeCodeUiModel>, selectedItems: ArrayList<SizeCodeUiModel>?) {
        items = sizeCodeUiModelArrayList
        this.selectedItems = selectedItems
        notifyDataSetChanged()
    }
}
