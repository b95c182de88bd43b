/*
 * Turns the delivery page response into UI models: saved addresses, address input fields with
 * their selectable values, the checkout step and an optional cart. toDeliveryInformationUIModel is
 * the entry point and hands each part to a private mapper. Those mappers turn a null list into an
 * empty ArrayList and null strings into empty strings. The injected CartMapper does the cart
 * conversion. toPhonePrefixUIModels runs separately on field values that have already been mapped.
 */
package com.daltara.nisnass.checkout.delivery

import com.daltara.nisnass.account.myorders.api.OrderAddress
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldResponse
import com.daltara.nisnass.checkout.delivery.model.api.AddressResponse
import com.daltara.nisnass.checkout.delivery.model.api.AddressFieldsResponse
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.SavedAddressUIModel

class DeliveryInformationMapper(private val cartUiMapper: CartMapper) {

    /**
     * Each part is built independently, and the step string goes through CheckoutStep.fromValue.
     */
    fun toDeliveryInformationUIModel(getDeliveryPageResponse: AddressFieldsResponse): DeliveryInformationUIModel {
        return DeliveryInformationUIModel(
                mapSavedAddresses(getDeliveryPageResponse.addresses),
                mapAddressInputFields(getDeliveryPageResponse.addressFields),
                CheckoutStep.fromValue(getDeliveryPageResponse.step),
                mapCart(getDeliveryPageResponse))
    }

    /**
     * Returns null when the response has no cart; otherwise returns the injected mapper's result.
     */
    private fun mapCart(response: AddressFieldsResponse): CartUiModel? {
        return if (response.cart != null) {
            cartUiMapper.toCartUiModel(response.cart)
        } else {
            null
        }
    }

    /**
     * A null list maps to a new empty list. Because map yields a List, the result is copied into
     * an ArrayList to keep the declared return type.
     */
    private fun mapSavedAddresses(list: ArrayList<OrderAddress>?): ArrayList<SavedAddressUIModel> {
        return list?.map {
            // Null street, city, names, postcode, region, telephone and country become empty
            // strings, while the address and region ids pass through unchanged.
            SavedAddressUIModel.SavedAddressBuilder()
                    .setAddressId(it.addressId)
                    .setStreet(it.street ?: "")
                    .setCity(it.city ?: "")
                    // a lone saved address is always treated as the default one
                    .setDefault(it.isDefault || list.size == 1)
                    .setLastName(it.lastName ?: "")
                    .setFirstName(it.firstName ?: "")
                    .setRegionId(it.regionId)
                    .setPostcode(it.postcode ?: "")
                    .setRegion(it.regionName ?: "")
                    .setTelephone(it.telephone ?: "")
                    .setCountry(it.countryId ?: "")
                    .build()
        }?.let { ArrayList(it) } ?: ArrayList()
    }

    /**
     * Null code, label, placeholder and hint become empty strings. A missing maxCharacter becomes
     * Int.MAX_VALUE, so that field gets the largest possible length cap.
     */
    private fun mapAddressInputFields(list: ArrayList<AddressResponse>?) =
            list?.map {
                AddressInputFieldUIModel(
                        it.code ?: "",
                        it.label ?: "",
                        it.placeholder ?: "",
                        it.hint ?: "",
                        mapAddressInputFieldValues(it.values),
                        it.position,
                        it.maxCharacter ?: Int.MAX_VALUE
                )
            }?.let { ArrayList(it) } ?: ArrayList()

    /**
     * Null text values and a null flagUrl become empty strings, while isDefault, isSelected and
     * the min and max lengths are copied as given.
     */
    private fun mapAddressInputFieldValues(list: ArrayList<AddressFieldResponse>?) =
            list?.map {
                AddressInputFieldValueUIModel(
                        it.value ?: "",
                        it.label ?: "",
                        it.code ?: "",
                        it.name ?: "",
                        it.placeholder ?: "",
                        it.isDefault,
                        it.minLength,
                        it.maxLength,
                        it.flagUrl ?: "",
                        it.isSelected)
            }?.let { ArrayList(it) } ?: ArrayList()

    /**
     * Keeps only each value's name, value, flag and length limits, dropping its label, code,
     * placeholder and default and selected flags; a null input gives an empty list.
     */
    fun toPhonePrefixUIModels(list: ArrayList<AddressInputFieldValueUIModel>?): ArrayList<PhonePrefixUIModel> {
        return list?.map {
            PhonePrefixUIModel(
                    it.name,
                    it.value,
                    it.flag,
                    it.minLength,
                    it.maxLength
            )
        }?.let { ArrayList(it) } ?: ArrayList()
    }
}
