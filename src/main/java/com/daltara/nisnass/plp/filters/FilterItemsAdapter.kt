/*
 * Backs a filter list in which every row sees one shared selected id. The adapter passes that id
 * to each holder when the holder is created, and again before each bind. When the id or the whole
 * item list is replaced, it calls notifyDataSetChanged so that every row is bound again with the
 * new value.
 */
package com.daltara.nisnass.plp.filters

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter

class FilterItemsAdapter(
    context: Context,
    filterItems: ArrayList<FilterItemModel>,
    private val onItemClickedFunc: (Int) -> Unit
) : BaseAdapter<FilterItemModel, FilterItemsViewHolder>(context, filterItems) {

  private var selectedId: Int = 99

  fun setSelectedId(id: Int) {
    selectedId = id
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: FilterItemsViewHolder, position: Int) {
    holder.selectedId = selectedId
    super.onBindViewHolder(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemsViewHolder {
    return FilterItemsViewHolder(
        layoutInflater,
        parent,
        selectedId,
        onItemClickedFunc
    )
  }

  fun setFilterItems(filterItems: ArrayList<FilterItemModel>) {
    items = filterItems
    notifyDataSetChanged()
  }
}
