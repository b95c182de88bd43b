/*
 * Carries one media item of a product, with its position, type, source and video URL, across
 * Android Parcel boundaries. writeToParcel writes an int and then three strings, and
 * MediaCreator.createFromParcel reads them back in that same order. ProductDTO also calls both
 * methods directly for its media list.
 */
package com.daltara.nisnass.home.dto

import android.os.Parcel
import android.os.Parcelable

data class MediaDTO(
    var position: Int = 0,
    var mediaType: String = "",
    var src: String = "",
    var videoUrl: String = ""
):Parcelable{

    override fun toString(): String {
        return "MediaDTO(position=$position, mediaType=$mediaType, src=$src, videoUrl=$videoUrl)"
    }

    class MediaCreator : Parcelable.Creator<MediaDTO> {
        override fun createFromParcel(parcel: Parcel): MediaDTO {
            // Reads must follow the write order exactly, and a null string read here throws
            // through !!.
            return MediaDTO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = MediaCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(mediaType)
        parcel.writeString(src)
        parcel.writeString(videoUrl)
    }
}
