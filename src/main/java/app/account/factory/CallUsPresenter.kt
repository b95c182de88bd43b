/*
 * Fetches contact details through the interactor for the view, and dials numbers through the
 * navigator.
 */
package app.account.factory

import app.account.factory.detail.CallUsInteractor
import com.daltara.nisnass.core.base.BasePresenter

class CallUsPresenter(private val callUsInteractor: CallUsInteractor) : BasePresenter<CallUsView>() {

    fun loadContactDetails() {
        callUsInteractor.getContactUsDetailsAsync().call { contactUsUIModel ->
            runOnView {
                it.showContactDetails(contactUsUIModel)
                // Loading is hidden only after the details are shown, and only when the fetch
                // succeeds.
                it.hideLoading()
            }
        }
    }


     fun dialPhoneNumber(phoneNumber: String) {
        // The number gets the tel: scheme, so "5551234" becomes "tel:5551234".
        navigator.dialPhone(
            "tel:$phoneNumber"
        ).navigate()
    }
}
