/*
 * Carries what the payment step receives from delivery: the optional cart, the phone number,
 * optional guest checkout data and input fields, and the chosen address.
 */
package com.daltara.nisnass.checkout.delivery

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel

data class NavigateToPaymentEvent(
        val cartUiModel: CartUiModel?,
        val phoneNumber: String,
        val guestCheckoutUIModel: GuestCheckoutUIModel?,
        val addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?,
        val addressUIModel: AddressUIModel
)
