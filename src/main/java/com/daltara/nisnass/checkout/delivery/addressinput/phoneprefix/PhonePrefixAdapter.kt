/*
 * Fills AlphabeticalListAdapter with calling codes, each tagged with the first character of its
 * country name, and supplies the section and item view holders. A tapped item goes to the
 * listener; with a null listener a tap does nothing. The item list is replaced whole, both at
 * construction and on each update.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListAdapter
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItemViewHolder

/**
 * The calling codes, under the letters of their countries; a tap chooses one.
 */
class PhonePrefixAdapter(
    context: Context,
    phonePrefixes: ArrayList<PhonePrefixUIModel>?,
    listener: PhonePrefixSelectionListener?
) : AlphabeticalListAdapter<PhonePrefixUIModel, PhonePrefixSectionViewHolder, PhonePrefixAdapter.PhonePrefixViewHolder>(
    context, { listener?.onPhonePrefixSelected(it) }
) {

    init {
        // A null list starts the adapter empty rather than failing.
        setItems(phonePrefixes ?: ArrayList())
    }

    fun updateList(phonePrefixes: ArrayList<PhonePrefixUIModel>) {
        setItems(phonePrefixes)
        // Redraws every row, since no finer set of changes is computed.
        notifyDataSetChanged()
    }

    override fun createItemViewHolder(parent: ViewGroup) = PhonePrefixViewHolder(layoutInflater, parent)

    override fun createSectionViewHolder(parent: ViewGroup) = PhonePrefixSectionViewHolder(layoutInflater, parent)

    class PhonePrefixViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        AlphabeticalListItemViewHolder<PhonePrefixUIModel>(layoutInflater, parent, R.layout.list_item_phone_prefix) {

        private val textViewName by bindView<TextView>(R.id.listItemPhonePrefixTextViewName)
        private val textViewCode by bindView<TextView>(R.id.listItemPhonePrefixTextViewCode)

        override fun bind(item: PhonePrefixUIModel) {
            // Shows the country name beside its calling code, e.g. +971.
            super.bind(item)
            textViewName.text = item.name
            textViewCode.text = item.prefix
        }
    }
}
