/*
 * Holds the display fields of one order and lets it be flattened into an Android Parcel so it can
 * move between components. writeToParcel writes every field in a fixed sequence, and the private
 * constructor reads them back in exactly that sequence, so a field added, removed or reordered on
 * one side must change the same way on the other. Each list goes in as a count followed by its
 * elements, and the optional shipment goes in as a 1 or 0 flag followed by its body when present.
 * CREATOR is the entry point the framework uses to rebuild the object.
 */
package com.daltara.nisnass.account.myorders.model.ui

import android.os.Parcel
import android.os.Parcelable

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.OrderCancelReasonUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.PaymentUISegments
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel

/**
 * Order UI model
 */
data class OrderUIModel(
    var status: String = "",
    var cancellable: Boolean = false,
    var canCreateRma: Boolean = false,
    var cancelType: String = "",
    var orderId: String = "",
    var date: String = "",
    var currency: String = "",
    var statusName: String = "",
    var totalAmount: Double = 0.0,
    var discountAmount: Double = 0.0,
    var subTotal: Double = 0.0,
    var baseGrandTotal: Double = 0.0,
    var items: List<OrderItemUIModel> = emptyList(),
    var paymentMethod: String = "",
    var paymentType: String = "",
    var paymentText: String = "",
    var billingAddress: AddressUIModel = AddressUIModel(),
    var shippingAddress: AddressUIModel = AddressUIModel(),
    var shippingMethod: String = "",
    var shippingDescription: String = "",
    var shippingAmount: Double = 0.0,
    var dhlReturnUrl: String = "",
    var vatInfo: String = "",
    var entityId: Int = 0,
    var paymentSegments: ArrayList<PaymentUISegments> = arrayListOf(),
    var cancelReasonUIModels: ArrayList<OrderCancelReasonUIModel> = arrayListOf(),
    var showPriceMatch: Boolean = false,
    var progressStepUiModels: ArrayList<ProgressStepUiModel> = arrayListOf(),
    var emailAvailableForRegistration: Boolean = false,
    var awbNumber: String = "",
    var daltaraShippingType: String = "",
    var shipmentUIModel: ShipmentUIModel? = null
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<OrderUIModel> {
            override fun createFromParcel(source: Parcel) = OrderUIModel(source)
            // Returns an array of the given size filled with nulls, as the Parcelable contract
            // requires for typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<OrderUIModel>(size)
        }
    }

    /**
     * Reads an order in the order written by [writeToParcel].
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        0 != source.readInt(),
        0 != source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        ArrayList<OrderItemUIModel>().apply {
            // This count is the one writeToParcel writes before the items, so a count of zero or
            // less produces an empty list.
            source.readInt().let {
                addAll(
                    if (it > 0) {
                        ArrayList<OrderItemUIModel>().also { list ->
                            repeat(it) {
                                // Each item was written with writeParcelable, which records its
                                // class name, so reading it back needs a class loader that can
                                // find that class. Any entry that reads back as null is skipped,
                                // so the list can end up shorter than the count.
                                source.readParcelable<OrderItemUIModel>(
                                    OrderUIModel::class.java.classLoader
                                )?.let { item ->
                                    list.add(item)
                                }
                            }
                        }
                    } else {
                        listOf()
                    }
                )
            }
        },
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(OrderUIModel::class.java.classLoader)!!,
        source.readParcelable(OrderUIModel::class.java.classLoader)!!,
        source.readString()!!,
        source.readString()!!,
        source.readDouble(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        ArrayList<PaymentUISegments>().apply {
            // Follows the same count-then-elements layout as the items, and also skips null
            // segments.
            source.readInt().let {
                addAll(
                    if (it > 0) {
                        ArrayList<PaymentUISegments>().also { list ->
                            repeat(it) {
                                source.readParcelable<PaymentUISegments>(
                                    OrderUIModel::class.java.classLoader
                                )?.let { segment ->
                                    list.add(segment)
                                }
                            }
                        }
                    } else {
                        listOf()
                    }
                )
            }
        },
        ArrayList<OrderCancelReasonUIModel>().apply {
            // Unlike items and segments, a null cancel reason is not skipped; the !! below throws
            // a NullPointerException instead.
            source.readInt().let {
                if (it > 0) {
                    ArrayList<OrderCancelReasonUIModel>().also { list ->
                        repeat(it) {
                            list.add(
                                source.readParcelable(
                                    OrderUIModel::class.java
                                        .classLoader
                                )!!
                            )
                        }
                    }
                } else {
                    listOf<OrderCancelReasonUIModel>()
                }.let { list -> addAll(list) }
            }
        },
        0 != source.readInt(),
        ArrayList<ProgressStepUiModel>().apply {
            source.readInt().let {
                addAll(
                    if (it > 0) {
                        ArrayList<ProgressStepUiModel>().also { list ->
                            repeat(it) {
                                // Progress steps are written by calling their own writeToParcel
                                // with no class name in front, so they must be read back directly
                                // through ProgressStepUiModel.CREATOR and not with readParcelable.
                                list.add(ProgressStepUiModel.CREATOR.createFromParcel(source))
                            }
                        }
                    } else {
                        listOf()
                    }
                )
            }
        },
        0 != source.readInt(),
        source.readString()!!,
        source.readString()!!,
        if (source.readInt() != 0) ShipmentUIModel.CREATOR.createFromParcel(source) else null

    )

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The constructor reads strings with !!, so every string written here must be non-null or
     * unparcelling throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // Booleans travel as ints: true writes 1, and the reader turns it back into true through 0
        // != 1.
        dest.writeInt((if (cancellable) 1 else 0))
        dest.writeInt((if (canCreateRma) 1 else 0))
        dest.writeString(cancelType)
        dest.writeString(orderId)
        dest.writeString(date)
        dest.writeString(currency)
        dest.writeString(statusName)
        dest.writeDouble(totalAmount)
        dest.writeDouble(discountAmount)
        dest.writeDouble(subTotal)
        dest.writeDouble(baseGrandTotal)
        // For example, an order with 3 items writes 3 here, followed by three parcelables; the
        // reader relies on this count to know how many entries to consume.
        dest.writeInt(items.size)
        items.forEach { orderItemUiModel -> dest.writeParcelable(orderItemUiModel, flags) }
        dest.writeString(paymentMethod)
        dest.writeString(paymentType)
        dest.writeString(paymentText)
        dest.writeParcelable(billingAddress, flags)
        dest.writeParcelable(shippingAddress, flags)
        dest.writeString(shippingMethod)
        dest.writeString(shippingDescription)
        dest.writeDouble(shippingAmount)
        dest.writeString(dhlReturnUrl)
        dest.writeString(vatInfo)
        dest.writeInt(entityId)
        dest.writeInt(paymentSegments.size)
        paymentSegments.forEach { paymentSegments -> dest.writeParcelable(paymentSegments, flags) }
        dest.writeInt(cancelReasonUIModels.size)
        cancelReasonUIModels.forEach { cancelReason -> dest.writeParcelable(cancelReason, flags) }
        dest.writeInt((if (showPriceMatch) 1 else 0))
        dest.writeInt(progressStepUiModels.size)
        // Flags are passed as 0 here rather than the incoming flags, and no class name is written;
        // this must stay in step with the CREATOR-based read.
        progressStepUiModels.forEach { progressStepUiModel -> progressStepUiModel.writeToParcel(dest, 0) }
        dest.writeInt((if (emailAvailableForRegistration) 1 else 0))
        dest.writeString(awbNumber)
        dest.writeString(daltaraShippingType)
        // The 1 or 0 marker tells the reader whether a shipment body follows, since a null cannot
        // be written as a body.
        if (shipmentUIModel != null) {
            dest.writeInt(1)
            // A safe call is needed even inside the null check, because shipmentUIModel is a
            // mutable property and Kotlin cannot smart-cast it to non-null.
            shipmentUIModel?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }
}
