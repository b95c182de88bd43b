/*
 * Operations the shoe size presenter calls on its view: show the size codes and clear the
 * selection.
 */
package com.daltara.nisnass.plp.filters.shoesize

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel

interface ShoeSizeFilterView : BaseView {

    fun showShoeSizes(sizeCodeUiModels: ArrayList<ShoeSizeCodeUiModel>)

    fun clearSelection()
}
