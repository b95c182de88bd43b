package com.daltara.nisnass.authentication.forgotpassword

import com.daltara.android.common.mvp.action.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.user.forgotpassword.ForgotPasswordInteractor

class ForgotPasswordPresenter(private val forgotPasswordInteractor: ForgotPasswordInteractor) : BasePresenter<ForgotPasswordView>() {

    fun requestMailReset(isMailValid: Boolean, mail: String) {
        postEvent(MailSubmitAction(isMailValid, mail))
    }

    private fun dispatchResult(hasError: Boolean) {
        postEvent(ResultAction(hasError))
    }

    private inner class MailSubmitAction(private val isMailValid: Boolean, private val mailValue: String) :
        ViewAction<ForgotPasswordView> {
        override fun execute(view: ForgotPasswordView) {
            if (isMailValid) {
                view.clearMailError()
                call(forgotPasswordInteractor.forgotPassword(mailValue)) { hasError: Boolean ->
                    dispatchResult(hasError)
                }
            } else {
                view.showMailError()
            }
        }
    }

    private class ResultAction(private val hasError: Boolean) : ViewAction<ForgotPasswordView> {
        override fun execute(view: ForgotPasswordView) {
            view.hideLoading()
            if (hasError) {
                view.showError()
            } else {
                view.showSnackbar(view.getLocale())
            }
        }
    }
}
