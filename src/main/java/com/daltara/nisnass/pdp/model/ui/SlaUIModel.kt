/*
 * Parcelable state for the SLA feature: the per-SKU entries, a city code, the preselected message
 * and whether any option is in stock. The item list is flattened into the same parcel by calling
 * each item's writeToParcel. CREATOR rebuilds it by calling SlaItemUIModel.CREATOR the recorded
 * number of times, then reads the remaining fields.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for the SLA feature state.
 */
data class SlaUIModel(
    var slaItems: List<SlaItemUIModel> = emptyList(),
    var cityCode: String = "",
    var preselectedMessage: String = "",
    var isAnyOptionInStock: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items to consume. With two items, the
        // parcel holds 2, then six item strings, then cityCode, the message and the stock flag.
        parcel.writeInt(slaItems.size)
        slaItems.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(cityCode)
        parcel.writeString(preselectedMessage)
        parcel.writeInt(if (isAnyOptionInStock) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlaUIModel> {
            override fun createFromParcel(parcel: Parcel): SlaUIModel {
                // Items must be read before cityCode because they sit ahead of it in the parcel;
                // an empty list reads a count of 0 and consumes nothing more.
                val size = parcel.readInt()
                val slaItems = List(size) { SlaItemUIModel.CREATOR.createFromParcel(parcel) }
                return SlaUIModel(
                    slaItems = slaItems,
                    cityCode = parcel.readString()!!,
                    preselectedMessage = parcel.readString()!!,
                    isAnyOptionInStock = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SlaUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
