/*
 * Lets the presenter fill the size-code list and clear its selection. SizeCodeFilterFragment
 * implements it.
 */
package com.daltara.nisnass.plp.filters.sizecode

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel

interface SizeCodeView : BaseView {

    fun showSizeCodes(sizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel>)

    fun clearSelection()
}
