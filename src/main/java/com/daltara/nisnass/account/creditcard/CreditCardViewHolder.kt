/*
 * Fills an item_credit_card row with a card's number and name. It also exposes the three views the
 * swipe callback uses: the root layout it moves, the container behind it that it colours, and the
 * remove label it shows. bind sets only the two texts, and the swipe views are reset by the
 * callback's clearView.
 */
package com.daltara.nisnass.account.creditcard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassTextView

class CreditCardViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CreditCardUIModel>(layoutInflater, parent, R.layout.item_credit_card) {


    private val textViewCardNumber by bind<NisnassTextView>(R.id.itemCreditCardTextViewCardNumber)
    private val textViewName by bind<NisnassTextView>(R.id.itemCreditCardTextViewName)
    /**
     * Public so CreditCardSwipeCallback can translate it during a swipe while the container stays
     * behind.
     */
    val constraintLayoutRoot by bind<NisnassConstraintLayout>(R.id.itemCreditCardConstraintLayoutRoot)
    val frameLayoutSwipeContainer by bind<FrameLayout>(R.id.itemCreditCardFrameLayoutSwipeContainer)
    val textViewRemove by bind<NisnassTextView>(R.id.itemCreditCardTextViewRemove)

    override fun bind(item: CreditCardUIModel) {
        textViewCardNumber.text = item.cardNumber
        textViewName.text = item.name
    }
}
