/*
 * Lists sort options as radio rows and tracks the chosen one in a position-to-flag map shared with
 * every view holder it creates. A holder rewrites the map when toggled and asks the adapter to
 * redraw all rows.
 */
package com.daltara.nisnass.plp.sorting

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseRecyclerAdapter
import com.daltara.nisnass.plp.filters.models.SortByUiModel

class SortingAdapter(context: Context) : BaseRecyclerAdapter<SortingViewHolder>(context) {

    private val selectedPositions: SparseBooleanArray = SparseBooleanArray()
    private var items: List<SortByUiModel> = emptyList()

    /**
     * Does not notify observers by itself. The rows appear only after a later notify, such as the
     * one in selectModel.
     */
    fun setItems(items: List<SortByUiModel>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        return SortingViewHolder(
            layoutInflater,
            parent,
            selectedPositions
        ) {
            notifyDataSetChanged()
        }
    }

    fun selectModel(model: SortByUiModel?) {
        val index = items.indexOf(model)
        if (index != -1) {
            selectedPositions.put(index, true)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the item at the first position flagged true in the map, or null when no position is
     * flagged.
     */
    fun getSelectedSortBy(): SortByUiModel? {
        for (i in 0 until selectedPositions.size()) {
            val key = selectedPositions.keyAt(i)
            if (selectedPositions.valueAt(i)) {
                return items[key]
            }
        }
        return null
    }
}
