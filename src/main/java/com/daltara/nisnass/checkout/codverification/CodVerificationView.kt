/*
 * Screen contract driven by the verification presenter: it shows the expiry countdown, the prefix
 * and mobile-number fields with prefix strings, payment success, prefix choices, guest contact
 * info and the selected prefix.
 */
package com.daltara.nisnass.checkout.codverification

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.BaseView

interface CodVerificationView : BaseView {
    fun showCodExpiry(codVerificationExpiry: Long, secondsForExpiry: Long)

    fun showMobileNumberField(mobilePrefixField: AddressInputFieldUIModel, prefixes: ArrayList<String>, mobileNumberField: AddressInputFieldUIModel)

    fun showPaymentSuccess(paymentSuccessUIModel: PaymentSuccessUIModel)

    fun showPhonePrefixes(phonePrefixes: ArrayList<PhonePrefixUIModel>)

    fun showGuestInfo(phoneNumber: String, message: String, isEnabled: Boolean)

    /**
     * Called once for each value marked selected, in list order, while the prefix strings are
     * collected.
     */
    fun showSelectedValue(value: String)
}
