/*
 * Holds one node of a category tree for the filter screens: id, name, item count, nested child
 * nodes, parent id and a selection flag. It converts itself to and from an Android Parcel.
 * writeToParcel and createFromParcel must use the same field order, and each child's full record,
 * including its own children, sits between itemCount and parentCategoryId.
 */
package com.daltara.nisnass.plp.filters.models

import android.os.Parcel
import android.os.Parcelable

data class CategoryChildUiModel(
        var categoryId: String = "",
        var name: String = "",
        var itemCount: Int = 0,
        var children: ArrayList<CategoryChildUiModel> = arrayListOf(),
        var parentCategoryId: String = "",
        var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(name)
        parcel.writeInt(itemCount)
        // The child count goes first so the reader knows how many nested records follow; deeper
        // trees recurse once per level.
        parcel.writeInt(children.size)
        children.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(parentCategoryId)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryChildUiModel> {
        override fun createFromParcel(parcel: Parcel): CategoryChildUiModel {
            // Fields are read back in the order they were written, and each string's !! throws if
            // the Parcel holds a null there.
            return CategoryChildUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt().takeIf { it > 0 }?.let { count ->
                        ArrayList<CategoryChildUiModel>(count).apply {
                            // Each pass reads one whole child record; a count of zero or less
                            // skips this and gives an empty list.
                            repeat(count) {
                                this.add(CategoryChildUiModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } ?: arrayListOf(),
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CategoryChildUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
