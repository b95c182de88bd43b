/*
 * Reports a ticked or unticked size-code row to its owner, which is the filter fragment.
 */
package com.daltara.nisnass.plp.filters.sizecode

import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel

interface SizeCodeSelectedListener {
    fun onSizeCodeSelected(selected: Boolean, item: SizeCodeUiModel)
}
