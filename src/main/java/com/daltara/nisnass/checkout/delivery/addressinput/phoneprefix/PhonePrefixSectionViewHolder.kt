/*
 * Draws a section header row in the phone prefix list, reusing the brand filter header layout. It
 * writes the model's text into the first-letter view after the base class has bound the model.
 */
package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListSectionViewHolder

class PhonePrefixSectionViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup
) : AlphabeticalListSectionViewHolder<PhonePrefixUIModel>(
    layoutInflater, parent, R.layout.item_filter_brands_header
) {

    /**
     * This id has to exist in item_filter_brands_header, because that is the layout handed to the
     * base class.
     */
    private val textViewFirstLetter by bindView<TextView>(R.id.itemFilterBrandsHeaderTextViewFirstLetter)

    override fun bind(model: PhonePrefixUIModel) {
        // The base binding runs before the header text is set, so the text assignment is the last
        // step.
        super.bind(model)
        textViewFirstLetter.text = model.text
    }
}
