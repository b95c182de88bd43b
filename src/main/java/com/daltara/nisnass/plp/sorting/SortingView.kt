/*
 * Contract the sort presenter calls: first show the options, then mark the selected one, which may
 * be null.
 */
package com.daltara.nisnass.plp.sorting

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.models.SortByUiModel

interface SortingView : BaseView {

    fun showSortByModels(listItems: MutableList<SortByUiModel>)

    fun selectSortBy(selectedSortBy: SortByUiModel?)

}
