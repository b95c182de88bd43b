/*
 * Defers the product-model lookup for a colour option. Each invoke calls
 * PdpFragmentNew.findColorVariant with the stored option, so the result reflects the fragment's
 * state at call time and may be null.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

import java.math.BigInteger
import java.util.concurrent.atomic.AtomicReference

class PdpColorOptionSupplier(
    private val optionsUIModel: OptionsUIModel,
    private val fragment: PdpFragmentNew,
    private val optionId: BigInteger,
    private val selectedColorOption: AtomicReference<OptionsUIModel?>
) : Function0<PdpUIModel?> {

    override fun invoke(): PdpUIModel? {
        return fragment.findColorVariant(optionsUIModel)
    }
}
