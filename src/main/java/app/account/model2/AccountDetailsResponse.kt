/*
 * Maps the account details JSON through Gson, binding each property to the key in its
 * SerializedName annotation and nesting the loyalty, saved card and store credit models.
 */
package app.account.model2

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so isLoggedIn reads false and the others null when their key is
 * absent.
 */
data class AccountDetailsResponse(
    @SerializedName("isLoggedIn")
    var isLoggedIn: Boolean = false,
    @SerializedName("nameOfUser")
    var nameOfUser: String? = null,
    @SerializedName("amber")
    var amber: AmberModel? = null,
    @SerializedName("creditCards")
    var creditCards: ArrayList<CreditCard>? = null,
    @SerializedName("storeCredits")
    var storeCredits: StoreCreditModel? = null,
    @SerializedName("customerId")
    var customerId: String?=null,
    @SerializedName("phoneNumber")
    var phoneNumber: String?=null,
    @SerializedName("phoneNumberCode")
    var phoneNumberCode: String?=null

) : BaseResponse()
