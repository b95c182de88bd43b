/*
 * Holds one step of an order progress display (icon, title, description, date and state) and makes
 * it Parcelable by hand. writeToParcel writes five strings, with the enums written as their
 * constant names. UiModelCreator reads them back in the same order and rebuilds the enums with
 * enumValueOf. equals and hashCode compare all five fields, so two models with the same content
 * count as equal.
 */
package com.daltara.nisnass.account.orderdetails.model.ui

import android.os.Parcel
import android.os.Parcelable

class ProgressStepUiModel(
        val icon: ProgressStepIcon = ProgressStepIcon.UNKNOWN,
        val title: String = "",
        val description: String = "",
        val date: String = "",
        val state: ProgressState = ProgressState.UNKNOWN
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Compares every field, so equality follows content rather than identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
               else other is ProgressStepUiModel
                       && icon == other.icon
                       && title == other.title
                       && description == other.description
                       && date == other.date
                       && state == other.state
    }

    /**
     * Combines the same five fields as equals with the usual multiplier of 31, so equal models
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String = "ProgressStepUiModel(icon=$icon, title=$title, description=$description, date=$date, state=$state)"
    /**
     * The write order must match createFromParcel exactly. Enums are written by constant name, not
     * by their lowercase string property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(icon.name)
        writeString(title)
        writeString(description)
        writeString(date)
        writeString(state.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressStepUiModel> = UiModelCreator()
    }

    class UiModelCreator: Parcelable.Creator<ProgressStepUiModel> {
        override fun newArray(size: Int): Array<ProgressStepUiModel?> = arrayOfNulls(size)
        /**
         * Reads the fields in write order. A null string fails the !! check, and an unknown enum
         * name makes enumValueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): ProgressStepUiModel = ProgressStepUiModel(
                enumValueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                enumValueOf(source.readString()!!)
        )
    }

}
