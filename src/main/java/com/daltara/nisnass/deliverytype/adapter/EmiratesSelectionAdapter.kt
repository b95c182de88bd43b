/*
 * Shows the given city names as rows, each bound by EmirateViewHolder, which marks the row equal
 * to selectedCity and reports a tapped row's name to onCitySelected. The selection is fixed at
 * construction; the adapter itself does not move the mark when a row is tapped.
 */
package com.daltara.nisnass.deliverytype.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.setVisible
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

/**
 * The emirates (cities) to choose from, the selected one marked; a tap chooses one.
 */
class EmiratesSelectionAdapter(
    context: Context,
    cities: List<String>,
    private val selectedCity: String,
    private val onCitySelected: (String) -> Unit
) : BaseAdapter<String, EmiratesSelectionAdapter.EmirateViewHolder>(context, cities) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EmirateViewHolder(layoutInflater, parent)

    inner class EmirateViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<String>(inflater, parent, R.layout.item_emirate_selection) {

        private val textViewTitle by bindView<NisnassTextView>(R.id.emiratesSelectionItemTextViewTitle)
        private val imageViewIcon by bindView<NisnassImageView>(R.id.emiratesSelectionItemImageViewIcon)

        override fun bind(item: String) {
            textViewTitle.text = item
            // Exact string equality: a name that differs only in case or spacing is not marked.
            imageViewIcon.setVisible(item == selectedCity)
            // Replaced on every bind, so a reused holder reports the item it now shows.
            itemView.setOnClickListener { onCitySelected(item) }
        }
    }
}
