/*
 * A mutable data class bundling two string maps, three strings, a flag, a checkout step and an
 * optional cart model, made Parcelable by hand so it can be passed through Android parcels.
 * writeToParcel and the Parcel constructor must agree field by field: each map goes as a count
 * followed by alternating key and value strings, the flag as an int 1 or 0, the step by enum name,
 * and the cart model behind a presence marker. CREATOR sends every read through the secondary
 * constructor, and equals and hashCode cover the same eight properties.
 */
package com.daltara.nisnass.checkout.payment.web.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.CheckoutStep

data class SignPayfortModel(
    var signedFields: Map<String, String> = mapOf(),
    var redirectUrl: String = "",
    var expiryDateFormat: String = "",
    var htmlTemplate: String = "",
    var includeSensitiveFields: Boolean = false,
    var gatewayNameByKey: Map<String, String> = mapOf(),
    var navigateToPage: CheckoutStep = CheckoutStep.NONE,
    var cartUIModelForNavigation: CartUiModel? = null
) : Parcelable {
    /**
     * Compares all eight constructor properties in order; maps compare by content, so two
     * instances whose maps hold the same entries in a different insertion order are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignPayfortModel) return false

        if (signedFields != other.signedFields) return false
        if (redirectUrl != other.redirectUrl) return false
        if (expiryDateFormat != other.expiryDateFormat) return false
        if (htmlTemplate != other.htmlTemplate) return false
        if (includeSensitiveFields != other.includeSensitiveFields) return false
        if (gatewayNameByKey != other.gatewayNameByKey) return false
        if (navigateToPage != other.navigateToPage) return false
        if (cartUIModelForNavigation != other.cartUIModelForNavigation) return false

        return true
    }

    /**
     * Keeps the usual 31-multiplier fold over the same properties as equals, so equal instances
     * hash alike; the flag contributes 1 or 0 and an absent cart model contributes 0.
     */
    override fun hashCode(): Int {
        var result = signedFields.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        result = 31 * result + expiryDateFormat.hashCode()
        result = 31 * result + htmlTemplate.hashCode()
        result = 31 * result + (if (includeSensitiveFields) 1 else 0)
        result = 31 * result + gatewayNameByKey.hashCode()
        result = 31 * result + navigateToPage.hashCode()
        result = 31 * result + (cartUIModelForNavigation?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering or adding a field on
     * only one side shifts every later read onto the wrong data.
     */
    constructor(source: Parcel) : this(
        signedFields = source.readInt().let { size ->
            val map = LinkedHashMap<String, String>(size)
            // A count of 0 skips the loop and yields an empty map; LinkedHashMap keeps the written
            // entry order.
            for (i in 0 until size) {
                // A null string read back here becomes an empty string instead of failing.
                val key = source.readString() ?: ""
                val value = source.readString() ?: ""
                map[key] = value
            }
            map
        },
        redirectUrl = source.readString()!!,
        expiryDateFormat = source.readString()!!,
        htmlTemplate = source.readString()!!,
        includeSensitiveFields = source.readInt() != 0,
        gatewayNameByKey = source.readInt().let { size ->
            val map = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                val key = source.readString() ?: ""
                val value = source.readString() ?: ""
                map[key] = value
            }
            map
        },
        navigateToPage = CheckoutStep.valueOf(source.readString()!!),
        cartUIModelForNavigation = if (source.readInt() != 0) {
            // Consumes the nested cart data that follows a nonzero marker, mirroring the write at
            // the presence check below.
            CartUiModel.CREATOR.createFromParcel(source)
        } else {
            null
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(signedFields.size)
            for ((key, value) in signedFields) {
                writeString(key)
                writeString(value)
            }
            writeString(redirectUrl)
            writeString(expiryDateFormat)
            writeString(htmlTemplate)
            writeInt(if (includeSensitiveFields) 1 else 0)
            writeInt(gatewayNameByKey.size)
            for ((key, value) in gatewayNameByKey) {
                writeString(key)
                writeString(value)
            }
            // Written by name and restored with valueOf, so renaming a CheckoutStep constant makes
            // older parcels throw IllegalArgumentException on read.
            writeString(navigateToPage.name)
            if (cartUIModelForNavigation != null) {
                // The marker tells the reader whether nested cart data follows; 0 means nothing
                // more is written.
                writeInt(1)
                cartUIModelForNavigation?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Android Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SignPayfortModel> =
            object : Parcelable.Creator<SignPayfortModel> {
                override fun createFromParcel(source: Parcel): SignPayfortModel =
                    SignPayfortModel(source)

                override fun newArray(size: Int): Array<SignPayfortModel?> = arrayOfNulls(size)
            }
    }
}
