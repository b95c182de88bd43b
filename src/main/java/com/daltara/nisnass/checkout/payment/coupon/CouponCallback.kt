package com.daltara.nisnass.checkout.payment.coupon

import com.daltara.nisnass.cart.CartUiModel

/**
 * Told of the bag once a coupon changed it.
 */
interface CouponCallback {

    fun onCartUpdated(cartUiModel: CartUiModel?)
}
