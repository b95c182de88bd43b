/*
 * Drives the verification screen. It calls CashOnDeliveryInteractor to resend or verify the code
 * and answers through CodVerificationView. It also posts events for payment success and for
 * opening the WhatsApp chat. View updates go through runOnView, and request results arrive through
 * the call helper's callbacks.
 */
package com.daltara.nisnass.checkout.codverification2

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.factory.CashOnDeliveryInteractor
import com.daltara.nisnass.checkout.payment.web.PaymentSuccessResult
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.BasePresenter
import app.account.model.WhatsAppEvent
import app.account.whatsapp.WhatsAppChatManager
import com.daltara.android.common.utils.StringUtils

class CodVerificationPresenter(private val cashOnDeliveryInteractor: CashOnDeliveryInteractor,private val whatsAppChatManager:WhatsAppChatManager) :
    BasePresenter<CodVerificationView>() {


    /**
     * Adds the WhatsApp option only when the chat manager reports that it is available; otherwise
     * the view is left unchanged.
     */
    fun checkWhatsAppSupport(){
        if(whatsAppChatManager.isAvailable()){
            runOnView(ViewAction { view -> view.showWhatsAppOption(whatsAppChatManager.getPackageName())})
        }
    }

    /**
     * Clears the entered code before the request. The timer restarts with the success message only
     * when the response says a code was sent.
     */
    fun resendOtp() {
        runOnView(ViewAction { view -> view.clear() })
        call(cashOnDeliveryInteractor.resendOtp(), onSuccess = { result ->
            if (result.isVerificationCodeSent) {
                runOnView(ViewAction {view ->  view.resetTimer(result.codVerificationExpiry, result.secondsForExpiry,true)})

            }
        })
    }

    fun openWhatsAppStore(){
        navigator.toStore(whatsAppChatManager.getPackageName()).navigate()
    }
    fun openWhatsAppChatRoom(){
        postEvent(WhatsAppEvent(whatsAppChatManager.getNumber()))
    }

    /**
     * On error, the code is cleared. A verified response with text in its order id completes the
     * payment, and a verified one without it only clears the code. An unverified response reports
     * an invalid code.
     */
    fun verifyOtp(otp: String,guestCheckout:GuestCheckoutUIModel?) {
        call(cashOnDeliveryInteractor.verifyOtp(otp), onError = { error ->
            runOnView(ViewAction { view -> view.clear() })

        }, onSuccess = { checkVerificationCodeUIModel ->
            if (checkVerificationCodeUIModel.isCodVerified) {
                if (StringUtils.hasText(checkVerificationCodeUIModel.orderData.orderId)) {
                    completePayment(checkVerificationCodeUIModel.orderData,guestCheckout)
                } else {
                    runOnView(ViewAction { view -> view.clear() })
                }
            } else {
                runOnView(ViewAction { view -> view.showInvalidOtp() })
            }
        })
    }


    /**
     * First Value is minutes
     * Second Value is seconds
     */
    fun splitSeconds(seconds: Long): Array<Long> {
        // For example, 125 gives [2, 5]. A negative input such as -5 gives [0, -5], since Kotlin
        // integer division truncates toward zero.
        val secondsInMinute = 60L
        val minutes = seconds / secondsInMinute
        return arrayOf(minutes, seconds % secondsInMinute)
    }

    /**
     * The fragment also calls this from onPaymentSuccess. The posted result carries the guest
     * checkout data, which may be null.
     */
    fun completePayment(orderData: PaymentSuccessUIModel,guestCheckout:GuestCheckoutUIModel?) {
        postEvent(PaymentSuccessResult(orderData,guestCheckout))
    }

}
