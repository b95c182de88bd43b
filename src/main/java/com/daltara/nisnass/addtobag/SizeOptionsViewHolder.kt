/*
 * Binds one size option into the size_selector_item layout: it shows the label, styles the row
 * from the stock flag and marks the row selected from the model's isSelected flag. Taps on the row
 * or label send the option id to the listener set through setSelectionListener, but only for
 * in-stock options.
 */
package com.daltara.nisnass.addtobag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView
import java.math.BigInteger

class SizeOptionsViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
    : OptionsViewHolder(layoutInflater, parent, R.layout.size_selector_item) {

    private val labelTextView by bind<NisnassTextView>(R.id.sizeSelectorTextViewLabel)
    /**
     * Null until setSelectionListener is called, so taps before then do nothing.
     */
    private var selectionListener: ((optionId: BigInteger) -> Unit)? = null

    override fun bind(optionsUIModel: OptionsUIModel) {
        labelTextView.text = optionsUIModel.label

        // Register a click listener
        arrayOf(itemView, labelTextView).forEach {
            // Both views get the same handler so a tap on the label counts as a tap on the row;
            // each bind replaces earlier handlers, so a recycled holder reports its newly bound
            // option.
            it.setOnClickListener {
                if (optionsUIModel.isInStock) {
                    selectionListener?.invoke(optionsUIModel.optionId)
                }
            }
        }

        // In stock gives the selector background with black text; out of stock gives a white
        // background with warm grey text.
        applySelectedStyle(optionsUIModel.isInStock)

        itemView.isSelected = optionsUIModel.isSelected
    }

    fun setSelectionListener(func: (optionId: BigInteger) -> Unit) {
        selectionListener = func
    }

    private fun applySelectedStyle(selected: Boolean) {

        // change layout styles
        if (selected) {
            itemView.setBackgroundResource(R.drawable.bg_pdp_size_selector)
            // update text colors
            ContextCompat.getColor(context, R.color.black).let {
                labelTextView.setTextColor(it)
            }
        } else {
            itemView.setBackgroundResource(R.color.white)
            // update text colors
            ContextCompat.getColor(context, R.color.warm_grey).let {
                labelTextView.setTextColor(it)
            }
        }
    }
}
