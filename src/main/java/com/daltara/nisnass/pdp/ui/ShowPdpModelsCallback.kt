/*
 * Shows the selected model along with the string-keyed map of models, then hides loading. Loading
 * therefore stays visible until the models are in place.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

internal class ShowPdpModelsCallback(
    private val pdpUIModel: PdpUIModel,
    private val models: HashMap<String, PdpUIModel>
) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) {
        view.showPdpModels(pdpUIModel, models)
        view.hideLoading()
    }
}
