package com.daltara.nisnass.pdp.model

import com.daltara.nisnass.pdp.model.sla.SlaResponse
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel

/**
 * Maps the delivery estimates (SLAs) of a product's SKUs to their UI model
 */
class PdpModelState {

    fun toSlaUIModel(response: SlaResponse): SlaUIModel {
        val slaData = response.slaData
        return SlaUIModel(
            slaItems = slaData?.slaItems.orEmpty().map {
                SlaItemUIModel(
                    sku = it.sku.orEmpty(),
                    slaText = it.slaText.orEmpty(),
                    slaForAnalytics = it.slaForAnalytics.orEmpty()
                )
            },
            cityCode = slaData?.city.orEmpty(),
            preselectedMessage = slaData?.preselectedMessage.orEmpty(),
            // estimates come only for the SKUs that can be delivered
            isAnyOptionInStock = slaData?.slaItems.orEmpty().isNotEmpty()
        )
    }
}
