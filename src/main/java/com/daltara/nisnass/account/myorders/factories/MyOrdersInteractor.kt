/*
 * Fetches orders from the API and maps them to UI models, wrapping both steps in one Deferred
 * built by the async helper.
 */
package com.daltara.nisnass.account.myorders.factories

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class MyOrdersInteractor (
    private val nisnassAPI: NisnassApiService
    , private val myOrdersMapper: OrderMapper
) : CoroutineScopeHolder() {

    /**
     * The API call is awaited first, so mapping starts only once the response has arrived.
     */
    fun getMyOrdersAsync(): Deferred<List<OrderUIModel>> = async {
        myOrdersMapper.mapResponse(
            nisnassAPI.getMyOrdersAsync().await()
        )
    }
}
