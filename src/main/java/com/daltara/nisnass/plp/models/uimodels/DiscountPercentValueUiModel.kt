/*
 * A parcelable discount option holding a name, an integer value and two display strings. Its
 * parcel layout is name, value, text, appliedText, read back by CREATOR in that exact order.
 * Equality and hashing cover only the three strings, so two options that differ only in value are
 * equal and hash alike.
 */
package com.daltara.nisnass.plp.models.uimodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class DiscountPercentValueUiModel(
        var name: String = "",
        var value: Int = 0,
        var text: String = "",
        var appliedText: String = ""
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact classes rather than using is, so an instance of a subclass never
        // equals one of this class.
        if (other == null || other.javaClass != DiscountPercentValueUiModel::class.java) return false

        val that = other as DiscountPercentValueUiModel

        // value is left out of equality
        return (this.name == that.name
                && this.text == that.text
                && this.appliedText == that.appliedText)
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, which keeps the two consistent for
        // hash-based collections.
        return Objects.hash(this.name, this.text, this.appliedText)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Includes value even though equality ignores it, so two equal options can print
        // differently.
        return "DiscountPercentValueUiModel(name=$name, value=$value, text=$text, appliedText=$appliedText)"
    }

    /**
     * The write order must match the read order in createFromParcel field by field, or the fields
     * come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(value)
        writeString(text)
        writeString(appliedText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountPercentValueUiModel> = object : Parcelable.Creator<DiscountPercentValueUiModel> {
            override fun createFromParcel(source: Parcel) = with(source) {
                DiscountPercentValueUiModel(
                        readString(),
                        readInt(),
                        readString(),
                        readString())
            }

            override fun newArray(size: Int): Array<DiscountPercentValueUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
