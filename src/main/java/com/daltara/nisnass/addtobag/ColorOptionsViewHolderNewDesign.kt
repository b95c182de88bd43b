/*
 * Newer layout for a colour option, where selection comes from the isColorSelected predicate given
 * at construction instead of from the model's own flag. Each bind sets the label, the image and
 * the tap listeners. It then marks the row as selected with black text, or as unselected with warm
 * grey text.
 */
package com.daltara.nisnass.addtobag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.android.common.extensions.convert
import java.math.BigInteger

class ColorOptionsViewHolderNewDesign(layoutInflater: LayoutInflater, parent: ViewGroup,
                                      private val isColorSelected: ((BigInteger) -> Boolean)?) : OptionsViewHolder(layoutInflater, parent, R.layout.item_color_selector) {

    private val colorSelectorLabelTextView: NisnassTextView by bindView(R.id.colorSelectorTextViewLabel)
    private val itemImageView: NisnassImageView by bindView(R.id.colorSelectorImageViewImage)

    private var onColorSelected: ((BigInteger) -> Unit)? = null
    private val blackColor = ContextCompat.getColor(context, R.color.black)
    private val warmGreyColor = ContextCompat.getColor(context, R.color.warm_grey)

    override fun bind(optionsUIModel: OptionsUIModel) {

        colorSelectorLabelTextView.text = optionsUIModel.label

        arrayOf(itemImageView, colorSelectorLabelTextView).forEach {
            it.setOnClickListener {
                // There is no stock check here, so every option reports taps once a callback is
                // set.
                onColorSelected?.invoke(optionsUIModel.optionId)
            }
        }

        imageLoader.load(optionsUIModel.imageUrl, itemImageView)


        // The safe call gives null when no predicate was passed, and convert turns that nullable
        // result into the Boolean this branch needs.
        if (isColorSelected?.invoke(optionsUIModel.optionId).convert()) {
            setItemSelected(true)
            colorSelectorLabelTextView.setTextColor(blackColor)
        } else {
            setItemSelected(false)
            colorSelectorLabelTextView.setTextColor(warmGreyColor)
        }
    }

    fun setOnColorSelected(func: (BigInteger) -> Unit) {
        onColorSelected = func
    }

    private fun setItemSelected(selected: Boolean) {
        // Only the row's selected state changes here, while the older holder also toggles an
        // indicator.
        itemView.isSelected = selected
    }
}
