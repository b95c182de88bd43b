/*
 * Supplies DiffUtil with a comparison of an old and a new list of color/size option models. Two
 * positions count as the same item when their quantity values are equal. The contents are also
 * unchanged only when the availability and selection flags agree as well.
 */
package com.daltara.nisnass.colorandsize

import androidx.recyclerview.widget.DiffUtil
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel

class ColorAndSizeDiffCallback
constructor(private val oldModels: List<ColorAndSizeObjectUIModel>,
            private val newModels: List<ColorAndSizeObjectUIModel>) : DiffUtil.Callback() {

    // Compares the isAvailable flags of the two positions, despite the name.
    private fun isSameId(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModels[oldItemPosition].isAvailable == newModels[newItemPosition].isAvailable
    }

    private fun isSameGroup(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModels[oldItemPosition].selected == newModels[newItemPosition].selected
    }

    // This is true only when the quantities match and both flags agree. For example, equal
    // quantity with selected going from false to true gives false, so DiffUtil reports a change at
    // that position.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (areItemsTheSame(oldItemPosition, newItemPosition) && isSameId(oldItemPosition, newItemPosition)
                && isSameGroup(oldItemPosition, newItemPosition))
    }

    // Identity rests on quantity alone, so two options with equal quantity are paired even if
    // their other fields differ.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModels[oldItemPosition].quantity == newModels[newItemPosition].quantity
    }

    override fun getNewListSize(): Int {
        return newModels.size
    }

    override fun getOldListSize(): Int {
        return oldModels.size
    }
}
