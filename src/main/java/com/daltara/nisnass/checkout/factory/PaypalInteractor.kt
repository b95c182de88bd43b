/*
 * Wraps the two PayPal calls of checkout in Deferred results: fetching a client token with the
 * amount due, and sending the nonce PayPal returned. Each call awaits the API response and maps it
 * into a UI model, including any step and cart the server sends for navigation.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.payment.model.api.PaidWithPaypalRequest
import com.daltara.nisnass.checkout.payment.model.ui.PaypalTokenUIModel
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.android.common.extensions.DoubleConverter
import kotlinx.coroutines.Deferred

class PaypalInteractor(
    private val nisnassAPI: NisnassApiService,
    private val paymentSuccessMapper: PaymentResponseMapper,
    private val cartMapper: CartMapper
) : CoroutineScopeHolder() {

    fun getPaypalClientToken(): Deferred<PaypalTokenUIModel> = async {
        val token = nisnassAPI.getPaypalClientTokenAsync().await()
        PaypalTokenUIModel().apply {
            // A missing token becomes an empty string, so callers always receive a non-null value.
            this.clientToken = token.clientToken ?: ""
            this.totalDueInUSD = DoubleConverter.convert(token.totalDueInUSD)
            this.navigateToPage = CheckoutStep.fromValue(token.step)
            // The cart is mapped only when the response carries one; otherwise the field is null.
            this.cartUiModelForNavigation = token.cart?.let { cartMapper.toCartUiModel(it) }
        }
    }

    fun paidWithPayPal(nonce: String): Deferred<PaymentSuccessUIModel> = async {
        val paymentSuccess = nisnassAPI.paidWithPayPalAsync(PaidWithPaypalRequest(nonce)).await()
        paymentSuccessMapper.mapPaymentSuccess(paymentSuccess)
    }
}
