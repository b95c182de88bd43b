/*
 * Display model for a shipment, written by hand as Parcelable so it can travel in a Bundle.
 * writeToParcel and ShipmentCreator must handle the same five fields in the same order: two
 * booleans as ints, then three strings.
 */
package com.daltara.nisnass.account.myorders.model.ui

import android.os.Parcel
import android.os.Parcelable

data class ShipmentUIModel(

        val trackingAvailable: Boolean = false,

        val trackingExpired: Boolean = false,

        val courierName: String = "",

        val trackingNumber: String = "",

        val trackingUrl: String = ""

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and the creator turns any nonzero int back into true.
        parcel.writeInt(if (trackingAvailable) 1 else 0)
        parcel.writeInt(if (trackingExpired) 1 else 0)
        parcel.writeString(courierName)
        parcel.writeString(trackingNumber)
        parcel.writeString(trackingUrl)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentUIModel> = ShipmentCreator()
    }
    
    class ShipmentCreator : Parcelable.Creator<ShipmentUIModel> {
    
        override fun createFromParcel(parcel: Parcel): ShipmentUIModel {
            return ShipmentUIModel(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<ShipmentUIModel?> {
            return arrayOfNulls(size)
        }
        
    }

}
