/*
 * Holds a city's name and id for an alphabetical list, passing the name's first character (or an
 * empty string when the name is empty) to the AlphabeticalListItem constructor. It can be written
 * to a Parcel and rebuilt from one, with name always written before id and read back in that same
 * order.
 */
package com.daltara.nisnass.cityselection.model

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItem

class CityUIModel(
    val name: String = "",
    val id: String = ""
) : AlphabeticalListItem(if (name.isNotEmpty()) name.first().toString() else ""), Parcelable {

    // Returns an empty city model.
    override fun copy(): CityUIModel {
        return CityUIModel()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityUIModel) return false
        return name == other.name &&
                id == other.id
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines both fields, so two models with equal name and id hash the same, which keeps
        // hashCode consistent with equals.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "CityUIModel(name=$name, id=$id)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityUIModel> = object : Parcelable.Creator<CityUIModel> {
            override fun createFromParcel(parcel: Parcel): CityUIModel {
                // Reads name then id, matching writeToParcel; if the order differed, the two
                // fields would come back swapped.
                return CityUIModel(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CityUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
