/*
 * Tells the view whether delivery is available for a SKU or style-colour among the given models,
 * after hiding loading.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class UpdateDeliveryCallback(
    private val pdpModels: List<PdpUIModel>,
    private val sku: String,
    private val styleColorId: String
) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) {
        view.hideLoading()
        for (model in pdpModels) {
            // Sized models match on a non-empty, equal sku. Sizeless models match only when sku is
            // empty and styleColorId is equal; for example, sku "" with a sizeless model of the
            // same styleColorId counts as found.
            val found =
                ((!model.isSizeless && sku.isNotEmpty()) && (model.sku == sku)) ||
                        (model.isSizeless && sku.isEmpty() && model.styleColorId == styleColorId)
            // On the first match the view gets true and the method returns, so no later call
            // follows.
            if (found) {
                view.setDeliveryAvailable(styleColorId, sku, true)
                return
            }
            // Each model checked before a match sends false, and the call after the loop sends one
            // more false. An empty list therefore produces just that single false call.
            view.setDeliveryAvailable(styleColorId, sku, false)
        }
        view.setDeliveryAvailable(styleColorId, sku, false)
    }
}
