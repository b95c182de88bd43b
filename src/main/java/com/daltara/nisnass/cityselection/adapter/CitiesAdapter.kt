/*
 * Plugs city models into the shared alphabetical list adapter by supplying its section header and
 * row holders, and hands the click callback to every row holder. updateCities replaces the items
 * through setItems and then refreshes the whole list.
 */
package com.daltara.nisnass.cityselection.adapter

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListAdapter

class CitiesAdapter(context: Context, private val onItemClickFunc: (bank: CityUIModel) -> Unit) :
    AlphabeticalListAdapter<CityUIModel, CitiesSectionViewHolder, CitiesItemViewHolder>(context) {

    override fun createSectionViewHolder(parent: ViewGroup): CitiesSectionViewHolder {
        return CitiesSectionViewHolder(layoutInflater, parent)
    }

    override fun createItemViewHolder(parent: ViewGroup): CitiesItemViewHolder {
        return CitiesItemViewHolder(layoutInflater, parent, onItemClickFunc)
    }

    fun updateCities(items: List<CityUIModel>) {
        this.setItems(items)
        // Nothing is diffed, so every visible row is rebound after an update.
        notifyDataSetChanged()
    }
}
