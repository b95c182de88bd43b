/*
 * Body of the gender request. Gson serializes both fields under the keys given, and the Parcelable
 * methods write and read them in one fixed order.
 */
package com.daltara.nisnass.onboarding.genderselection

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class GenderSelectionRequest(
    @SerializedName("gender") val gender: String,
    @SerializedName("installationId") val installationId: String
) : BaseRequest() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gender)
        dest.writeString(installationId)
    }

    companion object CREATOR : Parcelable.Creator<GenderSelectionRequest> {
        /**
         * Reads must follow the write order, gender then installationId, or the values swap; a
         * null read makes the non-null assertion throw.
         */
        override fun createFromParcel(parcel: Parcel) = GenderSelectionRequest(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GenderSelectionRequest>(size)
    }
}
