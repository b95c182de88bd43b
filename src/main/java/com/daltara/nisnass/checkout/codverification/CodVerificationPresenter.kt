/*
 * Drives the cash-on-delivery verification screen by reading chat contact details from the
 * WhatsApp manager, filling phone fields from address input models, and submitting the phone
 * number through the interactor. Every view update goes through runOnView from BasePresenter, and
 * the chat link is sent as a posted event instead. processAddressFields is the entry for the
 * number field: it finds the mobilePrefix model and pairs it with the mobileNumber model from the
 * same list.
 */
package com.daltara.nisnass.checkout.codverification

import app.account.model.WhatsAppEvent
import app.account.whatsapp.WhatsAppChatManager
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.checkout.factory.CashOnDeliveryInteractor
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BasePresenter

class CodVerificationPresenter(private val whatsAppChatManager: WhatsAppChatManager,
                               private val deliveryPageMapper: DeliveryInformationMapper,
                               private val cashOnDeliveryInteractor: CashOnDeliveryInteractor) : BasePresenter<CodVerificationView>() {

    fun showCheckoutInfo() {
        runOnView { it.showGuestInfo(whatsAppChatManager.getPackageName(), whatsAppChatManager.getNumber(), whatsAppChatManager.isAvailable()) }
    }

    fun openWhatsAppChat() {
        postEvent(WhatsAppEvent(whatsAppChatManager.getNumber()))
    }

    fun showMobilePrefixes(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?) {
        runOnView {
            // A null list shows nothing; each field coded mobilePrefix has its values mapped, so
            // two such fields would call showPhonePrefixes twice.
            addressInputFieldUIModels?.forEach { field ->
                if (field.code == "mobilePrefix") {
                    it.showPhonePrefixes(deliveryPageMapper.toPhonePrefixUIModels(field.values))
                }
            }
        }
    }

    private fun showMobileNumberField(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>, mobileField: AddressInputFieldUIModel) {
        runOnView { view ->
            addressInputFieldUIModels.firstOrNull { it.code == "mobileNumber" }?.let {
                view.showMobileNumberField(mobileField, collectFieldValues(mobileField), it)
            }
        }
    }

    /**
     * Returns the string of every value in list order and tells the view about each selected one;
     * the list is only filled when the runOnView block runs.
     */
    private fun collectFieldValues(mobileField: AddressInputFieldUIModel): ArrayList<String> {
        val fieldValues = ArrayList<String>(mobileField.values.size)
        runOnView { view ->
            mobileField.values.forEach { value ->
                fieldValues.add(value.value)
                if (value.isSelected) {
                    view.showSelectedValue(value.value)
                }
            }
        }
        return fieldValues
    }

    fun verifyPhoneNumber(prefix: String, phoneNumber: String) {
        // The callback gets the interactor's result, which holds the order data and both expiry
        // values.
        call(cashOnDeliveryInteractor.updatePhoneNumber(prefix, phoneNumber)) {
            runOnView { view ->
                if (StringUtils.isEmpty(it.orderData.orderId)) {
                    view.showPaymentSuccess(it.orderData)
                } else {
                    view.showCodExpiry(it.codVerificationExpiry, it.secondsForExpiry)
                }
            }
        }
    }

    fun processAddressFields(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?) {
        // A null list does nothing; fields with an empty code are skipped, and only mobilePrefix
        // has a branch in the when.
        addressInputFieldUIModels?.forEach { field ->
            if (field.code.isNotEmpty()) {
                when (field.code) {
                    "mobilePrefix" -> showMobileNumberField(addressInputFieldUIModels, field)
                }
            }
        }
    }

}
