package com.daltara.nisnass.checkout.delivery.model.ui

import android.os.Parcelable
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.CheckoutStep
import kotlinx.android.parcel.Parcelize

/**
 * The delivery page: the customer's saved addresses, the address form, the checkout step and the bag.
 */
@Parcelize
data class DeliveryInformationUIModel(
    val savedAddresses: ArrayList<SavedAddressUIModel>,
    val fields: ArrayList<AddressInputFieldUIModel>,
    val step: CheckoutStep,
    val cart: CartUiModel?
) : Parcelable
