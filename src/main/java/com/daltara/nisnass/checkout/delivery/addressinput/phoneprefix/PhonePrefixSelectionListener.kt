/*
 * Told which calling code the user tapped in the prefix list.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel

interface PhonePrefixSelectionListener {

    fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel)
}
