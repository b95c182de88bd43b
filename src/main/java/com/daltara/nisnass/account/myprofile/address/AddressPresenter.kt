/*
 * Runs the add, update and delete address requests through the repository. Each public method
 * first records its action code, then reacts in the callback handed to call: it posts a
 * ProfileWithPosition carrying that code and tells the view what to do next. The callbacks read
 * action when they run, so they see whatever value the latest request set.
 */
package com.daltara.nisnass.account.myprofile.address

import com.daltara.nisnass.account.myprofile.edit.repository.EditProfileRepository
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import app.account.model.ProfileWithPosition
import com.daltara.nisnass.core.base.BasePresenter

class AddressPresenter constructor(
    private val addNewAddressInteractor: EditProfileRepository
) :
    BasePresenter<UpsertAddressView>() {
    private var action = ADD_ADDRESS

    fun updateAddress(address: AddressUIModel) {
        action = UPDATE_ADDRESS
        addNewAddressInteractor.saveAddress(address).call { onProfileLoaded(it) }
    }

    fun addAddress(address: AddressUIModel) {
        action = ADD_ADDRESS
        addNewAddressInteractor.saveAddress(address).call { onProfileLoaded(it) }
    }

    fun deleteAddress(id: Int) {
        action = DELETE_ADDRESS
        // Deletion returns no profile, so the event carries null. The event is posted whether or
        // not isDeleted is true, while closeIfSaved leaves the screen only on true.
        addNewAddressInteractor.deleteAddress(id).call { isDeleted ->
            this@AddressPresenter.postEvent(ProfileWithPosition(null, action))
            runOnView { view ->
                view.hideLoading()
                view.closeIfSaved(isDeleted)
            }
        }
    }

    private fun onProfileLoaded(profile: CustomerProfileUIModel) {
        runOnView { view ->
            view.hideLoading()
            this@AddressPresenter.postEvent(ProfileWithPosition(profile, action))
            // After addAddress the action is 0, so ProfileWithPosition(profile, 0) is posted and
            // the view goes back. After updateAddress it is 1, so the view stays and shows a
            // message.
            if (action == UPDATE_ADDRESS)
                view.showAddressUpdated()
            else
                view.goBack()
        }

    }

    companion object {
        private const val UPDATE_ADDRESS = 1
        private const val ADD_ADDRESS = 0
        private const val DELETE_ADDRESS = 2
    }

}
