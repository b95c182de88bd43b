/*
 * Gson-mapped body of the contact details response. Each field is nullable, and the mapper later
 * turns nulls into empty strings.
 */
package app.callus.response

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class ContactDetailsResponse(

    @SerializedName("textToShow")
    val textToShow: String? = null,

    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,

    @SerializedName("email")
    val email: String? = null

) : BaseResponse()
