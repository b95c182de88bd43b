/*
 * Lists the children of one category, where the item at position 0 stands for all the others. Each
 * row's view holder reports checks back through onItemCheckedChanged. Toggling position 0 adds or
 * removes every item through the supplied callbacks and refreshes all rows, while toggling any
 * other row decides again whether position 0 should be selected. Selection itself lives outside
 * the adapter and is reached only through the callbacks, each given a SelectedCategoryModel built
 * from the item's id, name and parent id.
 */
package com.daltara.nisnass.plp.filters.category

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryInnerChildAdapter(
    context: Context,
    listObjects: List<CategoryChildUiModel>,
    private val isCategorySelectedFunc: (SelectedCategoryModel) -> Boolean,
    private val removeItemFromSelectionFunc: (SelectedCategoryModel, Boolean) -> Unit,
    private val addItemToSelectionFunc: (SelectedCategoryModel, Boolean) -> Unit,
    private val isCategoryChildSelectedFunc: (CategoryChildUiModel) -> Boolean,
    private val isSelectionEmptyFunc: () -> Boolean,
    private val updateCategoriesFunc: () -> Unit
) : BaseAdapter<CategoryChildUiModel, CategoryInnerChildViewHolder>(context, listObjects),
    CategoryInnerChildViewHolder.CategoryInnerFilterListener {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryInnerChildViewHolder {
        // The adapter passes itself as the check listener and isALLItemSelected as a reference, so
        // holders read position 0's state from the current list each time.
        return CategoryInnerChildViewHolder(
            layoutInflater,
            parent,
            this,
            isCategorySelectedFunc,
            removeItemFromSelectionFunc,
            addItemToSelectionFunc,
            ::isALLItemSelected
        )
    }

    override fun onBindViewHolder(holder: CategoryInnerChildViewHolder, position: Int) {
        holder.bind(listObjects[position])
    }

    /**
     * Position 0 toggles every item and then calls updateCategoriesFunc. For another row, if every
     * item after 0 is selected, item 0 is added with isClearSelection true; otherwise, since
     * allItemsFilled returns true, item 0 is removed with true. For example, with [All, A, B] and
     * A already selected, checking B adds All. Only row 0 and the toggled row are redrawn.
     */
    override fun onItemCheckedChanged(position: Int, isChecked: Boolean) {
        if (position == 0) {
            if (isChecked) selectAllChildren() else deselectAllChildren()
            notifyDataSetChanged()
            updateCategoriesFunc.invoke()
        } else {
            when {
                areAllOtherItemsSelected() -> addFirstCategoryToSelection()
                allItemsFilled() -> removeFirstCategoryFromSelection()
            }
            notifyItemChanged(0)
            notifyItemChanged(position)
        }
    }

    /**
     * isClearSelection defaults to false, and only the first-item helpers pass true.
     */
    private fun addCategoryToSelection(item: CategoryChildUiModel, isClearSelection: Boolean = false) {
        val category = SelectedCategoryModel(
            categoryId = item.categoryId,
            categoryName = item.name,
            parentCategoryId = item.parentCategoryId
        )
        addItemToSelectionFunc.invoke(category, isClearSelection)
    }

    private fun removeCategoryFromSelection(item: CategoryChildUiModel, isClearSelection: Boolean = false) {
        val category = SelectedCategoryModel(
            categoryId = item.categoryId,
            categoryName = item.name,
            parentCategoryId = item.parentCategoryId
        )
        removeItemFromSelectionFunc.invoke(category, isClearSelection)
    }

    private fun removeFirstCategoryFromSelection() {
        listObjects[0].apply { removeCategoryFromSelection(this, true) }
    }

    private fun addFirstCategoryToSelection() {
        listObjects[0].apply { addCategoryToSelection(this, true) }
    }

    private fun deselectAllChildren() {
        listObjects.forEach {
            removeCategoryFromSelection(it)
            isSelectionEmptyFunc.invoke()
        }
    }

    /**
     * Every item, including position 0, is added with isClearSelection false.
     */
    private fun selectAllChildren() {
        listObjects.forEach {
            addCategoryToSelection(it)
        }
    }

    // Walks the items without checking any of them, so the result is always true.
    private fun allItemsFilled(): Boolean {
        listObjects.forEachIndexed { _, _ -> }
        return true
    }

    /**
     * Skips index 0 and stops querying once one item is found unselected. For example, with [All,
     * A, B] and A unselected, the result is false and B is never checked. With only the first item
     * present, the result is true.
     */
    private fun areAllOtherItemsSelected(): Boolean {
        var isAllItemsSelected = true
        listObjects.forEachIndexed { index, categoryChildUiModel ->
            if (index != 0) {
                if (isAllItemsSelected) {
                    val category = SelectedCategoryModel(
                        categoryId = categoryChildUiModel.categoryId,
                        categoryName = categoryChildUiModel.name,
                        parentCategoryId = categoryChildUiModel.parentCategoryId
                    )
                    isAllItemsSelected = isCategorySelectedFunc(category)
                }
            }
        }
        return isAllItemsSelected
    }

    /**
     * first() throws NoSuchElementException on an empty list.
     */
    private fun isALLItemSelected(): Boolean =
        isCategoryChildSelectedFunc(listObjects.first())

}
