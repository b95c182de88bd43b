/*
 * The contract the presenter drives: showing a category list and clearing selections.
 */
package com.daltara.nisnass.plp.filters.category

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

interface CategoryView : BaseView {
    fun showCategories(categories: ArrayList<CategoryChildUiModel>)
    fun clearSelections()
}
