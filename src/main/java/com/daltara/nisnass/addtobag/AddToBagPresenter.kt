/*
 * Turns each dialog action into a posted event: a chosen option, a size-guide URL, or
 * AddToBagEmpty on close. It holds no state.
 */
package com.daltara.nisnass.addtobag

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.sizeguide.SizeGuideUrl
import java.math.BigInteger

class AddToBagPresenter : BasePresenter<AddToBagView>() {

    fun selectOption(optionId: BigInteger, type: String) {
        postEvent(NewOptionSelectedEvent(optionId, type))
    }

    fun openSizeGuide(sizeGuideUrl: String) {
        postEvent(SizeGuideUrl(sizeGuideUrl))
    }

    fun close() {
        postEvent(AddToBagEmpty())
    }
}
