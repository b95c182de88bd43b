package com.daltara.nisnass.checkout.codverification

import app.account.model.WhatsAppEvent
import app.core.account.profile.whatsapp.WhatsAppChatManager
import app.core.common.base.util.text.StringUtils
import com.daltara.nisnass.checkout.factory.CashOnDeliveryInteractor
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BasePresenter

class CodVerificationPresenter(private val whatsAppChatManager: WhatsAppChatManager,
                               private val deliveryPageMapper: DeliveryInformationMapper,
                               private val cashOnDeliveryInteractor: CashOnDeliveryInteractor) : BasePresenter<CodVerificationView>() {

    fun showCheckoutInfo() {
        runOnView { it.showGuestInfo(whatsAppChatManager.phoneNumber(), whatsAppChatManager.message(), whatsAppChatManager.isEnabled()) }
    }

    fun openWhatsAppChat() {
        postEvent(WhatsAppEvent(WhatsAppEvent.defaultPayload()))
    }

    fun showMobilePrefixes(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?) {
        runOnView {
            addressInputFieldUIModels?.forEach { field ->
                if (field.key == "mobilePrefix") {
                    it.showPhonePrefixes(deliveryPageMapper.toPhonePrefixUIModels(field.values))
                }
            }
        }
    }

    private fun showMobileNumberField(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>, mobileField: AddressInputFieldUIModel) {
        runOnView { view ->
            addressInputFieldUIModels.firstOrNull { it.key == "mobileNumber" }?.let {
                view.showMobileNumberField(mobileField, collectFieldValues(mobileField), it)
            }
        }
    }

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
        call(cashOnDeliveryInteractor.updatePhoneNumber(prefix, phoneNumber)) {
            runOnView { view ->
                if (StringUtils.isEmpty(it.orderData.orderNumber)) {
                    view.showPaymentSuccess(it.orderData)
                } else {
                    view.showCodExpiry(it.codVerificationExpiry, it.secondsForExpiry)
                }
            }
        }
    }

    fun processAddressFields(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?) {
        addressInputFieldUIModels?.forEach { field ->
            if (field.key.isNotEmpty()) {
                when (field.key) {
                    "mobilePrefix" -> showMobileNumberField(addressInputFieldUIModels, field)
                }
            }
        }
    }

}
