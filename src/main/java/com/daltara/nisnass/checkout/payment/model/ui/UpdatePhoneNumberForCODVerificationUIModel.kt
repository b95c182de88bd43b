/*
 * Holds the order data for a cash-on-delivery phone number update and parcels it together with the
 * expiry fields of the base class. The order data goes into the parcel first, then the base
 * class's part, and the creator reads them back in that same order.
 */
package com.daltara.nisnass.checkout.payment.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel

class UpdatePhoneNumberForCODVerificationUIModel(orderData: PaymentSuccessUIModel = PaymentSuccessUIModel()) :
    BaseOtpForCODVerificationUIModel(),
    Parcelable {

    var orderData = orderData
        private set

    /**
     * Equality and hash use only orderData, so two models that differ only in expiry values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePhoneNumberForCODVerificationUIModel) return false
        return orderData == other.orderData
    }

    override fun hashCode(): Int {
        return orderData.hashCode()
    }

    override fun toString(): String {
        return "UpdatePhoneNumberForCODVerificationUIModel(orderData=$orderData)"
    }

    /**
     * The order data must be written before the base fields because createFromParcel reads it
     * first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderData.writeToParcel(parcel, 0)
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<UpdatePhoneNumberForCODVerificationUIModel> {

        /**
         * The two readLong calls must match, in type and order, what the base writeToParcel
         * writes, or the expiry fields get wrong values.
         */
        override fun createFromParcel(parcel: Parcel) =
            UpdatePhoneNumberForCODVerificationUIModel(PaymentSuccessUIModel.CREATOR.createFromParcel(parcel) as PaymentSuccessUIModel).apply {
                codVerificationExpiry = parcel.readLong()
                secondsForExpiry = parcel.readLong()
            }

        override fun newArray(size: Int) =
            arrayOfNulls<UpdatePhoneNumberForCODVerificationUIModel>(size)
    }
}
