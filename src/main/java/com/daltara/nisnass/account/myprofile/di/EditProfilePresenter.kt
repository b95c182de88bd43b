/*
 * Drives the edit-profile screen. Profile and password updates go to the interactor, and when a
 * result arrives the view hides its loading state and shows the outcome. Field changes are matched
 * by their code string to a dependent field: a prefix change refreshes the mobile-number field,
 * and a first-name change refreshes the last-name field.
 */
package com.daltara.nisnass.account.myprofile.di

import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.account.myprofile.di.repository.EditProfileInteractor

class EditProfilePresenter(
    private val editProfileInteractor: EditProfileInteractor,
    private val deliveryPageMapper: DeliveryInformationMapper
) : BasePresenter<EditProfileView>() {


    fun updateProfile(
        firstName: String,
        lastName: String,
        prefix: String,
        phoneNumber: String,
        birthDate: String
    ) {
        // Arguments go by position, so prefix lands in the interactor's phoneNumberCode parameter,
        // and the mapped profile reaches the callback as it.
        editProfileInteractor.updateProfile(
                firstName,
                lastName,
                prefix,
                phoneNumber,
                birthDate
        ).call {
            runOnView { view ->
                view.hideLoading()
                view.showProfile(it)

            }
        }
    }

    fun updatePassword(currentPassword: String, newPassword: String) {
        editProfileInteractor.updatePassword(currentPassword, newPassword).call {
            runOnView { view ->
                view.hideLoading()
                view.showPasswordChanged()
            }
        }
    }

    fun onFieldsChanged(models: ArrayList<AddressInputFieldUIModel>) {
        // Every field is checked, so each mobilePrefix or firstName entry in the list triggers its
        // own refresh, and fields with other codes are ignored.
        for (field in models) {
            when (field.code) {
                "mobilePrefix" -> {
                    updateMobileNumberField(models, field)
                }
                "firstName" -> {

                    updateLastNameField(models, field)
                }
            }
        }
    }

    private fun updateMobileNumberField(
        addressInputFields: ArrayList<AddressInputFieldUIModel>,
        prefixField: AddressInputFieldUIModel
    ) {
        runOnView { view ->
            for (field in addressInputFields) {
                if (field.code == "mobileNumber") {
                    // collectFieldValues runs once for each field coded mobileNumber, so the
                    // selected prefix is pushed to the view again each time.
                    view.showMobileNumber(prefixField, collectFieldValues(prefixField), field)
                }
            }
        }
    }

    fun showMobilePrefix(models: ArrayList<AddressInputFieldUIModel>) {
        runOnView { view ->
            for (field in models) {
                // Prefix options come from the mobilePrefix field's values, converted by the
                // delivery mapper; a list with no such field shows nothing.
                if (field.code == "mobilePrefix") {
                    view.showPhonePrefixes(
                        deliveryPageMapper.toPhonePrefixUIModels(
                            field.values
                        )
                    )
                }
            }
        }
    }


    private fun updateLastNameField(
        addressInputFields: ArrayList<AddressInputFieldUIModel>,
        firstNameField: AddressInputFieldUIModel
    ) {

        runOnView { view ->

            for (field in addressInputFields) {
                if (field.code == "lastName") {
                    view.showFieldUpdate(firstNameField, field)
                }
            }
        }
    }

    // Collects all prefix values and shows the currently selected one on the view
    private fun collectFieldValues(prefixField: AddressInputFieldUIModel): ArrayList<String> {
        // The list is sized to the option count, but it is filled inside the runOnView block, so
        // the returned list holds only what that block added.
        val values = ArrayList<String>(prefixField.values.size)
        runOnView { view ->
            for (value in prefixField.values) {
                values.add(value.value)
                // Every option flagged selected is pushed. With options +971 (selected) and +966,
                // the view gets showPhonePrefix("+971") and the result is ["+971", "+966"].
                if (value.isSelected) {
                    view.showPhonePrefix(value.value)
                }
            }
        }
        return values
    }


}
