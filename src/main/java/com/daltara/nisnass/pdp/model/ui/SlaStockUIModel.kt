/*
 * Parcelable wrapper for a single in-stock flag that defaults to false and is stored in the parcel
 * as one int.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for stock availability status
 */
data class SlaStockUIModel(
    var isInStock: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; createFromParcel maps any non-zero int back to true.
        parcel.writeInt(if (isInStock) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlaStockUIModel> {
            override fun createFromParcel(parcel: Parcel): SlaStockUIModel {
                return SlaStockUIModel(
                    isInStock = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SlaStockUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
