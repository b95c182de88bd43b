package com.daltara.nisnass.checkout.delivery.addressinput.data.api

import com.google.gson.annotations.SerializedName

/**
 * Whether no account has the e-mail, and whether the account that has it signs in with a password.
 */
data class EmailAvailableAndHasPasswordResponse(
    @SerializedName("isEmailAvailable") val isEmailAvailable: Boolean = false,
    @SerializedName("hasPassword") val hasPassword: Boolean = false
)
