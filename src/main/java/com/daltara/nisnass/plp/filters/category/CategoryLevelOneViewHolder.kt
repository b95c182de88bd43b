/*
 * Shows a top-level category row that marks selection with a tick image instead of a checkbox. A
 * tap on the row flips the tick and adds or removes the category from the shared selection with
 * the level-two flag true, so the tick and the selection change together. Each bind resets the
 * tick from the selection lookup, which clears any state a recycled row was still showing.
 */
package com.daltara.nisnass.plp.filters.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.viewById
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryLevelOneViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val isCategorySelectedFunc: (category: SelectedCategoryModel) -> Boolean,
    private val removeItemFromSelectionFunc: ((item: SelectedCategoryModel, isLevelTwo: Boolean) -> Unit),
    private val addItemToSelectionFunc: ((item: SelectedCategoryModel, isLevelTwo: Boolean) -> Unit)
) : CategoryFilterBaseViewHolder(
    layoutInflater = layoutInflater,
    parent = parent,
    layoutRes = R.layout.item_category_level_one
) {

    /**
     * The click handler reads this field when the tap happens, so it acts on the category bound
     * most recently, not on the one captured when the lambda was made.
     */
    private var item: CategoryChildUiModel? = null

    private val textViewCategoryName: TextView by viewById(id = R.id.itemCategoryLevelOneTextViewName)
    private val textViewCount: TextView by viewById(id = R.id.itemCategoryLevelOneTextViewItemCount)
    private val imageViewTick: ImageView by viewById(id = R.id.itemCategoryLevelOneImageViewTick)
    private val layoutRoot: LinearLayout by viewById(id = R.id.itemCategoryLevelOneLinearLayoutRoot)

    override fun bind(categoryChildUiModel: CategoryChildUiModel) {
        this.item = categoryChildUiModel

        val itemCount: Int = categoryChildUiModel.itemCount
        textViewCategoryName.text = categoryChildUiModel.name
        textViewCount.text = context.resources
            .getQuantityString(R.plurals.filter_item_count, itemCount, itemCount)

        layoutRoot.setOnClickListener {
            val item: SelectedCategoryModel =
                this.item.toSelectedCategoryModel()

            // The choice to add or remove comes from the tick's current view state, not from the
            // selection lookup. This depends on bind having synced the tick first.
            val isSelected: Boolean = ViewUtils.isSelected(view = imageViewTick)
            if (isSelected) {
                ViewUtils.deselect(view = imageViewTick)
                removeItemFromSelectionFunc.invoke(item, true)

            } else {
                ViewUtils.select(view = imageViewTick)
                addItemToSelectionFunc.invoke(item, true)
            }
        }
        // Syncing the tick here changes only the view, not the selection, because no click is
        // simulated.
        val booleanSelected = isCategorySelectedFunc.invoke(categoryChildUiModel.toSelectedCategoryModel())
        ViewUtils.setSelected(v = imageViewTick, value = booleanSelected)
    }

    // Missing values fall back to empty strings.
    private fun CategoryChildUiModel?.toSelectedCategoryModel(): SelectedCategoryModel =
        SelectedCategoryModel(this?.categoryId ?: "", this?.name ?: "", this?.parentCategoryId ?: "")

}
