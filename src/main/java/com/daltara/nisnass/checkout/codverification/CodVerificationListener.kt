/*
 * Callbacks for cash-on-delivery verification: one reports a successful payment, the other opens
 * verification with a prefix, a number and expiry values.
 */
package com.daltara.nisnass.checkout.codverification

import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel

interface CodVerificationListener {
    fun onPaymentSuccess(paymentSuccessUIModel: PaymentSuccessUIModel)

    fun onOpenCodVerification(prefix: String, phoneNumber: String, codVerificationExpiry: Long, secondsForExpiry: Long)
}
