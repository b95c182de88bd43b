/*
 * Shows one SLA result on the view, using the presenter, model and city code held by
 * SlaModelHandler. It always shows the SLA model, the delivery message and the delivery type. The
 * selected item, stock status and the presenter's PDP event follow only when an SLA item's sku
 * equals the current model's sku.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel

class SlaViewCallback(
    private val handler: SlaModelHandler,
    private val slaUIModel: SlaUIModel
) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) {
        view.showSlaModel(slaUIModel)
        val matchingSlaModel =
            slaUIModel.slaItems.find { it.sku == handler.pdpUIModel.sku }
        // With no match, such as an SLA list that lacks this SKU, the item, status and event are
        // skipped, but the delivery information below still shows.
        if (matchingSlaModel != null) {
            view.showSelectedSlaItem(matchingSlaModel)
            view.showStatus(slaUIModel.isAnyOptionInStock, handler.pdpUIModel.stockTriggerText)
            handler.presenter.sendPdpEvent(
                handler.cityCode,
                handler.pdpUIModel,
                slaUIModel,
                matchingSlaModel
            )
        }
        // The region name found here is used both as the delivery message and as the dropdown
        // label.
        val selectedRegionName = handler.presenter.findRegionName(handler.pdpUIModel, slaUIModel)
        view.showDeliveryMessage(selectedRegionName)
        // The dropdown lists every region name of the model in slaRegions order.
        view.showDeliveryType(
            DeliveryTypeUIModel(
                title = handler.pdpUIModel.slaDeliveryLabel,
                dropdownLabel = selectedRegionName,
                cities = handler.pdpUIModel.slaRegions.map { region -> region.name },
                preselectedText = slaUIModel.preselectedMessage

            )
        )
    }
}
