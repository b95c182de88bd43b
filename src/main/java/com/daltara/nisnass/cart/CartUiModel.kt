/*
 * Holds the cart screen's state: items, totals, payment options, delivery details and store-credit
 * data. It can be flattened into an Android Parcel and rebuilt from one. writeToParcel writes each
 * property in declaration order, and the Parcel constructor reads them back in that same order, so
 * the two must always change together. Lists are stored as a count followed by each element.
 * Nullable objects are stored as a 0/1 presence flag followed by the object, booleans as ints, and
 * the CheckoutStep enum by name.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.pdp.model.ui.SlaRegionUIModel
import com.daltara.nisnass.ui.views.addressinfo.DeliveryAddressInfoUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel

/**
 * totalAndSegment, totalAndSegmentCod and amber have no defaults, so every caller must supply
 * them. The parameter order here is also the positional order the Parcel constructor fills.
 */
data class CartUiModel(
    var cartId: String = "",
    var quantity:Int = 0,
    var cartItems: ArrayList<CartItemUiModel> = arrayListOf(),
    var totalAndSegment: TotalAndSegmentUIModel,
    var totalAndSegmentCod: TotalAndSegmentUIModel,
    var isStoreCreditApplied: Boolean = false,
    var amber: AmberUIModel,
    var creditCards: ArrayList<CreditCardUIModel> = arrayListOf(),
    var shippingDescription: String = "",
    var promoStrip: PromoStripModel? = null,
    var isCodAvailable: Boolean = false,
    var isPaypalAvailable: Boolean = false,
    var deliveryType: DeliveryTypeUIModel? = null,
    var deliveryAddressInfo: DeliveryAddressInfoUIModel? = null,
    var slaForAnalytics: String = "",
    var slaRegions: List<SlaRegionUIModel> = emptyList(),
    var itemModifiedTitle: String = "",
    var slaShowWarning: Boolean = false,
    var navigateToPage: CheckoutStep = CheckoutStep.NONE,
    val storeCreditsAutoApplyMessage: String = "",
    val autoApplyStoreCredit: Boolean = false,
    var storeCreditBalance: String = "",
    val remainingStoreCreditBalance: Double = 0.0,
    val isStoreCreditAutoApplied: Boolean = false,
    val isStoreCreditCoversPayment: Boolean = false,
    var couponCode: String = "",
    val thresholdCampaign: ThresholdCampaignUIModel = ThresholdCampaignUIModel(),
    val freeShippingThreshold: ShippingThresholdUIModel = ShippingThresholdUIModel(),
    val useSLAViewOnCart: Boolean = false,
    val paymentCards: ArrayList<PaymentCardUIModel> = arrayListOf()
) : Parcelable {
    // Reads values in exactly the order writeToParcel wrote them. Reading one value too many or
    // too few shifts every later field. Strings are asserted non-null, which matches writeToParcel
    // writing only non-null String properties.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        arrayListOf<CartItemUiModel>().let { list ->
            val size = parcel.readInt()
            // The count read just before bounds the loop. A count of 0 gives an empty list, and a
            // count of 2 reads two consecutive item payloads.
            for (i in 0 until size) {
                list.add(CartItemUiModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        TotalAndSegmentUIModel.CREATOR.createFromParcel(parcel),
        TotalAndSegmentUIModel.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        AmberUIModel.CREATOR.createFromParcel(parcel),
        arrayListOf<CreditCardUIModel>().let { list ->
            val size = parcel.readInt()
            for (i in 0 until size) {
                list.add(CreditCardUIModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString()!!,
        if (parcel.readInt() != 0) PromoStripModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) DeliveryTypeUIModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readParcelable(DeliveryAddressInfoUIModel::class.java.classLoader) else null,
        parcel.readString()!!,
        arrayListOf<SlaRegionUIModel>().let { list ->
            val size = parcel.readInt()
            for (i in 0 until size) {
                list.add(SlaRegionUIModel.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        CheckoutStep.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        ThresholdCampaignUIModel.CREATOR.createFromParcel(parcel),
        ShippingThresholdUIModel.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        arrayListOf<PaymentCardUIModel>().let { list ->
            val size = parcel.readInt()
            for (i in 0 until size) {
                list.add(PaymentCardUIModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    // Nested objects write their own fields inline with flags 0, so their bytes sit directly in
    // this parcel without a type header.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeInt(quantity)
        // The size goes first so the reader knows how many element payloads follow.
        parcel.writeInt(cartItems.size)
        cartItems.forEach { it.writeToParcel(parcel, 0) }
        totalAndSegment.writeToParcel(parcel, 0)
        totalAndSegmentCod.writeToParcel(parcel, 0)
        parcel.writeInt(if (isStoreCreditApplied) 1 else 0)
        amber.writeToParcel(parcel, 0)
        parcel.writeInt(creditCards.size)
        creditCards.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(shippingDescription)
        // let returns Unit, which is non-null, so the elvis branch runs only when promoStrip is
        // null. In that case only a 0 is written, and the reader's flag check turns it back into
        // null.
        promoStrip?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        parcel.writeInt(if (isCodAvailable) 1 else 0)
        parcel.writeInt(if (isPaypalAvailable) 1 else 0)
        deliveryType?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // Same presence-flag scheme, but the payload goes through writeParcelable to match the
        // readParcelable call on the reading side.
        deliveryAddressInfo?.let { parcel.writeInt(1); parcel.writeParcelable(it, 0) }
            ?: parcel.writeInt(0)
        parcel.writeString(slaForAnalytics)
        parcel.writeInt(slaRegions.size)
        slaRegions.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(itemModifiedTitle)
        parcel.writeInt(if (slaShowWarning) 1 else 0)
        // The enum is stored by name rather than ordinal, so reordering CheckoutStep constants
        // does not change which step is restored.
        parcel.writeString(navigateToPage.name)
        parcel.writeString(storeCreditsAutoApplyMessage)
        parcel.writeInt(if (autoApplyStoreCredit) 1 else 0)
        parcel.writeString(storeCreditBalance)
        parcel.writeDouble(remainingStoreCreditBalance)
        parcel.writeInt(if (isStoreCreditAutoApplied) 1 else 0)
        parcel.writeInt(if (isStoreCreditCoversPayment) 1 else 0)
        parcel.writeString(couponCode)
        thresholdCampaign.writeToParcel(parcel, 0)
        freeShippingThreshold.writeToParcel(parcel, 0)
        parcel.writeInt(if (useSLAViewOnCart) 1 else 0)
        parcel.writeInt(paymentCards.size)
        paymentCards.forEach { it.writeToParcel(parcel, 0) }
    }

    // Returns 0 because the written data contains no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartUiModel> = CartUiModelCreator()
    }

    // createFromParcel delegates to the Parcel constructor. newArray returns an array of the
    // requested size filled with nulls.
    class CartUiModelCreator : Parcelable.Creator<CartUiModel> {
        override fun createFromParcel(parcel: Parcel): CartUiModel = CartUiModel(parcel)
        override fun newArray(size: Int): Array<CartUiModel?> = arrayOfNulls(size)
    }
}
