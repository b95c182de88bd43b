/*
 * Shows category items in a list adapter, choosing a level-one row for items with no children and
 * a level-two row for items that have them. The selection callbacks passed in go unchanged to the
 * view holders, so selection state stays with whoever supplies them. Level-one holders get only
 * the query, add and remove callbacks, while level-two holders also get the child-selection,
 * emptiness and refresh callbacks.
 */
package com.daltara.nisnass.plp.filters.category

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryAdapter(
    context: Context,
    listObjects: List<CategoryChildUiModel>,
    private val isCategorySelectedFunc: (SelectedCategoryModel) -> Boolean,
    private val removeItemFromSelectionFunc: (SelectedCategoryModel, Boolean) -> Unit,
    private val addItemToSelectionFunc: (SelectedCategoryModel, Boolean) -> Unit,
    private val isCategoryChildSelectedFunc: (CategoryChildUiModel) -> Boolean,
    private val isSelectionEmptyFunc: () -> Boolean,
    private val updateCategoriesFunc: () -> Unit
) : BaseAdapter<CategoryChildUiModel, CategoryFilterBaseViewHolder>(context, listObjects) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryFilterBaseViewHolder {
        // The layout resource id doubles as the view type, so any type other than these two
        // layouts throws.
        return when (viewType) {
            R.layout.item_category_level_one -> CategoryLevelOneViewHolder(
                layoutInflater,
                parent,
                isCategorySelectedFunc,
                removeItemFromSelectionFunc,
                addItemToSelectionFunc,
            )
            R.layout.item_category_level_two -> CategoryLevelTwoViewHolder(
                layoutInflater,
                parent,
                isCategoryChildSelectedFunc,
                isCategorySelectedFunc,
                removeItemFromSelectionFunc,
                addItemToSelectionFunc,
                isSelectionEmptyFunc,
                updateCategoriesFunc
            )
            else -> throw IllegalStateException("No viewholder for this type")
        }
    }

    /**
     * Null or empty children gives level one; an item with three children gives level two.
     */
    override fun getItemViewType(position: Int): Int = when (listObjects[position].children.isNullOrEmpty()) {
        true -> R.layout.item_category_level_one
        false -> R.layout.item_category_level_two
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing of old against new items.
     */
    fun updateItems(listObjects: List<CategoryChildUiModel>) {
        this.listObjects = listObjects
        notifyDataSetChanged()
    }

}
