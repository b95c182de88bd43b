/*
 * Fetches contact details from the API and maps them into a UI model. The work is wrapped in an
 * async request that the presenter subscribes to with call.
 */
package app.account.factory.detail

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.asyncRequest
import com.daltara.nisnass.core.network.NisnassApiService as ApiService

class CallUsInteractor(
    private val nisnassAPI: ApiService ,
    private val callUsMapper: CallUsMapper
) : CoroutineScopeHolder() {

    fun getContactUsDetailsAsync() = asyncRequest {
        val contactUsDetails = nisnassAPI.getContactDetailsAsync().await()
        callUsMapper.toUiModel(contactUsDetails)
    }

}
