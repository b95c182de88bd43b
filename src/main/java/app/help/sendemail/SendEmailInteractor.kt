/*
 * Wraps three contact-us API calls. Each is started through async on this holder's scope, awaited
 * there and passed through the send-email mapper, so callers get a Deferred of ready data: contact
 * types, phone prefixes or the reply message.
 */
package app.help.sendemail

import com.daltara.nisnass.account.help.sendemail.model.api.ContactUsRequest
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService as ApiService
import kotlinx.coroutines.Deferred

class SendEmailInteractor(
    private val nisnassAPI: ApiService,
    private val sendEmailMapper: SendEmailMapper
) : CoroutineScopeHolder(){

        fun getContactTypesAsync() = async {
            sendEmailMapper.mapContactTypes(nisnassAPI.getContactTypesAsync().await())
        }

        fun getCountryCodesAsync(): Deferred<ArrayList<PhonePrefixUIModel>> = async {
            sendEmailMapper.mapCountryCodes(nisnassAPI.getCountryCodesAsync().await())
        }

        /**
         * The result is the response's message text, or an empty string when the response has
         * none.
         */
        fun sendContactUsRequestAsync(request: ContactUsRequest) = async {
            sendEmailMapper.mapContactUsResponse(nisnassAPI.sendContactUsRequestAsync(request).await())
        }
}
