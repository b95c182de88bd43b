/*
 * Binds one FilterItemModel to a FilterItemView row, highlights the row whose filterType equals
 * selectedId, and passes that filterType to the owner's callback when the row is tapped.
 */
package com.daltara.nisnass.plp.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.views.FilterItemView

class FilterItemsViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    var selectedId: Int,
    private val onItemClickedFunc: (id: Int) -> Unit
) :
    BaseViewHolder<FilterItemModel>(layoutInflater, parent, R.layout.item_filter) {

    private val itemFilterView: FilterItemView by ViewBinder.bindView(this, R.id.itemFilterView)

    override fun bind(item: FilterItemModel) {
        itemFilterView.filterItem = item
        // selectedId is read only here, so a change to it shows on screen only after the rows are
        // bound again.
        itemFilterView.isSelected = item.filterType == selectedId
        itemFilterView.setOnClickListener { onItemClickedFunc(item.filterType) }
    }
}
