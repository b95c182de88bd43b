/*
 * Converts customer profile API data into the model shown on the profile screen, replacing missing
 * text with empty strings and showing "-" when the birth date or phone is absent.
 * toCustomerProfileUIModel builds the phone text, maps the address input field definitions (each
 * with its option values via toInputFieldValues) and the saved addresses through a builder, then
 * assembles the profile model. isSuccessful reads the success flag of a password update response.
 */
package com.daltara.nisnass.account.myprofile.data

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.account.myprofile.customer.CustomerProfile
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdatePasswordResponse
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse
import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.core.util.DateUtils

class ProfileMapper : ValidationHelper() {
    /**
     * Returns the response's success field as is, with no other checks.
     */
    fun isSuccessful(response: UpdatePasswordResponse) = response.isSuccess

    fun toCustomerProfileUIModel(response: CustomerProfile): CustomerProfileUIModel {
        // Phone number code followed by the phone number
        var nationalityValue = ""
        // Each part is appended only when non-empty, so code "+1" and number "5550100" give
        // "+15550100", and a missing code leaves just the number.
        if (StringUtils.isNotEmpty(response.getPhoneNumberCode())) {
            nationalityValue += response.getPhoneNumberCode()
        }
        if (StringUtils.isNotEmpty(response.getPhoneNumber())) {
            nationalityValue += response.getPhoneNumber()
        }
        val addressesUIModel = ArrayList<AddressUIModel>()
        val addressesFieldsModel = ArrayList<AddressInputFieldUIModel>()
        // A null field list leaves addressesFieldsModel empty; missing texts become "" and a
        // missing maximum character count falls back to Int.MAX_VALUE.
        response.getAddress()?.forEach {
            addressesFieldsModel.add(
                AddressInputFieldUIModel(
                    it.code ?: "",
                    it.label ?: "",
                    it.placeholder ?: "",
                    it.hint ?: "",
                    toInputFieldValues(it.values),
                    it.position,
                    it.maxCharacter ?: Int.MAX_VALUE
                )
            )
        }
        // A null address list gives an empty list; IDs, coordinates and the default flag pass
        // through unchanged, while null strings become "".
        response.getAddresses()?.forEach {
            addressesUIModel.add(
                AddressUIModel.Builder()
                    .setAddressId(it.getAddressId())
                    .setRegionId(it.getRegionId())
                    .setFirstName(it.getFirstName() ?: "")
                    .setRegion(it.getRegionName() ?: "")
                    .setCompany(it.getCountryId() ?: "")
                    .setStreet(it.getStreet() ?: "")
                    .setAdditionalInformation(it.getAdditionalInformation() ?: "")
                    .setPostcode(it.getPostcode() ?: "")
                    .setCity(it.getCity() ?: "")
                    .setTelephone(it.getTelephone() ?: "")
                    .setCountryName(it.getCountryId() ?: "")
                    .setCountryCode(it.getCountryId() ?: "")
                    .setLastName(it.getLastName() ?: "")
                    .setLatitude(it.getLatitude())
                    .setDefaultBilling(it.isDefault())
                    .setLongitude(it.getLongitude())
                    .build()
            )
        }

        // A missing birth date becomes "", which the builder below shows as "-" instead of passing
        // it to DateUtils.formatLongDate.
        val date = response.getBirthDate() ?: ""

        return CustomerProfileUIModel.Builder()
            .withBirthDate(
                if (date.isEmpty())
                    "-"
                else
                    DateUtils.formatLongDate(date)
            )
            .withFirstName(response.getFirstName() ?: "")
            .withLastName(response.getLastName() ?: "")
            .withFirstName("${response.getFirstName() ?: ""} ${response.getLastName() ?: ""}")
            .withPhone(
                if (nationalityValue.isEmpty())
                    "-"
                else
                    nationalityValue
            )
            .withGender(response.getPhoneNumber() ?: "")
            .withNationality(response.getPhoneNumberCode() ?: "")
            .withEmail(response.getEmail() ?: "")
            .withAddresses(addressesUIModel)
            .withAddressInputFields(addressesFieldsModel)
            .build()
    }

    /**
     * Each option's isDefault and isSelected flags go through FlagConverter.isTrue, and the min
     * and max lengths are kept as given; a null list returns a new empty list.
     */
    private fun toInputFieldValues(
        response: ArrayList<AddressFieldResponse>?
    ): ArrayList<AddressInputFieldValueUIModel> {
        return response?.map {
            AddressInputFieldValueUIModel(
                it.value ?: "",
                it.label ?: "",
                it.code ?: "",
                it.name ?: "",
                it.placeholder ?: "",
                FlagConverter.isTrue(it.isDefault),
                it.minLength,
                it.maxLength,
                it.flagUrl ?: "",
                FlagConverter.isTrue(it.isSelected)
            )
        }?.let {
            // map yields a List, so it is copied into an ArrayList to match the declared return
            // type.
            ArrayList(it)
        } ?: ArrayList()
    }
}
