/*
 * Maps the API's country code entries to PhonePrefixUIModel, keeping their order.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.interactor

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse

class PhonePrefixInteractor {

    fun toPhonePrefixes(callingCodes: List<AddressFieldResponse>): ArrayList<PhonePrefixUIModel> =
        ArrayList(callingCodes.map {
            // A missing name, prefix or flag becomes an empty string; an empty name gives an empty
            // section letter.
            PhonePrefixUIModel(it.countryName ?: "", it.phonePrefix ?: "", it.flagUrl ?: "", it.minLength, it.maxLength)
        })
}
