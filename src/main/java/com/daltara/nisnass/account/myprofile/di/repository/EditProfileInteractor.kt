/*
 * Runs profile and password updates against the API as Deferred coroutine results, passing each
 * response through ProfileMapper. A profile update also writes the new first name into the user
 * manager's cached account details before returning the mapped model.
 */
package com.daltara.nisnass.account.myprofile.di.repository

import com.daltara.nisnass.account.myprofile.data.ProfileMapper
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdatePasswordRequest
import com.daltara.nisnass.account.myprofile.edit.model.api.UpdateProfileRequest
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.async
import app.user.UserManager
import kotlinx.coroutines.Deferred

class EditProfileInteractor(
    private val nisnassAPI: NisnassApiService,
    private val profileMapper: ProfileMapper,
    private val userManager: UserManager
) :
    CoroutineScopeHolder() {

    fun updateProfile(
        firstName: String,
        lastName: String,
        phoneNumberCode: String,
        phoneNumber: String,
        birthDate: String
    ): Deferred<CustomerProfileUIModel> {
        // Request fields follow the constructor's order, so phoneNumberCode carries the value the
        // presenter passed as prefix.
        return async {
            nisnassAPI.updateProfileAsync(
                UpdateProfileRequest(
                    firstName,
                    lastName,
                    phoneNumberCode,
                    phoneNumber,
                    birthDate
                )
            ).await().let {
                profileMapper.toCustomerProfileUIModel(it)
            }.let {
                // Keep the cached account details in sync with the updated profile
                userManager.accountDetails.apply {
                    // With no cached account details, the ?. call skips the name change and null
                    // is assigned back.
                    this?.name = it.firstName
                    // Assigning the object back goes through the accountDetails setter, so
                    // whatever the setter does runs after the name change.
                    userManager.accountDetails = this
                }
                // The Deferred completes with the mapped model, not the raw API response.
                return@async it
            }
        }
    }

    fun updatePassword(
        currentPassword: String,
        newPassword: String
    ): Deferred<Boolean> {
        return async {
            nisnassAPI.updatePasswordAsync(
                UpdatePasswordRequest(
                    currentPassword,
                    newPassword
                )
            ).await().let {
                // The Deferred completes with the mapper's verdict on the raw password response.
                return@async profileMapper.isSuccessful(it)
            }
        }
    }
}
