/*
 * Holds an id, a content type and a list of promotion event items, and carries them across an
 * Android Parcel. writeToParcel writes the two strings, then the list size, then each item; the
 * private constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together. Equality and the hash cover all three fields.
 */
package com.daltara.nisnass.tracking.firebase.models

import android.os.Parcel
import android.os.Parcelable

class AnalyticsContentModel(
    val id: String = "",
    val contentType: String = "",
    val eventItemModels: ArrayList<PromotionEventItemModel> = ArrayList()
) : Parcelable {

    /**
     * Strings read back as null become empty strings, so both fields are never null after
     * unparcelling.
     */
    private constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        ArrayList<PromotionEventItemModel>().apply {
            val size: Int = source.readInt()
            for (i in 0 until size) {
                // Reads exactly the written size count of items, and a null item makes the !!
                // throw.
                this.add(source.readParcelable(AnalyticsContentModel::class.java.classLoader)!!)
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(contentType)
        dest.writeInt(eventItemModels.size)
        eventItemModels.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsContentModel> = object : Parcelable.Creator<AnalyticsContentModel> {
            override fun createFromParcel(source: Parcel): AnalyticsContentModel = AnalyticsContentModel(source)
            override fun newArray(size: Int): Array<AnalyticsContentModel?> = arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + eventItemModels.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsContentModel) return false
        // The list comparison checks elements pairwise in order, so the same items in another
        // order are not equal.
        if (id != other.id || contentType != other.contentType || eventItemModels != other.eventItemModels) return false
        return true
    }

    override fun toString(): String {
        return "AnalyticsContentModel(id=$id, contentType=$contentType, eventItemModels=${eventItemModels})"
    }
}
