/*
 * Fetches product details and delivery SLAs from the API service and maps each response to a UI
 * model. Each call returns a Deferred built by asyncOnMain in the scope this class holds through
 * CoroutineScopeHolder. Callers await that Deferred to get the mapped model. Details go through
 * mapper, and SLAs go through slaMapper.
 */
package com.daltara.nisnass.pdp.di

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.asyncOnMain
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.pdp.model.PdpModelState
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import kotlinx.coroutines.Deferred

class PdpInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: PdpModelMapper,
    private val slaMapper: PdpModelState
) : CoroutineScopeHolder() {

    fun getProductDetailsAsync(sku: String): Deferred<PdpUIModel> = asyncOnMain {
        val productAsync = nisnassAPI.getProductAsync(sku)
        val dto = productAsync.await()
        mapper.toPdpUIModel(dto)
    }

    fun getProductSlasAsync(
        siblingSkus: List<String>,
        city: String
    ): Deferred<SlaUIModel> = asyncOnMain {
        // An empty city picks the overload that takes only the sibling SKUs. Any non-empty city is
        // passed on as a second argument.
        val slasResponseAsync = if (city.isEmpty()) {
            nisnassAPI.getProductSLAsAsync(siblingSkus)
        } else {
            nisnassAPI.getProductSLAsAsync(siblingSkus, city)
        }

        val responseDTO = slasResponseAsync.await()
        slaMapper.toSlaUIModel(responseDTO)
    }
}
