/*
 * Forwards category data and clear requests to the CategoryView as ViewAction objects passed to
 * runOnView, so when they reach the view is left to BasePresenter.
 */
package com.daltara.nisnass.plp.filters.category

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryPresenter : BasePresenter<CategoryView>() {
    fun setCategories(categories: ArrayList<CategoryChildUiModel>?) {
        runOnView(ShowCategoriesAction(categories))
    }

    fun clearCategories() {
        runOnView(ClearSelectionAction)
    }

    private class ShowCategoriesAction(private val categories: ArrayList<CategoryChildUiModel>?) :
        ViewAction<CategoryView> {

        override fun perform(view: CategoryView) {
            // A null list is dropped here, and the view is not called.
            categories?.apply {
                view.showCategories(this)
            }
        }
    }

    private object ClearSelectionAction : ViewAction<CategoryView> {

        override fun perform(view: CategoryView) {
            view.clearSelections()
        }
    }
}
