package com.daltara.nisnass.plp.filters.category

import com.daltara.android.common.mvp.MvpBasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

class CategoryPresenter : BasePresenter<CategoryView>() {
    fun setCategories(categories: ArrayList<CategoryChildUiModel>?) {
        callView(ShowCategoriesAction(categories))
    }

    fun clearCategories() {
        callView(ClearSelectionAction)
    }

    private class ShowCategoriesAction(private val categories: ArrayList<CategoryChildUiModel>?) :
        ViewAction<CategoryView> {

        override fun execute(view: CategoryView) {
            categories?.apply {
                view.showCategories(this)
            }
        }
    }

    private object ClearSelectionAction : ViewAction<CategoryView> {

        override fun execute(view: CategoryView) {
            view.clearSelections()
        }
    }
}
