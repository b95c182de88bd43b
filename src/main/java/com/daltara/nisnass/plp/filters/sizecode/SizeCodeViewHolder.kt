/*
 * Binds one row of the size-code list: a checkbox, the code's name and a pluralised item count.
 * The selection passed at creation is replaced before each bind through setSelectedItems. bind
 * ticks the box when a selected model has the same name, then reports later changes through the
 * listener.
 */
package com.daltara.nisnass.plp.filters.sizecode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.ui.views.NisnassTextView

class SizeCodeViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private var selectedSizeCodeUiModels: List<SizeCodeUiModel>,
    private val listener: SizeCodeSelectedListener?
) : BaseViewHolder<SizeCodeUiModel>(layoutInflater, parent, R.layout.item_filter_size_code) {

    private val checkBoxSizeCode: CheckBox by bindView(R.id.itemFilterSizeCodeCheckBox)

    private val textViewItemName: NisnassTextView by bindView(R.id.itemFilterSizeCodeTextViewName)

    private val textViewItemCount: NisnassTextView by bindView(R.id.itemFilterSizeCodeTextViewCount)

    fun setSelectedItems(selectedItems: List<SizeCodeUiModel>) {
        this.selectedSizeCodeUiModels = selectedItems
    }

    override fun bind(sizeCodeUiModel: SizeCodeUiModel) {

        textViewItemName.text = sizeCodeUiModel.name

        // Detach the listener so restoring the checked state does not report a selection change
        checkBoxSizeCode.setOnCheckedChangeListener(null)
        // Matching is by name only. For example, a selected model named "M" ticks the row named
        // "M" even if its other fields differ. An empty selection leaves the box unticked.
        checkBoxSizeCode.isChecked = selectedSizeCodeUiModels.find { it.name == sizeCodeUiModel.name } != null

        val itemCount = sizeCodeUiModel.count.toInt()
        // itemCount is used twice: once to pick the plural form and once as the number in the
        // text.
        textViewItemCount.text = context.resources.getQuantityString(R.plurals.filter_item_count, itemCount, itemCount)

        // The listener is attached only after the checked state is restored, so only user toggles
        // are reported. If the listener is null, nothing is reported.
        checkBoxSizeCode.setOnCheckedChangeListener { _, isChecked -> listener?.onSizeCodeSelected(isChecked, sizeCodeUiModel) }

        // Tapping anywhere on the row toggles the box, which fires the checked listener above. Row
        // taps and box taps are therefore reported the same way.
        itemView.setOnClickListener { checkBoxSizeCode.toggle() }
    }
}
