/*
 * Display details of one saved card: its last four digits and cardholder name.
 */
package app.account.model2

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("lastFourDigits")
    var lastFourDigits: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null
)
