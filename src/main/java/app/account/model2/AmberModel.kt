/*
 * Describes the amber loyalty block of the account response, from tier and card number to points
 * and cardholder contact details. Every value, including points balances and amounts, is a
 * nullable string, so callers must parse numbers themselves.
 */
package app.account.model2

import com.google.gson.annotations.SerializedName

/**
 * Fields are vals, unlike the other account models, so Kotlin code cannot reassign them once Gson
 * fills them; the JSON key message maps to arrayListMessage, a list of strings.
 */
data class AmberModel(
    @SerializedName("amberCardNumber")
    val amberCardNumber: String? = null,
    @SerializedName("amberTier")
    val amberTier: String? = null,
    @SerializedName("authStatus")
    val authStatus: String? = null,
    @SerializedName("pointsToBeAwardedOnPurchase")
    val pointsToBeAwardedOnPurchase: String? = null,
    @SerializedName("currentPointsBalance")
    val currentPointsBalance: String? = null,
    @SerializedName("currentPointsValue")
    val currentPointsValue: String? = null,
    @SerializedName("availablePoints")
    val availablePoints: String? = null,
    @SerializedName("availableAmount")
    val availableAmount: String? = null,
    @SerializedName("maxPointsToSpendOnCart")
    val maxPointsToSpendOnCart: String? = null,
    @SerializedName("appliedAmberAmount")
    val appliedAmberAmount: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
    @SerializedName("message")
    val arrayListMessage: ArrayList<String>? = null
)
