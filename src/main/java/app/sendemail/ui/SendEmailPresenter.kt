/*
 * Loads the data the send-email screen needs and submits its form. Contact types are fetched
 * first, and country codes are requested only once the types are shown. Loading is hidden after
 * both have arrived. Submitting builds a request from the form fields. On success it hides
 * loading, tells the view, and posts a state event.
 */
package app.sendemail.ui

import app.help.sendemail.SendEmailInteractor
import com.daltara.nisnass.account.help.sendemail.model.api.ContactUsRequest
import com.daltara.nisnass.core.base.BasePresenter

class SendEmailPresenter(private val sendEmailInteractor: SendEmailInteractor) : BasePresenter<SendEmailView>() {

    fun loadContactTypes() {
        sendEmailInteractor.getContactTypesAsync().call(
            onSuccess = { types ->
                runOnView {
                    it.showContactTypes(types)

                    // This call is nested inside the first success handler, so the two requests
                    // run one after the other. Phone prefixes can never appear before the contact
                    // types.
                    sendEmailInteractor.getCountryCodesAsync().call(onSuccess = { phonePrefixes ->
                        runOnView {
                            it.showPhonePrefixes(phonePrefixes)

                            it.hideLoading()
                        }
                    })

                }
            }
        )
    }

    fun submitContactUs(
        typeId: String,
        email: String,
        firstName: String,
        lastName: String,
        phonePrefix: String,
        phoneNumber: String,
        subject: String,
        message: String,
        orderId: String,
        sku: String,
        comparisonLink: String
    ) {
        val request = ContactUsRequest.ContactUsRequestBuilder()
            .withTypeId(typeId)
            .withEmail(email)
            .withName("$firstName $lastName")
            .withMobilePrefix(phonePrefix)
            .withMobileNumber(phoneNumber)
            .withSubject(subject)
            .withDescription(message)
            .withOrderNumber(orderId)
            .withPdpUrl(sku)
            .withComparisonLink(comparisonLink)
            .build()

        sendEmailInteractor.sendContactUsRequestAsync(request).call(
            onSuccess = {
                runOnView {
                    it.hideLoading()
                    it.onSendSuccess()
                    resetSendState()
                }
            }
        )
    }

    private fun resetSendState() {
        postEvent(SendEmailState().apply {
            sending = true
        })
    }
}
