/*
 * Row holder that shows a city's name and calls the adapter's callback with that city when the
 * row's root layout is tapped.
 */
package com.daltara.nisnass.cityselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItemViewHolder

class CitiesItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onItemClickFunc: (bank: CityUIModel) -> Unit
) : AlphabeticalListItemViewHolder<CityUIModel>(layoutInflater, parent, R.layout.list_item_cities) {
    /**
     * Both views are looked up through the bindView delegate inside the list_item_cities layout
     * inflated by the base holder.
     */
    private val textViewCity: NisnassTextView by bindView(R.id.listItemCitiesTextViewName)
    private val layoutRoot: LinearLayout by bindView(R.id.listItemCitiesLayoutRoot)

    override fun bind(model: CityUIModel) {
        textViewCity.text = model.name
        // The listener is replaced on every bind, so a recycled holder reports the city it
        // currently shows rather than an earlier one.
        layoutRoot.setOnClickListener {
            onItemClickFunc(model)
        }
    }
}
