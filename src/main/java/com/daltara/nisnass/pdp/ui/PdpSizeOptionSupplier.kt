/*
 * Each invoke asks PdpFragmentNew.findSizeVariant for the product model of the stored size option,
 * and the result may be null.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

import java.math.BigInteger

class PdpSizeOptionSupplier(
    private val optionsUIModel: OptionsUIModel,
    private val fragment: PdpFragmentNew,
    private val optionId: BigInteger
) : Function0<PdpUIModel?> {

    override fun invoke(): PdpUIModel? {
        return fragment.findSizeVariant(optionsUIModel)
    }
}
