package com.daltara.nisnass.account.myprofile.data

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.account.myprofile.customer.CustomerProfile
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdatePasswordResponse
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel
import com.daltara.nisnass.checkout.delivery.remote.api.AddressFieldResponse
import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.core.util.DateUtils

class ProfileMapper : ValidationHelper() {
    fun isSuccessful(response: UpdatePasswordResponse) = response.isSuccess

    fun toCustomerProfileUIModel(response: CustomerProfile): CustomerProfileUIModel {
        // Phone number code followed by the phone number
        var nationalityValue = ""
        if (StringUtils.isNotEmpty(response.getPhoneNumberCode())) {
            nationalityValue += response.getPhoneNumberCode()
        }
        if (StringUtils.isNotEmpty(response.getPhoneNumber())) {
            nationalityValue += response.getPhoneNumber()
        }
        val addressesUIModel = ArrayList<AddressUIModel>()
        val addressesFieldsModel = ArrayList<AddressInputFieldUIModel>()
        response.getAddressFields()?.forEach {
            addressesFieldsModel.add(
                AddressInputFieldUIModel(
                    it.getLabel() ?: "",
                    it.getName() ?: "",
                    it.getType() ?: "",
                    it.getHint() ?: "",
                    toInputFieldValues(it.getValues()),
                    it.getMinCharacter(),
                    it.getMaxCharacter() ?: Int.MAX_VALUE
                )
            )
        }
        response.getAddresses()?.forEach {
            addressesUIModel.add(
                AddressUIModel.Builder()
                    .setAddressId(it.getAddressId())
                    .setRegionId(it.getRegionId())
                    .setFirstName(it.getFirstName() ?: "")
                    .setRegion(it.getRegion() ?: "")
                    .setCompany(it.getCompany() ?: "")
                    .setStreet(it.getStreet() ?: "")
                    .setPostcode(it.getPostcode() ?: "")
                    .setCity(it.getCity() ?: "")
                    .setTelephone(it.getTelephone() ?: "")
                    .setCountryName(it.getCountryName() ?: "")
                    .setCountryCode(it.getCountryCode() ?: "")
                    .setLastName(it.getLastName() ?: "")
                    .setLatitude(it.getLatitude())
                    .setDefaultBilling(it.getDefaultBilling())
                    .setLongitude(it.getLongitude())
                    .build()
            )
        }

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
            .withFullName("${response.getFirstName() ?: ""} ${response.getLastName() ?: ""}")
            .withPhone(
                if (nationalityValue.isEmpty())
                    "-"
                else
                    nationalityValue
            )
            .withPhoneNumber(response.getPhoneNumber() ?: "")
            .withPhoneNumberCode(response.getPhoneNumberCode() ?: "")
            .withEmail(response.getEmail() ?: "")
            .withAddresses(addressesUIModel)
            .withAddressInputFields(addressesFieldsModel)
            .build()
    }

    private fun toInputFieldValues(
        response: ArrayList<AddressFieldResponse>?
    ): ArrayList<AddressInputFieldValueUIModel> {
        return response?.map {
            AddressInputFieldValueUIModel(
                it.getKey() ?: "",
                it.getLabel() ?: "",
                it.getCode() ?: "",
                it.getDisplayValue() ?: "",
                it.getParentCode() ?: "",
                FlagConverter.isTrue(it.getSelected()),
                it.getMinLength(),
                it.getMaxLength(),
                it.getPattern() ?: "",
                FlagConverter.isTrue(it.getEditable())
            )
        }?.let {
            ArrayList(it)
        } ?: ArrayList()
    }
}
