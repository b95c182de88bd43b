/*
 * Declares the two display callbacks that the presenter's view actions call: one receives a card
 * name and the other receives the NFC-read card data.
 */
package com.daltara.nisnass.checkout.cardselection

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.core.base.NFCCard

interface CardSelectionView : BaseView {

    fun showSelectedCardNumber(cardNumber: String)

    fun showNfcCardData(nfcCard: NFCCard)
}
