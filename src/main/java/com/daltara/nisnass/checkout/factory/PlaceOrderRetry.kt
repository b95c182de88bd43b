/*
 * Retries an order by running the same PlaceOrderCall again.
 */
package com.daltara.nisnass.checkout.factory

internal class PlaceOrderRetry(private val placeOrderCall: PlaceOrderCall) : () -> Unit {

    override fun invoke() {
        placeOrderCall.invoke()
    }

}
