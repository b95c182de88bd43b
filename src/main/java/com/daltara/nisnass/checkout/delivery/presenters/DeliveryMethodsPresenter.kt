/*
 * Asks the API for the delivery methods of a GCC city or of another country and maps either answer
 * through the same ShippingMethodsMapper, so both give a ShippingMethodsUIModel.
 */
package com.daltara.nisnass.checkout.delivery.presenters

import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodsUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * The delivery methods to a city of the country (GCC) or to another country.
 */
class DeliveryMethodsPresenter(
    private val nisnassAPI: NisnassApiService,
    private val mapper: ShippingMethodsMapper
) : CoroutineScopeHolder() {

    /**
     * A null regionId or countryId is passed to the API as given.
     */
    fun getCityShippingMethodsAsync(regionId: String?): Deferred<ShippingMethodsUIModel> = async {
        mapper.map(nisnassAPI.getGccShippingMethodsAsync(regionId).await())
    }

    fun getCountryShippingMethodsAsync(countryId: String?): Deferred<ShippingMethodsUIModel> = async {
        mapper.map(nisnassAPI.getInternationalShippingMethodsAsync(countryId).await())
    }
}
