/*
 * Store credit balance as a Double, 0.0 when the key is absent.
 */
package app.account.model2

import com.google.gson.annotations.SerializedName

data class StoreCreditModel(
    @SerializedName("balance")
    var balance: Double = 0.0
)
