package com.daltara.nisnass.checkout.delivery

import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Loads the delivery step of checkout: saved addresses, the address form and the bag.
 */
class DeliveryStepPresenter(
    private val nisnassAPI: NisnassApiService,
    private val mapper: DeliveryInformationMapper
) : CoroutineScopeHolder() {

    fun loadDeliveryPageAsync(): Deferred<DeliveryInformationUIModel> = async {
        mapper.toDeliveryInformationUIModel(nisnassAPI.getDeliveryPageAsync(null).await())
    }
}
