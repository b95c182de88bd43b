/*
 * Turns each shoe size request into a ViewAction handed to runOnView, so the view is driven only
 * through that mechanism. ApplyAction passes showShoeSizes a new list, which is empty when the
 * input is null. ClearAction only triggers clearSelection on the view. ClearAction holds no state,
 * so one object instance serves every call.
 */
package com.daltara.nisnass.plp.filters.shoesize

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel

class ShoeSizeFilterPresenter : BasePresenter<ShoeSizeFilterView>() {

    fun applyShoeSizes(list: ArrayList<ShoeSizeCodeUiModel>?) {
        runOnView(ApplyAction(list))
    }

    fun clearSelections() {
        runOnView(ClearAction)
    }

    private class ApplyAction(private val list: ArrayList<ShoeSizeCodeUiModel>?) :
        ViewAction<ShoeSizeFilterView> {
        override fun perform(view: ShoeSizeFilterView) {
            // Hands the view its own copy of the list
            val newList: ArrayList<ShoeSizeCodeUiModel> = if (list != null) {
                // This is a shallow copy: the view gets its own list object, but the model
                // elements inside it are shared.
                ArrayList(list)
            } else ArrayList()
            view.showShoeSizes(newList)
        }
    }

    private object ClearAction : ViewAction<ShoeSizeFilterView> {
        override fun perform(view: ShoeSizeFilterView) {
            view.clearSelection()
        }
    }
}
