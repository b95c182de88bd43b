/*
 * Holds a campaign timer's three date strings along with its texts, colors and visibility flags,
 * and makes it Parcelable. The date strings stay private and are read through getters that parse
 * them into LocalDateTime. writeToParcel and CREATOR move all fifteen fields in one fixed order,
 * with the two Booleans as ints between the twelfth string and name.
 */
package com.daltara.nisnass.component.componentfragment.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.core.util.parseLocalDateTime
import org.threeten.bp.LocalDateTime

data class TimerModel(
    private val componentLiveDate: String = "",
    private val campaignStartDate: String = "",
    private val campaignEndDate: String = "",
    val timerBorderColor: String = "",
    val backgroundColor: String = "",
    val campaignSubtext: String = "",
    val campaignText: String = "",
    val preCampaignSubtext: String = "",
    val preCampaignText: String = "",
    val timerColor: String = "",
    val campaignTextColor: String = "",
    val campaignSubtextColor: String = "",
    val isHidden: Boolean = false,
    val isOnTop: Boolean = false,
    private val name: String = ""
) : Parcelable {

    /**
     * Each of the three getters checks componentLiveDate rather than its own field. When that
     * string is blank, the getter returns LocalDateTime.now(). Otherwise it parses its own string
     * with a date, 'T', hour:minute, offset pattern. The getters are computed on every access, so
     * the now() fallback moves with the clock.
     */
    val campaignEndDateFormatted get() = if (componentLiveDate.isBlank()) LocalDateTime.now() else campaignEndDate.parseLocalDateTime(dateFormat = "yyyy-MM-dd'T'HH:mmZZZZZ")
    val componentLiveDateFormatted get() = if (componentLiveDate.isBlank()) LocalDateTime.now() else componentLiveDate.parseLocalDateTime(dateFormat = "yyyy-MM-dd'T'HH:mmZZZZZ")
    val campaignStartDateFormatted get() = if (componentLiveDate.isBlank()) LocalDateTime.now() else campaignStartDate.parseLocalDateTime(dateFormat = "yyyy-MM-dd'T'HH:mmZZZZZ")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(componentLiveDate)
        parcel.writeString(campaignStartDate)
        parcel.writeString(campaignEndDate)
        parcel.writeString(timerBorderColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(campaignSubtext)
        parcel.writeString(campaignText)
        parcel.writeString(preCampaignSubtext)
        parcel.writeString(preCampaignText)
        parcel.writeString(timerColor)
        parcel.writeString(campaignTextColor)
        parcel.writeString(campaignSubtextColor)
        // Booleans go out as 1 or 0, and createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isOnTop) 1 else 0)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TimerModel> {
        /**
         * The arguments are positional and must follow the write order. Swapping two string reads
         * would still compile and would silently mix up fields. Any null string read throws
         * through !!.
         */
        override fun createFromParcel(parcel: Parcel): TimerModel {
            return TimerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimerModel?> {
            return arrayOfNulls(size)
        }
    }
}
