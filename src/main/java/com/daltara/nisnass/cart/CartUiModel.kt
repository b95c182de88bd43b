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

data class CartUiModel(
    var cartId: String = "",
    var quantity:Int = 0,
    var cartItemUiModels: ArrayList<CartItemUiModel> = arrayListOf(),
    var totalAndSegmentUIModel: TotalAndSegmentUIModel,
    var totalAndSegmentUIModelCod: TotalAndSegmentUIModel,
    var isStoreCreditApplied: Boolean = false,
    var amberUIModel: AmberUIModel,
    var creditCards: ArrayList<CreditCardUIModel> = arrayListOf(),
    var shippingDescription: String = "",
    var promoStripModel: PromoStripModel? = null,
    var codAvailable: Boolean = false,
    var paypalAvailable: Boolean = false,
    var deliveryTypeUIModel: DeliveryTypeUIModel? = null,
    var deliveryAddressInfoUIModel: DeliveryAddressInfoUIModel? = null,
    var slaForAnalytics: String = "",
    var slaRegionUIModels: List<SlaRegionUIModel> = emptyList(),
    var itemModifiedTitle: String = "",
    var slaShowWarning: Boolean = false,
    var navigateToPage: CheckoutStep = CheckoutStep.NONE,
    val storeCreditsAutoApplyMessage: String = "",
    val autoApplyStoreCredit: Boolean = false,
    var storeCreditBalance: String = "",
    val remainingStoreCreditBalance: Double = 0.0,
    val isStoreCreditAutoApplied: Boolean = false,
    val storeCreditCoversPayment: Boolean = false,
    var couponCode: String = "",
    val thresholdCampaign: ThresholdCampaignUIModel = ThresholdCampaignUIModel(),
    val freeShippingThreshold: ShippingThresholdUIModel = ShippingThresholdUIModel(),
    val useSLAViewOnCart: Boolean = false,
    val paymentCards: ArrayList<PaymentCardUIModel> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        arrayListOf<CartItemUiModel>().let { list ->
            val size = parcel.readInt()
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
        if (parcel.readInt() != 0) DeliveryAddressInfoUIModel.CREATOR.createFromParcel(parcel) else null,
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeInt(quantity)
        parcel.writeInt(cartItemUiModels.size)
        cartItemUiModels.forEach { it.writeToParcel(parcel, 0) }
        totalAndSegmentUIModel.writeToParcel(parcel, 0)
        totalAndSegmentUIModelCod.writeToParcel(parcel, 0)
        parcel.writeInt(if (isStoreCreditApplied) 1 else 0)
        amberUIModel.writeToParcel(parcel, 0)
        parcel.writeInt(creditCards.size)
        creditCards.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(shippingDescription)
        promoStripModel?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        parcel.writeInt(if (codAvailable) 1 else 0)
        parcel.writeInt(if (paypalAvailable) 1 else 0)
        deliveryTypeUIModel?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        deliveryAddressInfoUIModel?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) }
            ?: parcel.writeInt(0)
        parcel.writeString(slaForAnalytics)
        parcel.writeInt(slaRegionUIModels.size)
        slaRegionUIModels.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(itemModifiedTitle)
        parcel.writeInt(if (slaShowWarning) 1 else 0)
        parcel.writeString(navigateToPage.name)
        parcel.writeString(storeCreditsAutoApplyMessage)
        parcel.writeInt(if (autoApplyStoreCredit) 1 else 0)
        parcel.writeString(storeCreditBalance)
        parcel.writeDouble(remainingStoreCreditBalance)
        parcel.writeInt(if (isStoreCreditAutoApplied) 1 else 0)
        parcel.writeInt(if (storeCreditCoversPayment) 1 else 0)
        parcel.writeString(couponCode)
        thresholdCampaign.writeToParcel(parcel, 0)
        freeShippingThreshold.writeToParcel(parcel, 0)
        parcel.writeInt(if (useSLAViewOnCart) 1 else 0)
        parcel.writeInt(paymentCards.size)
        paymentCards.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartUiModel> = CartUiModelCreator()
    }

    class CartUiModelCreator : Parcelable.Creator<CartUiModel> {
        override fun createFromParcel(parcel: Parcel): CartUiModel = CartUiModel(parcel)
        override fun newArray(size: Int): Array<CartUiModel?> = arrayOfNulls(size)
    }
}
