/*
 * Carries a guest order's id, posted by ConfirmationPresenter.onOrderCancelled.
 */
package com.daltara.nisnass.checkout.confirmation

data class OrderSuccessGuestOrderEvent(val orderId: String)
