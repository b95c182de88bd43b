/*
 * Describes a Lottie animation by URL, playback flags, size and ratio, and makes it Parcelable.
 * Each Boolean is written as an int, 1 or 0, and read back with any nonzero value meaning true.
 * The reads in CREATOR mirror writeToParcel field by field.
 */
package com.daltara.nisnass.component.componentfragment.models.ui

import android.os.Parcel
import android.os.Parcelable

data class LottieModel(
    val url: String = "",
    val autoPlay: Boolean = true,
    val autoReverse: Boolean = false,
    val loop: Boolean = true,
    private val width: Int = 0,
    private val height: Int = 0,
    val ratio: Float = 0f
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(if (autoPlay) 1 else 0)
        parcel.writeInt(if (autoReverse) 1 else 0)
        parcel.writeInt(if (loop) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeFloat(ratio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LottieModel> {
        override fun createFromParcel(parcel: Parcel): LottieModel {
            return LottieModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<LottieModel?> {
            return arrayOfNulls(size)
        }
    }
}
