package com.daltara.nisnass.checkout.factory

/**
 * Payment types of the payment page: 0 = credit card, 1 = cash on delivery, 2 = amber, 3 = PayPal.
 */
object Payment {

    fun toAnalyticsString(type: Int): String = when (type) {
        0 -> "Credit Card"
        1 -> "Cash On Delivery"
        2 -> "Amber"
        3 -> "PayPal"
        else -> ""
    }
}
