/*
 * Shows a lower-level category as a checkbox row with its name and a pluralised item count. When
 * the box changes, the category is added to or removed from the shared selection, always with the
 * level-two flag false. The change is then reported to the listener with the row's adapter
 * position. The box appears checked when isALLSelectedFunc returns true or when this category is
 * already in the selection.
 */
package com.daltara.nisnass.plp.filters.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltara.android.common.ui.typography.binding.viewById
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryInnerChildViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val categoryInnerFilterListener: CategoryInnerFilterListener,
    private val isCategorySelectedFunc: (category: SelectedCategoryModel) -> Boolean,
    private val removeItemFromSelectionFunc: ((item: SelectedCategoryModel, isLevelTwo: Boolean) -> Unit),
    private val addItemToSelectionFunc: ((item: SelectedCategoryModel, isLevelTwo: Boolean) -> Unit),
    private val isALLSelectedFunc: (() -> Boolean)
) : BaseViewHolder<CategoryChildUiModel>(
    layoutInflater,
    parent,
    R.layout.item_category_inner_child
), CompoundButton.OnCheckedChangeListener {

    /**
     * Kept so the check listener, which runs after bind, can build the selection model for the
     * category bound most recently. It is null before the first bind.
     */
    private var item: CategoryChildUiModel? = null

    private val textViewCategoryName: TextView by viewById(id = R.id.itemCategoryInnerChildTextViewName)
    private val textViewItemCount: TextView by viewById(id = R.id.itemCategoryInnerChildTextViewItemCount)
    private val checkBoxSelected: CheckBox by viewById(id = R.id.itemCategoryInnerChildCheckBox)
    private val layoutRoot: ConstraintLayout by viewById(id = R.id.itemCategoryInnerChildLayoutRoot)

    override fun bind(categoryChildUiModel: CategoryChildUiModel) {
        this.item = categoryChildUiModel

        textViewCategoryName.text = categoryChildUiModel.name
        val itemCount: Int = categoryChildUiModel.itemCount
        val itemCountString: String = context.resources
            .getQuantityString(R.plurals.filter_item_count, itemCount, itemCount)
        textViewItemCount.text = itemCountString

        // The listener is removed while isChecked is set so that a rebind, such as when a row is
        // recycled, does not call onCheckedChanged and change the selection. It is attached again
        // afterwards.
        checkBoxSelected.setOnCheckedChangeListener(null)
        checkBoxSelected.isChecked =
            isALLSelectedFunc.invoke() || isCategorySelectedFunc(categoryChildUiModel.toSelectedCategoryModel())
        checkBoxSelected.setOnCheckedChangeListener(this)
        // A tap anywhere in the row toggles the box, and the change goes through onCheckedChanged
        // just like a tap on the box itself.
        layoutRoot.setOnClickListener {
            checkBoxSelected.toggle()
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val item: SelectedCategoryModel =
            this.item.toSelectedCategoryModel()

        if (isChecked) {
            addItemToSelectionFunc.invoke(item, false)
        } else {
            removeItemFromSelectionFunc.invoke(item, false)
        }
        // The listener is told only after the selection has been updated, so it sees the new
        // state.
        categoryInnerFilterListener.onItemCheckedChanged(adapterPosition, isChecked)

    }

    // Missing values fall back to empty strings.
    private fun CategoryChildUiModel?.toSelectedCategoryModel(): SelectedCategoryModel =
        SelectedCategoryModel(this?.categoryId ?: "", this?.name ?: "", this?.parentCategoryId ?: "")


    interface CategoryInnerFilterListener {
        fun onItemCheckedChanged(position: Int, isChecked: Boolean)
    }

}
