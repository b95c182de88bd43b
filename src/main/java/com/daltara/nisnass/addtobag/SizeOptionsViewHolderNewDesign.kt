/*
 * Binds one size option into a layout the caller chooses, optionally forcing a fixed pixel width
 * on its root. Stock state sets the root's enabled flag and the label color. The selected look
 * comes from the optional predicate or, without one, from the model flag. Taps on the root or
 * label send the option id to the listener from setSelectionListener, subject to the checks in
 * bind.
 */
package com.daltara.nisnass.addtobag

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView
import java.math.BigInteger

class SizeOptionsViewHolderNewDesign(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val itemWidth: Int, // We set a specific size in pixels for size options
    @LayoutRes layoutRes: Int,
    private val selectablePredicate: ((id: BigInteger) -> Boolean)?
) : OptionsViewHolder(layoutInflater, parent, layoutRes) {

    private val labelTextView by bind<NisnassTextView>(R.id.sizeSelectorTextViewLabel)
    private val layoutRoot by bind<LinearLayout>(R.id.sizeSelectorRootLinearLayout)
    private var selectionListener: ((optionId: BigInteger) -> Unit)? = null

    override fun bind(optionsUIModel: OptionsUIModel) {
        // -1 keeps the width from the layout file; any other value is applied to the root as a
        // width in pixels.
        if (itemWidth != -1) {
            layoutRoot.layoutParams = layoutRoot.layoutParams.apply { width = itemWidth }
        }
        labelTextView.text = optionsUIModel.label

        // Register a click listener
        arrayOf(layoutRoot, labelTextView).forEach {
            it.setOnClickListener {
                // Reports only options that are in stock, not already shown as selected, and
                // allowed by their model; for example, tapping an in-stock option the predicate
                // already marks selected does nothing.
                if (optionsUIModel.isInStock &&
                    !isSelectable(optionsUIModel)
                    && optionsUIModel.selectable
                ) {
                    selectionListener?.invoke(optionsUIModel.optionId)
                }
            }
        }

        applyEnabledState(optionsUIModel.isInStock)

        layoutRoot.isSelected = isSelectable(optionsUIModel)
    }

    private fun isSelectable(option: OptionsUIModel): Boolean {
        // A given predicate decides by id and the model's isSelected is ignored; with no predicate
        // the model flag is used.
        return selectablePredicate?.invoke(option.optionId) ?: option.isSelected
    }

    fun setSelectionListener(func: (optionId: BigInteger) -> Unit) {
        selectionListener = func
    }

    private fun applyEnabledState(enabled: Boolean) {
        // The root's enabled state follows stock, and out-of-stock options also get white label
        // text.
        layoutRoot.isEnabled = enabled

        // change layout styles
        if (enabled) {
            // update text colors
            ContextCompat.getColor(context, R.color.black).let {
                labelTextView.setTextColor(it)
            }
        } else {
            // update text colors
            ContextCompat.getColor(context, R.color.white).let {
                labelTextView.setTextColor(it)
            }
        }
    }
}
