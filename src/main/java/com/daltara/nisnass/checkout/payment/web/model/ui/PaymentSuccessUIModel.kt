/*
 * UI form of a payment answer, passed between screens as a Parcelable that is written by hand.
 * writeToParcel and createFromParcel must keep the same field order. The two verification expiry
 * fields from BaseOtpForCODVerificationUIModel go last and are set after construction.
 */
package com.daltara.nisnass.checkout.payment.web.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.models.CartItem
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.confirmation.model.ui.OldCartUIModel
import com.daltara.nisnass.checkout.payment.model.ui.BaseOtpForCODVerificationUIModel

/**
 * The answer of a payment: the placed order, or the checkout step to go back to
 * ([navigateToPage], with the bag as it stands), or the cash on delivery verification to open.
 */
class PaymentSuccessUIModel(
    val orderId: String = "",
    val guestEmail: String = "",
    val nextSteps: ArrayList<NextStepUIModel> = arrayListOf(),
    cartItems: List<CartItem> = emptyList(),
    val isOrderCOD: Boolean = false,
    val oldCart: OldCartUIModel? = null,
    val status: String = "",
    val navigateToPage: CheckoutStep = CheckoutStep.NONE,
    val cartUiModelForNavigation: CartUiModel? = null,
    val customerName: String = "",
    val warningTexts: ArrayList<String> = arrayListOf()
) : BaseOtpForCODVerificationUIModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(guestEmail)
        // Read back with NextStepUIModel.CREATOR, the counterpart of writeTypedList.
        parcel.writeTypedList(nextSteps)
        // The boolean goes as an int, 1 for true and 0 for false; any non-zero value reads back as
        // true.
        parcel.writeInt(if (isOrderCOD) 1 else 0)
        parcel.writeParcelable(oldCart, flags)
        parcel.writeString(status)
        // The step goes by enum name and is read back with valueOf, so renaming a CheckoutStep
        // entry breaks parcels already written; a null name reads back as NONE.
        parcel.writeString(navigateToPage.name)
        parcel.writeParcelable(cartUiModelForNavigation, flags)
        parcel.writeString(customerName)
        parcel.writeStringList(warningTexts)
        // Written last because the constructor has no parameters for them; createFromParcel reads
        // them in its apply block, after the others.
        parcel.writeLong(codVerificationExpiry)
        parcel.writeLong(secondsForExpiry)
    }

    companion object CREATOR : Parcelable.Creator<PaymentSuccessUIModel> {
        /**
         * Reads in exactly the write order; null strings and lists become the constructor's empty
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSuccessUIModel =
            PaymentSuccessUIModel(
                orderId = parcel.readString() ?: "",
                guestEmail = parcel.readString() ?: "",
                nextSteps = parcel.createTypedArrayList(NextStepUIModel.CREATOR) ?: arrayListOf(),
                isOrderCOD = parcel.readInt() != 0,
                oldCart = parcel.readParcelable(OldCartUIModel::class.java.classLoader),
                status = parcel.readString() ?: "",
                navigateToPage = CheckoutStep.valueOf(parcel.readString() ?: CheckoutStep.NONE.name),
                cartUiModelForNavigation = parcel.readParcelable(CartUiModel::class.java.classLoader),
                customerName = parcel.readString() ?: "",
                warningTexts = parcel.createStringArrayList() ?: arrayListOf()
            ).apply {
                codVerificationExpiry = parcel.readLong()
                secondsForExpiry = parcel.readLong()
            }

        override fun newArray(size: Int): Array<PaymentSuccessUIModel?> = arrayOfNulls(size)
    }
}
