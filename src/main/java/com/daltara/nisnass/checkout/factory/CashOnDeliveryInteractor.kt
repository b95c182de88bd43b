/*
 * Wraps each cash on delivery call in the holder's async, awaits the API's answer and maps it
 * through PaymentResponseMapper, so every method returns a Deferred of a UI model. requestCod
 * places the order and uses its flag to say whether verification is wanted. verifyOtp,
 * updatePhoneNumber and resendOtp each send one request about the verification code and map the
 * answer with their own mapper method.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.payment.model.api.CheckVerificationCodeRequest
import com.daltara.nisnass.checkout.payment.model.api.PaidWithCashOnDeliveryRequest
import com.daltara.nisnass.checkout.payment.model.api.UpdatePhoneNumberForCODVerificationRequest
import com.daltara.nisnass.checkout.payment.model.ui.CheckVerificationCodeUIModel
import com.daltara.nisnass.checkout.payment.model.ui.ResendOtpForCODVerificationUIModel
import com.daltara.nisnass.checkout.payment.model.ui.UpdatePhoneNumberForCODVerificationUIModel
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Cash on delivery: paying, and the verification code sent to the delivery mobile number.
 */
class CashOnDeliveryInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: PaymentResponseMapper
) : CoroutineScopeHolder() {

    fun requestCod(enableCodVerification: Boolean): Deferred<PaymentSuccessUIModel> = async {
        // The flag travels in the request; the answer is mapped like any other payment, into
        // PaymentSuccessUIModel.
        val response = nisnassAPI.paidWithCashOnDeliveryAsync(PaidWithCashOnDeliveryRequest(enableCodVerification)).await()
        mapper.mapPaymentSuccess(response)
    }

    fun verifyOtp(code: String): Deferred<CheckVerificationCodeUIModel> = async {
        mapper.mapVerificationCode(nisnassAPI.checkVerificationCodeAsync(CheckVerificationCodeRequest(code)).await())
    }

    fun updatePhoneNumber(prefix: String, phoneNumber: String): Deferred<UpdatePhoneNumberForCODVerificationUIModel> = async {
        // The prefix and the number are sent as separate values, e.g. "+971" and the local number.
        val request = UpdatePhoneNumberForCODVerificationRequest(prefix, phoneNumber)
        mapper.mapPhoneUpdate(nisnassAPI.updatePhoneNumberCODVerificationAsync(request).await())
    }

    fun resendOtp(): Deferred<ResendOtpForCODVerificationUIModel> = async {
        mapper.mapResendOtp(nisnassAPI.resendOtpForCODVerificationAsync().await())
    }
}
