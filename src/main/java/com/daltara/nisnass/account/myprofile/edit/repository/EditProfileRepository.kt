/*
 * Builds address book requests from an AddressUIModel or an id and sends them through
 * NisnassApiService inside the holder's async, so each method returns a Deferred for the caller to
 * await. Saving maps the answer through ProfileMapper into a whole profile, while deleting only
 * reports the server's success flag.
 */
package com.daltara.nisnass.account.myprofile.edit.repository

import com.daltara.nisnass.account.myprofile.data.ProfileMapper
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.myprofile.upsertaddress.model.RemoveAddressRequest
import com.daltara.nisnass.account.myprofile.upsertaddress.model.UpsertAddressRequest
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Changes the addresses of the user's address book.
 */
class EditProfileRepository(
    private val nisnassAPI: NisnassApiService,
    private val profileMapper: ProfileMapper
) : CoroutineScopeHolder() {

    /** Adds the address, or replaces the one of its id; gives the profile with the new address book. */
    fun saveAddress(address: AddressUIModel): Deferred<CustomerProfileUIModel> = async {
        // Arguments are positional, so their order must match UpsertAddressRequest's constructor;
        // an empty country code is sent as null, e.g. "" becomes null while "AE" stays "AE".
        val request = UpsertAddressRequest(
            address.addressId,
            address.firstName,
            address.lastName,
            address.telephone,
            address.city,
            address.regionId,
            address.street,
            address.postcode,
            address.additionalInformation,
            address.countryCode.takeIf { it.isNotEmpty() },
            address.defaultBilling
        )
        profileMapper.toCustomerProfileUIModel(nisnassAPI.upsertAddressAsync(request).await())
    }

    fun deleteAddress(addressId: Int): Deferred<Boolean> = async {
        // False when the answer says so or leaves out its success field, since
        // RemoveAddressResponse defaults it to false.
        nisnassAPI.removeAddressAsync(RemoveAddressRequest(addressId)).await().isSuccess
    }
}
