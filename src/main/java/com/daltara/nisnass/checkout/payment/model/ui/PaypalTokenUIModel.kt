/*
 * Parcelable UI state for a PayPal payment. It holds the client token, the USD amount, the
 * checkout step to open next and an optional cart for that navigation. writeToParcel and
 * createFromParcel must keep the same field order: string, double, step name, then the marker and
 * cart.
 */
package com.daltara.nisnass.checkout.payment.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.CheckoutStep

data class PaypalTokenUIModel(
    var clientToken: String = "",
    var totalDueInUSD: Double = 0.0,
    var navigateToPage: CheckoutStep = CheckoutStep.NONE,
    var cartUiModelForNavigation: CartUiModel? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaypalTokenUIModel> {
        override fun createFromParcel(parcel: Parcel): PaypalTokenUIModel {
            // The `!!` on each readString fails if the parcel holds null at that position;
            // writeToParcel always writes non-null strings there.
            return PaypalTokenUIModel(
                parcel.readString()!!,
                parcel.readDouble(),
                CheckoutStep.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) CartUiModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PaypalTokenUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientToken)
        parcel.writeDouble(totalDueInUSD)
        // The step is stored by enum name and restored with CheckoutStep.valueOf, which throws if
        // no constant has that name.
        parcel.writeString(navigateToPage.name)
        // A 1 or 0 marker comes before the optional cart so that the reader knows whether a cart
        // follows. For example, a null cart writes only 0.
        if (cartUiModelForNavigation != null) {
            parcel.writeInt(1)
            cartUiModelForNavigation!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
