/*
 * Binds one discount-percent option to a row showing a checkbox, the option's label and a
 * pluralized count. Checkbox changes are reported through the callback supplied by the adapter. A
 * row's initial checked state comes from matching names against the shared selection list, which
 * the holder only reads and never changes. The listener is detached while that state is applied.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel
import com.daltara.nisnass.ui.views.NisnassTextView

internal class DiscountPercentViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val selectedColorModels: ArrayList<DiscountPercentValueUiModel>,
    private val onDiscountPercentSelected: (isAdded: Boolean, DiscountPercentValueUiModel) -> Unit
) :
    BaseViewHolder<DiscountPercentValueUiModel>(
        layoutInflater,
        parent,
        R.layout.item_filter_discount_percent
    ) {

    /**
     * The view is looked up on every access and is not cached.
     */
    private val checkBox: CheckBox
        get() = itemView.findViewById(R.id.itemFilterDiscountFilterCheckBox)

    private val textViewDiscount: NisnassTextView
        get() = itemView.findViewById(R.id.itemFilterDiscountFilterTextViewName)

    private val textViewCount: NisnassTextView
        get() = itemView.findViewById(R.id.itemFilterDiscountFilterTextViewCount)

    override fun bind(item: DiscountPercentValueUiModel) {
        with(item) {
            // A tap anywhere on the row toggles the checkbox, which then fires the change listener
            // set below.
            itemView.setOnClickListener {
                checkBox.toggle()
            }
            // The listener is removed first so that setting the initial state on a recycled row is
            // not reported as a user toggle.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = isSelected(this)
            textViewDiscount.text = appliedText
            // The value both picks the plural form and fills the number, so a value of 1 takes the
            // singular form.
            textViewCount.text = context.resources.getQuantityString(
                R.plurals.filter_item_count,
                value,
                value
            )
            // The listener is attached only after the state is set. From here on, every change,
            // including row taps, reports the new state.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onDiscountPercentSelected(isChecked, this)
            }
        }
    }

    /**
     * Options match by name alone, not by instance; an empty selection list always gives false.
     */
    private fun isSelected(model: DiscountPercentValueUiModel): Boolean {
        selectedColorModels.forEach {
            if (it.name == model.name) {
                return true
            }
        }
        return false
    }

}
