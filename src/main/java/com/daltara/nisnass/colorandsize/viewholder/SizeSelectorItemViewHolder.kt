/*
 * Binds one size option row. For an available size it applies the selectable background and black
 * text, mirrors the model's selected state and attaches tap listeners. An unavailable size gets a
 * white background and grey text. A tap reports the adapter position to the listener with true
 * whenever the stored size is available, even if it is already selected.
 */
package com.daltara.nisnass.colorandsize.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassTextView
import kotlin.properties.Delegates

class SizeSelectorItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val listener: SelectionListener?
) : BaseViewHolder<ColorAndSizeObjectUIModel>(
    layoutInflater,
    parent,
    R.layout.size_selector_item

) {
    private val labelTextView:NisnassTextView by bindView(R.id.sizeSelectorTextViewLabel)

    /**
     * This is set first in bind. Reading it before any bind throws IllegalStateException, and only
     * the click listener reads it.
     */
    private var uiModel: ColorAndSizeObjectUIModel by Delegates.notNull()

    override fun bind(uiModel: ColorAndSizeObjectUIModel) {
        this.uiModel = uiModel

        labelTextView.text = uiModel.colorName
        if (uiModel.isAvailable == true) {
            // The flag passed here is availability, not selection. Selection is shown only through
            // itemView.isSelected.
            applySelectedStyle(true)
            val selected = uiModel.selected == true
            itemView.isSelected = selected
            itemView.setOnClickListener(clickListener)
            labelTextView.setOnClickListener(clickListener)
        } else {
            // Listeners from an earlier bind stay attached on a recycled holder. Taps are still
            // ignored because the click listener rechecks the stored model's availability.
            applySelectedStyle(false)

        }
    }

    private fun applySelectedStyle(selected: Boolean) {
        if (selected) {
            itemView.setBackgroundResource(R.drawable.bg_pdp_size_selector)
            labelTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            itemView.setBackgroundResource(R.color.white)
            labelTextView.setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
        }
    }

    private val clickListener = View.OnClickListener {
        if (listener != null && uiModel.isAvailable == true) {
            listener.onPositionChanged(adapterPosition, true)
        }
    }
}
