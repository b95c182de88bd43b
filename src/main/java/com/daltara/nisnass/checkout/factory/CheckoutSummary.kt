/*
 * Pays for a bag that needs no money by sending an empty PaidWithLoyaltyOrDiscountsRequest. The
 * answer goes through the same mapPaymentSuccess that cash on delivery uses, so callers get the
 * same PaymentSuccessUIModel shape.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.payment.model.api.PaidWithLoyaltyOrDiscountsRequest
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Places the order when store credit, Amber points and coupons leave nothing to pay.
 */
class CheckoutSummary(
    private val nisnassAPI: NisnassApiService,
    private val mapper: PaymentResponseMapper
) : CoroutineScopeHolder() {

    fun pay(): Deferred<PaymentSuccessUIModel> = async {
        mapper.mapPaymentSuccess(nisnassAPI.paidWithLoyaltyOrDiscountsAsync(PaidWithLoyaltyOrDiscountsRequest()).await())
    }
}
