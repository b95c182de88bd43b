/*
 * Converts an account details API response into a UI model through its builder. Missing text
 * becomes empty strings, the amber section goes to the injected mapper, and saved cards become
 * masked display entries.
 */
package app.account

import app.account.model2.AccountDetailsResponse
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper

class AccountMapper(
        private val amberMapper: AmberUiMapper
) {


    fun mapAccountDetails(response: AccountDetailsResponse): AccountDetailsUiModel {


        return AccountDetailsUiModel.AccountDetailsUiModelBuilder().apply {


            setActive(response.isLoggedIn)
            setName(response.nameOfUser)
            setPhone(response.phoneNumber ?: "")
            setAddress(response.phoneNumberCode ?: "")

            setOtpModel(amberMapper.toUiModel(response.amber))


            // Balance is set only when store credits are present; otherwise the builder keeps
            // whatever value it already holds.
            response.storeCredits?.let {
                setBalance(it.balance)
            }

            setCards((response.creditCards).let { cards ->
                ArrayList<CreditCardUIModel>().also { uiCardsModels ->

                    if (cards != null && cards.isNotEmpty()) {

                        // Cards without a creditCard entry are skipped, so the list can be shorter
                        // than the response; a null or empty list yields an empty one.
                        cards.forEach { card ->
                            card.creditCard?.let {
                                // Keeps the last four characters, so "1234567890124242" becomes
                                // "**** **** ****  (4242)"; the value must have at least four
                                // characters.
                                val cardNumber = String.format("%s (%s)", PLACE_HOLDER_NUMBER, it.lastFourDigits?.substring((it.lastFourDigits?.length ?: 0) - 4, it.lastFourDigits?.length ?: 0))
                                val cardName = "${it.firstName} ${it.lastName}"
                                val cardModel = CreditCardUIModel(cardNumber, cardName, card.payfortPaymentTokenId)
                                uiCardsModels.add(cardModel)
                            }
                        }
                    }
                }
            })



            setCode(response.customerId ?: "")


        }.build()


    }

    companion object {
        // Masked prefix shown before the card's last digits
        private const val PLACE_HOLDER_NUMBER = "**** **** **** "
    }

}
