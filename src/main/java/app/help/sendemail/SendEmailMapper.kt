/*
 * Turns contact-us API responses into values the screens use: contact types become UI models,
 * country codes are handed to the sign-in mapper, and a send reply is reduced to its message.
 */
package app.help.sendemail

import amber.signin.AmberSignInMapper
import com.daltara.nisnass.account.help.sendemail.model.api.ContactType
import com.daltara.nisnass.account.help.sendemail.model.api.ContactTypesResponse
import com.daltara.nisnass.account.help.sendemail.model.api.ContactUsResponse
import com.daltara.nisnass.account.help.sendemail.model.ui.ContactTypeUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse
import com.daltara.nisnass.core.base.ValidationHelper

class SendEmailMapper(private val amberSignInMapper: AmberSignInMapper): ValidationHelper() {


    fun mapContactTypes(response: ContactTypesResponse): ArrayList<ContactTypeUIModel> {

        // A null data list gives an empty result; each type keeps its id as given, missing ids and
        // labels become empty strings, and labels are trimmed of surrounding whitespace.
        return ArrayList((response.data ?: listOf<ContactType>()).map {
            ContactTypeUIModel.ContactTypeUIModelBuilder()
                .setType(it.typeId ?: "")
                .setLabel((it.typeText ?: "").trim())
                .build()
        })
    }

    fun mapCountryCodes(values: List<AddressFieldResponse>): ArrayList<PhonePrefixUIModel> = amberSignInMapper.mapCountryCodes(values)

    fun mapContactUsResponse(contactUsResponse: ContactUsResponse): String {
        return contactUsResponse.message ?: ""
    }


}
