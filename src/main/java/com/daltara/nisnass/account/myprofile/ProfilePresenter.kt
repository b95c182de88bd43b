/*
 * Loads the customer profile through the repository and passes it to the view as a
 * ShowProfileAction. It also turns add-address, edit-address and save-profile requests into posted
 * AddressFormEvent and CustomerProfileEvent events.
 */
package com.daltara.nisnass.account.myprofile

import com.daltara.nisnass.account.myprofile.data.ProfileRepository
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BasePresenter
import app.account.model.AddressFormEvent
import app.account.model.CustomerProfileEvent

class ProfilePresenter(private val profileInteractor: ProfileRepository) : BasePresenter<ProfileView>() {
    
    /**
     * showLoading also acts as the retry flag, and onRetry repeats the call with the same value.
     */
    fun loadProfile(showLoading: Boolean = false) {
        profileInteractor.getCustomerProfileAsync().call(
                retry = showLoading,
                onRetry = { loadProfile(showLoading) },
                onSuccess = { customerProfile ->
                    runOnView(ShowProfileAction(customerProfile))
                }
        )
    }

    fun openAddAddress(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>) {
        postEvent(AddressFormEvent(addressInputFieldUIModels = addressInputFieldUIModels))
    }

    fun openEditAddress(address: AddressUIModel, addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>) {
        // Unlike openAddAddress, this event also carries the address being edited.
        postEvent(AddressFormEvent(addressInputFieldUIModels, address))
    }

    fun saveProfile(customerProfileUIModel: CustomerProfileUIModel) {
        postEvent(CustomerProfileEvent(customerProfileUIModel))
    }
    
}
