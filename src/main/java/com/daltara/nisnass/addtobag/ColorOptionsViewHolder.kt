/*
 * Shows one colour option as an image with a label and a selection indicator, and reports taps
 * through a callback set with setOnColorSelected. Each bind call resets the listeners, the image,
 * the enabled state and the selection. Out-of-stock options are dimmed and disabled, and they
 * never report taps. In-stock options show black text when selected and warm grey text otherwise.
 */
package com.daltara.nisnass.addtobag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import java.math.BigInteger

class ColorOptionsViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : OptionsViewHolder(layoutInflater, parent, R.layout.color_selector_item) {

    private val colorSelectorLabelTextView: NisnassTextView by bindView(R.id.colorSelectorTextViewLabel)
    private val itemImageView: NisnassImageView by bindView(R.id.colorSelectorImageViewImage)
    private val selectionIndicator: LinearLayout by bindView(R.id.colorSelectorSelectedIndicator)
    private val colorSelectorImage: RelativeLayout by bindView(R.id.colorSelectorLayoutImage)

    /**
     * Stays null until setOnColorSelected is called, so taps before then do nothing.
     */
    private var onColorSelected: ((BigInteger) -> Unit)? = null
    private val blackColor = ContextCompat.getColor(context, R.color.black)
    private val warmGreyColor = ContextCompat.getColor(context, R.color.warm_grey)

    override fun bind(optionsUIModel: OptionsUIModel) {

        colorSelectorLabelTextView.text = optionsUIModel.label

        // Both the image container and the label take the tap. The stock check runs at click time
        // against the model bound here, and rebinding replaces these listeners.
        arrayOf(colorSelectorImage, colorSelectorLabelTextView).forEach {
            it.setOnClickListener {
                if (optionsUIModel.isInStock)
                    onColorSelected?.invoke(optionsUIModel.optionId)
            }
        }

        imageLoader.load(optionsUIModel.imageUrl, itemImageView)

        if (optionsUIModel.isInStock) {
            setItemEnabled(true)
            if (optionsUIModel.isSelected) {

                updateSelection(true)
                colorSelectorLabelTextView.setTextColor(blackColor)
            } else {
                updateSelection(false)
                colorSelectorLabelTextView.setTextColor(warmGreyColor)
            }
        } else {
            setItemEnabled(false)
            updateSelection(false)
        }
    }

    fun setOnColorSelected(func: (BigInteger) -> Unit) {
        onColorSelected = func
    }

    private fun setItemEnabled(enabled: Boolean) {
        colorSelectorImage.isEnabled = enabled
        colorSelectorLabelTextView.isEnabled = enabled
        // Disabled items drop to 30% opacity, and 1.0 brings enabled items back to full opacity.
        colorSelectorImage.alpha = if (enabled) 1.0f else 0.3f
        colorSelectorLabelTextView.alpha = if (enabled) 1.0f else 0.3f
    }

    private fun updateSelection(selected: Boolean) {
        // Marks the whole row as selected as well as showing or collapsing the indicator. GONE
        // also removes the indicator's space.
        itemView.isSelected = selected
        selectionIndicator.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
