/*
 * Gson body of the delete-card reply, reading JSON "success" into isSuccess, false by default.
 */
package com.daltara.nisnass.account.creditcard.h

import com.google.gson.annotations.SerializedName

data class DeleteCreditCardResponse(
    @SerializedName("success") val isSuccess: Boolean = false
)
