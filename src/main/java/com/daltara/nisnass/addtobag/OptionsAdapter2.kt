/*
 * Backs a list of product options in which each item becomes a color or a size view holder, chosen
 * by the item's type string. Each holder receives isSelected, to read the state while binding, and
 * a callback for taps. A tap goes through updateSelection, which flags only the tapped item,
 * refreshes every row and then passes the id and type to the outside listener. The selection flag
 * lives on the OptionsUIModel items, and it is shared by colors and sizes in the same list.
 */
package com.daltara.nisnass.addtobag

import android.content.Context
import android.view.ViewGroup
import com.daltara.android.common.extensions.orFalse
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseAdapter
import java.math.BigInteger

class OptionsAdapter2(
    context: Context,
    optionsUIModels: List<OptionsUIModel>,
    private val layoutVariant: Int = -1
) : BaseAdapter<OptionsUIModel, OptionsViewHolder>(
    context,
    optionsUIModels
) {

    /**
     * Stays null until setOnOptionSelectedListener is called; until then, taps update the
     * selection but nobody is told.
     */
    private var onOptionSelected: ((id: BigInteger, type: String) -> Unit)? = null

    /**
     * Maps "color" to 1 and "sizeCode" to 2; onCreateViewHolder expects these same numbers, and
     * any other type throws, so the list may hold only these two types.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            "color" -> 1
            "sizeCode" -> 2
            else -> throw IllegalStateException("Option could not find with type ${item.type}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder = when (viewType) {
        1 -> {
            ColorOptionsViewHolderNewDesign(
                layoutInflater, parent, ::isSelected
            ).apply {
                setOnColorSelected { selectedColorOptionId ->
                    updateSelection(selectedColorOptionId)
                    // Called after updateSelection, so the listener already sees the new selection
                    // when it asks for it.
                    onOptionSelected?.invoke(selectedColorOptionId, "color")
                }
            }
        }
        2 -> {
            // -1 keeps the default size layout
            val layoutRes = if (layoutVariant == -1) R.layout.size_selector_item else R.layout.item_size_selector
            SizeOptionsViewHolderNewDesign(layoutInflater, parent, layoutVariant, layoutRes, ::isSelected).apply {
                setSelectionListener { selectedSizeOptionId ->

                    updateSelection(selectedSizeOptionId)
                    onOptionSelected?.invoke(selectedSizeOptionId, "sizeCode")
                }
            }
        }
        else -> throw IllegalStateException("Option could not find with type $viewType")
    }


    /**
     * Clears every flag before setting one, so at most one item stays selected. An unknown id
     * leaves all items unselected, and for duplicate ids find marks only the first match. Every
     * row is rebound so that each holder asks isSelected again.
     */
    private fun updateSelection(optionId: BigInteger) {
        items?.forEach {
            it.isSelected = false
        }
        items?.find { it.optionId  == optionId }?.isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Returns false when no item carries the id.
     */
    private fun isSelected(optionId: BigInteger): Boolean {
        val optionItem = items?.find { it.optionId == optionId }
        return optionItem?.isSelected.orFalse()
    }

    fun setOnOptionSelectedListener(func: (id: BigInteger, type: String) -> Unit) {
        onOptionSelected = func
    }
}
