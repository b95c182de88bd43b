/*
 * Binds one color option row of a selector list. It shows the color name and loads the swatch from
 * the model's hex value. It then styles the row by availability and selection. Unavailable rows
 * are disabled and dimmed. Taps on the label or swatch report the row's adapter position to the
 * listener, but only for an available color that is not already selected.
 */
package com.daltara.nisnass.colorandsize.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class ColorSelectorItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val listener: SelectionListener?
) : BaseViewHolder<ColorAndSizeObjectUIModel>(
    layoutInflater,
    parent,
    R.layout.color_selector_item

) {

    private val colorSelectorLabelTextView:NisnassTextView by bindView(R.id.colorSelectorTextViewLabel)
    private val itemImageView:NisnassImageView by bindView(R.id.colorSelectorImageViewImage)
    private val selectionIndicator:LinearLayout by bindView(R.id.colorSelectorSelectedIndicator)
    private val colorSelectorImage:RelativeLayout by bindView(R.id.colorSelectorLayoutImage)

    /**
     * Both text colors are resolved once, when the holder is created, so each bind only swaps int
     * values.
     */
    private val selectedTextColor = ContextCompat.getColor(context, R.color.black)
    private val unselectedTextColor = ContextCompat.getColor(context, R.color.warm_grey)

    /**
     * Click listeners are attached on every bind, even for unavailable colors, because the
     * listener itself checks availability and selection at tap time.
     */
    override fun bind(uiModel: ColorAndSizeObjectUIModel) {
        colorSelectorLabelTextView.setOnClickListener(clickListener)
        colorSelectorImage.setOnClickListener(clickListener)
        colorSelectorLabelTextView.text = uiModel.colorName
        imageLoader.load(uiModel.colorHex, itemImageView)
        if (uiModel.isAvailable == true) {
            setControlsEnabled(enabled = true)
            if (uiModel.selected == true) {
                setSelectedState(isSelected = true)
                colorSelectorLabelTextView.setTextColor(selectedTextColor)
            } else {
                setSelectedState(isSelected = false)
                colorSelectorLabelTextView.setTextColor(unselectedTextColor)
            }
        } else {
            // An unavailable color is never shown as selected, even when its model's selected flag
            // is true.
            setSelectedState(isSelected = false)
            setControlsEnabled(enabled = false)
        }
    }



    /**
     * Setting isSelected on the row also sets it on its children. The indicator uses GONE rather
     * than INVISIBLE, so it takes no space when hidden.
     */
    private fun setSelectedState(isSelected: Boolean) {
        itemView.isSelected = isSelected
        selectionIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * Disabled controls are dimmed to 30% opacity. Enabling restores full opacity, so a recycled
     * holder doesn't stay faded.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        colorSelectorImage.setEnabled(enabled)
        colorSelectorLabelTextView.setEnabled(enabled)
        colorSelectorImage.alpha = if (enabled) 1f else 0.3f
        colorSelectorLabelTextView.alpha = if (enabled) 1f else 0.3f
    }

    /**
     * The check reads listObject rather than the bind argument. Tapping an already selected color
     * does nothing. This holder passes false as the second argument, where the size holder passes
     * true.
     */
    private val clickListener = View.OnClickListener {
        if (listener != null && listObject.isAvailable == true && listObject.selected != true) {
            listener.onPositionChanged(adapterPosition, false)
        }
    }
}
