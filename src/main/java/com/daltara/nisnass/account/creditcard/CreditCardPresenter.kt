/*
 * Deletes a saved card and reports the outcome to the view. deleteCard hands the card's
 * payfortPaymentTokenId to CreditCardsInteractor and, through runOnView, shows either success or
 * the delete error, hiding the loading state on every path. The EventBus-subscribed onError does
 * the same error-and-hide step whenever an ErrorResponse is posted.
 */
package com.daltara.nisnass.account.creditcard

import com.daltara.nisnass.account.creditcard.domain.CreditCardsInteractor
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.network.ErrorResponse
import org.greenrobot.eventbus.Subscribe

class CreditCardPresenter(
    private val creditCardsInteractor: CreditCardsInteractor
) : BasePresenter<CreditCardView>() {


    @Subscribe
    internal fun onError(errorResponse: ErrorResponse) {
        runOnView {
            it.showDeleteCardError()
            it.hideLoading()
        }
    }

    /**
     * Call deleteCard to delete the given card
     * @param creditCardUIModel the card to be deleted
     */
    fun deleteCard(creditCardUIModel: CreditCardUIModel) {

        creditCardsInteractor.deleteCardAsync(creditCardUIModel.payfortPaymentTokenId).call(
            onError = { error: String ->

                runOnView {
                    it.showDeleteCardError()
                    it.hideLoading()
                }
            }
        ) { isCardDeleted: Boolean ->
            runOnView {
                // A false result is shown as the same error as a failed call.
                if (isCardDeleted) {
                    it.showCardDeleted()
                } else {
                    it.showDeleteCardError()
                }
                it.hideLoading()
            }
        }
    }
}
