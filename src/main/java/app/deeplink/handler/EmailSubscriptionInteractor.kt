package app.deeplink.handler

import com.daltara.nisnass.component.componentfragment.models.api.EmailSubscriptionRequest
import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Subscribes a guest's email address to the newsletter of the given departments.
 */
class EmailSubscriptionInteractor(private val nisnassAPI: NisnassApiService) {

    fun subscribe(email: String, departments: List<String>): Deferred<BaseResponse> =
        nisnassAPI.subscribeEmailNewsletterAsync(EmailSubscriptionRequest(email, departments))
}
