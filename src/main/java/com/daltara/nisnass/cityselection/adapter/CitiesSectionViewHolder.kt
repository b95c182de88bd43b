/*
 * Section header holder for the city list that reuses the brand filter header layout and writes
 * the model's text into its first-letter view.
 */
package com.daltara.nisnass.cityselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListSectionViewHolder

class CitiesSectionViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    AlphabeticalListSectionViewHolder<CityUIModel>(
        layoutInflater,
        parent,
        R.layout.item_filter_brands_header
    ) {
    private val textViewFirstLetter: TextView by bindView(R.id.itemFilterBrandsHeaderTextViewFirstLetter)

    override fun bind(model: CityUIModel) {
        // Lets the base holder do its own binding first, then sets the header's text.
        super.bind(model)
        // Headers show the model's text, while rows show its name.
        textViewFirstLetter.text = model.text
    }
}
