/*
 * Creates the rows for the generic BaseAdapter, which receives the card list. Each row is a
 * CreditCardViewHolder built with the base's layoutInflater.
 */
package com.daltara.nisnass.account.creditcard

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.core.base.BaseAdapter

class CreditCardAdapter(context: Context, listObjects: List<CreditCardUIModel>) :
        BaseAdapter<CreditCardUIModel, CreditCardViewHolder>(context, listObjects) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        return CreditCardViewHolder(layoutInflater, parent)
    }
}
