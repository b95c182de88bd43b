/*
 * Event carrying a mutable list of credit card UI models.
 */
package app.account.model

import com.daltara.nisnass.account.model.ui.CreditCardUIModel

class CreditCardListEvent(val creditCards: ArrayList<CreditCardUIModel>)
