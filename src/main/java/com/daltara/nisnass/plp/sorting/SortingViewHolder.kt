/*
 * One radio row of the sort list. It shares the adapter's position map and calls back after every
 * check change so that the adapter redraws every row.
 */
package com.daltara.nisnass.plp.sorting

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import com.daltara.android.common.ui.typography.binding.findView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.ui.views.NisnassFrameLayout

class SortingViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val indexMap: SparseBooleanArray,
    private val onChecked: () -> Unit
) : BaseViewHolder<SortByUiModel?>(layoutInflater, parent, R.layout.item_sorting),
    CompoundButton.OnCheckedChangeListener {

    private val radioButton: RadioButton by findView(R.id.itemSortingRadioButton)
    private val rootLayout: NisnassFrameLayout by findView(R.id.itemSortingLayoutRoot)

    /**
     * Clearing first leaves at most one entry, so the rows behave as a single-choice group.
     * Unchecking the chosen row stores false for it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        indexMap.run {
            clear()
            put(adapterPosition, isChecked)
        }
        onChecked.invoke()
    }

    override fun bind(model: SortByUiModel?) {

        rootLayout.setOnClickListener {
            radioButton.toggle()
        }

        radioButton.text = model?.name
        // The listener is detached while the state is copied from the map, so rebinding a recycled
        // row does not count as a user toggle and rewrite the map.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = indexMap.get(adapterPosition, false)
        radioButton.setOnCheckedChangeListener(this@SortingViewHolder)
    }

}
