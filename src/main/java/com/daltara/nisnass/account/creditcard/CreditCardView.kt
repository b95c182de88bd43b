/*
 * Callbacks the credit-card presenter uses to report a card deletion's outcome.
 */
package com.daltara.nisnass.account.creditcard

import com.daltara.nisnass.core.base.BaseView

interface CreditCardView : BaseView {

    fun showDeleteCardError()

    fun showCardDeleted()

}
