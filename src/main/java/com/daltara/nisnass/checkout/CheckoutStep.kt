/*
 * fromValue returns the constant whose string matches exactly, falling back to NONE for null,
 * empty or unknown input.
 */
package com.daltara.nisnass.checkout

enum class CheckoutStep(val value: String) {
    CART("cart"), DELIVERY("delivery"), PAYMENT("payment"), COD_VERIFICATION("codVerification"), NONE(
        ""
    );

    companion object {
        fun fromValue(value: String?): CheckoutStep {
            return CheckoutStep.values().firstOrNull { it.value == value }
               ?: NONE
        }
    }
}
