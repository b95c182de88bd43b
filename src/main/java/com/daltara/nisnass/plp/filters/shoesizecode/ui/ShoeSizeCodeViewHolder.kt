/*
 * Binds one size code as a row showing its name, its item count and a checkbox whose state comes
 * from the selection list. Checking the box or tapping the row reports the item and its new state
 * through the callback.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel

class ShoeSizeCodeViewHolder(layoutInflater: LayoutInflater,
                             parent: ViewGroup,
                             var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>,
                             private val onSizeSelected: (SizeCodeInnerUiModel, Boolean) -> Unit)
    : BaseViewHolder<SizeCodeInnerUiModel>(layoutInflater, parent, R.layout.item_filter_size_code), CompoundButton.OnCheckedChangeListener {

    private val checkBoxSizeCode by bindView<CheckBox>(R.id.itemFilterSizeCodeCheckBox)
    private val textViewSize by bindView<TextView>(R.id.itemFilterSizeCodeTextViewName)
    private val textViewCount by bindView<TextView>(R.id.itemFilterSizeCodeTextViewCount)

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        onSizeSelected(listObject, isChecked)
    }

    override fun bind(value: SizeCodeInnerUiModel) {
        textViewSize.text = value.name
        // The listener is removed while the tick is set from the selection, so rebinding a reused
        // row does not report a change the user did not make; sizes match by key, not by identity.
        checkBoxSizeCode.setOnCheckedChangeListener(null)
        checkBoxSizeCode.isChecked = selectedShoeSizes.find { it.key == value.key } != null
        checkBoxSizeCode.setOnCheckedChangeListener(this)
        // The same Int chooses the plural form and fills the text; for example, 3 is used for
        // both.
        val count = value.count.toInt()
        textViewCount.text = context.resources.getQuantityString(R.plurals.filter_item_count, count, count)
        itemView.setOnClickListener {
            checkBoxSizeCode.toggle()
        }
    }
}
