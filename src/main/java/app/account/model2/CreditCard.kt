/*
 * One saved card: its token id, read from key cybersourcePaymentTokenId, plus card details.
 */
package app.account.model2

import com.google.gson.annotations.SerializedName

data class CreditCard(
    @SerializedName("cybersourcePaymentTokenId")
    var payfortPaymentTokenId: Int = 0,
    @SerializedName("creditCard")
    var creditCard: Card? = null
)
