/*
 * Wraps each view update in a ViewAction and passes it to runOnView, so the base presenter
 * controls when and whether it reaches the view. showSizeCodes carries the item list.
 * clearSelection uses a single object that holds no state.
 */
package com.daltara.nisnass.plp.filters.sizecode

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel

class SizeCodePresenter : BasePresenter<SizeCodeView>() {

    fun showSizeCodes(sizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel>?) {
        runOnView(SetSizeCodesAction(sizeCodeUiModelArrayList))
    }

    fun clearSelection() {
        runOnView(ClearSelectionAction)
    }

    private class SetSizeCodesAction(private val sizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel>?) : ViewAction<SizeCodeView> {

        override fun perform(view: SizeCodeView) {
            // A null list becomes an empty list. The view gets a copy, so later changes to the
            // list passed in do not change the adapter's items.
            view.showSizeCodes(sizeCodeUiModelArrayList?.let { ArrayList(it) } ?: ArrayList())
        }
    }

    private object ClearSelectionAction : ViewAction<SizeCodeView> {
        override fun perform(view: SizeCodeView) {
            view.clearSelection()
        }
    }
}
