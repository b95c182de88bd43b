/*
 * Binds one brand row: its name, a pluralised item count, and a checkbox whose state comes from
 * isItemSelected, while changes the user makes go out through onItemCheckedFunc.
 */
package com.daltara.nisnass.plp.filters.brand

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItemViewHolder

class BrandFilterItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onItemCheckedFunc: (brand: BrandItemUIModel, selected: Boolean) -> Unit,
    private val isItemSelected: (String) -> Boolean
) : AlphabeticalListItemViewHolder<BrandItemUIModel>(
        layoutInflater, parent, R.layout.item_filter_brand), CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) =
      onItemCheckedFunc(listObject, isChecked)

  override fun bind(model: BrandItemUIModel) {
    super.bind(model)
    val count = model.value
    textViewBrand.text = model.textString
    // getQuantityString picks the plural form for count and also inserts count as the format
    // argument, so 1 and 5 may read with different wording.
    textViewCount.text =
        context.resources.getQuantityString(R.plurals.filter_item_count, count, count)
    // The listener is removed before isChecked is set and restored afterwards, so restoring a
    // row's state does not report a selection change. A click anywhere on the row toggles the
    // checkbox, which then reports through onCheckedChanged.
    checkBoxBrandSelected.setOnCheckedChangeListener(null)
    itemView.setOnClickListener { checkBoxBrandSelected.toggle() }
    checkBoxBrandSelected.isChecked = isItemSelected(this.listObject.textString)
    checkBoxBrandSelected.setOnCheckedChangeListener(this)
  }

  private val checkBoxBrandSelected: CheckBox by bindView(R.id.itemFilterBrandCheckBox)

  private val textViewBrand: NisnassTextView by bindView(R.id.itemFilterBrandTextViewBrand)
  private val textViewCount: NisnassTextView by bindView(R.id.itemFilterBrandTextViewCount)
}
