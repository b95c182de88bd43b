/*
 * Screen contract the presenter calls for profile results, password confirmation, and refreshes of
 * the prefix, mobile-number and last-name fields.
 */
package com.daltara.nisnass.account.myprofile.di

import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseView

interface EditProfileView : BaseView {
    fun showProfile(profile: CustomerProfileUIModel)
    fun showPasswordChanged()
    /**
     * phonePrefixValues holds the value string of every prefix option, in the prefix field's
     * order.
     */
    fun showMobileNumber(
        prefixField: AddressInputFieldUIModel,
        phonePrefixValues: ArrayList<String>,
        numberField: AddressInputFieldUIModel
    )

    fun showPhonePrefix(dialCode: String)
    fun showFieldUpdate(source: AddressInputFieldUIModel, updated: AddressInputFieldUIModel)
    fun showPhonePrefixes(phonePrefixes: ArrayList<PhonePrefixUIModel>)

}
