/*
 * Verifies an entered OTP and requests a new one through AmberSignInInteractor, reporting the
 * outcome to the AmberOtpView. A successful verification can also post an AmberDetailsEvent, and a
 * successful resend shows a warning built from the view's own message.
 */
package com.daltara.nisnass.account.ambersignin.otp

import com.daltara.android.common.utils.StringUtils
import amber.signin.AmberSignInInteractor
import app.account.model.AmberDetailsEvent
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter

class AmberOtpPresenter(private val interactor: AmberSignInInteractor) : BasePresenter<AmberOtpView>() {
    fun verifyOtp(pin: String, showAmberDetailsAfterLogin: Boolean) {
        interactor.getOtpResponse(pin).call(
                onError = {
                    runOnView(ViewAction<AmberOtpView> { view ->
                        view.hideLoading()
                        view.showError()
                    })
                },
                onSuccess = { amberUiModel ->
                    runOnView(ViewAction<AmberOtpView> { view ->
                        view.hideLoading()
                        view.showAmberResult(amberUiModel)
                    })

                    if (showAmberDetailsAfterLogin) {
                        // This is posted outside the view action, and only when the caller asked
                        // for details after login.
                        postEvent(AmberDetailsEvent(amber = amberUiModel, showDetails = true))
                    }
                }
        )
    }

    fun resendOtp(country : String? ,phone :String?){
        runOnView(ViewAction<AmberOtpView> { view ->
            StringUtils.requireText(country)
            StringUtils.requireText(phone)
            // Resending repeats the sign-in call with the same country and phone, and any null
            // value is replaced by an empty string.
            interactor.signIn(country ?: "", phone ?: "").call(
                    onSuccess = {
                        view.hideLoading()
                        view.showWarning(view.getResendSuccessMessage())
                    }
            )
        })
    }
}
