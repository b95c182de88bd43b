/*
 * Takes each SlaUIModel, wraps it with this handler's presenter, model and city code, and runs it
 * on the view.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel

class SlaModelHandler(
    internal val presenter: PdpUIPresenter,
    internal val pdpUIModel: PdpUIModel,
    internal val cityCode: String
) : (SlaUIModel) -> Unit {
    override fun invoke(slaUIModel: SlaUIModel) {
        presenter.runOnView(SlaViewCallback(this, slaUIModel))

    }
}
