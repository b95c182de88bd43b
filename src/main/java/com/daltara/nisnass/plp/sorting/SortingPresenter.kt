/*
 * Sends an attached view its options and then the current choice, so the selection lookup searches
 * a filled list. With no view attached it does nothing.
 */
package com.daltara.nisnass.plp.sorting

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.SortByUiModel

class SortingPresenter : BasePresenter<SortingView>() {
    fun loadSortOptions(
        selectedSortBy: SortByUiModel?,
        sortByUiModels: ArrayList<SortByUiModel>
    ) {
        if (isViewAttached) {
            view?.showSortByModels(sortByUiModels)
            view?.selectSortBy(selectedSortBy)
        }
    }
}
