/*
 * Lists color and size options, choosing a view holder from each option's type string. A tap marks
 * that option as the only selected one and redraws the list. It then reports the option id and
 * type to the listener set through setOnOptionSelected.
 */
package com.daltara.nisnass.addtobag

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import java.math.BigInteger

class OptionsAdapter(context: Context, optionsUIModels: List<OptionsUIModel>) :
    BaseAdapter<OptionsUIModel, OptionsViewHolder>(context, optionsUIModels) {
    private var onOptionSelected: ((BigInteger, String) -> Unit)? = null

    /**
     * Only "color" and "sizeCode" are supported, and any other type throws during layout. The item
     * list must therefore hold only those two types.
     */
    override fun getItemViewType(position: Int): Int {
        val option = items[position]
        return when (option.type) {
            "color" -> TYPE_COLOR
            "sizeCode" -> TYPE_SIZE
            else -> throw IllegalStateException("Option could not find with type ${option.type}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
        val viewHolder = when (viewType) {
            TYPE_COLOR -> ColorOptionsViewHolder(layoutInflater, parent).apply {
                setOnColorSelected { optionId: BigInteger ->

                    markSelected(optionId)
                    // Marking happens before the callback, so the listener already sees the
                    // updated selection in items.
                    onOptionSelected?.invoke(optionId, "color")
                }
            }
            TYPE_SIZE -> SizeOptionsViewHolder(layoutInflater, parent).apply {
                setSelectionListener {
                    markSelected(it)
                    onOptionSelected?.invoke(it, "sizeCode")
                }
            }
            else -> throw IllegalStateException("Option could not find with type $viewType")
        }

        return viewHolder
    }

    /**
     * Clearing every flag first keeps at most one option selected across colors and sizes alike.
     */
    private fun markSelected(optionId: BigInteger) {
        items?.forEach {
            it.isSelected = false
        }
        // Only the first option with a matching id is marked as selected
        items?.firstOrNull { it.optionId == optionId }?.isSelected = true

        // A full redraw lets every visible holder show its new selection state.
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_COLOR = 1
        private const val TYPE_SIZE = 2
    }

    /**
     * Replaces any earlier listener. Taps made before this is called still change the selection
     * but report nothing.
     */
    fun setOnOptionSelected(func: (BigInteger, String) -> Unit) {
        onOptionSelected = func
    }
}
