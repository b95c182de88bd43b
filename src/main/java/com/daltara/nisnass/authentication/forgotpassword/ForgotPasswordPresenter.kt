/*
 * Handles forgot-password requests through view actions. A valid mail clears the error and starts
 * the interactor's async reset. Its Boolean result goes through dispatchResult to ResultAction,
 * which hides loading and then shows either the sent state or a snackbar. An invalid mail only
 * shows the mail error.
 */
package com.daltara.nisnass.authentication.forgotpassword

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.user.forgotpassword.ForgotPasswordInteractor

class ForgotPasswordPresenter(private val forgotPasswordInteractor: ForgotPasswordInteractor) : BasePresenter<ForgotPasswordView>() {

    fun requestMailReset(isMailValid: Boolean, mail: String) {
        runOnView(MailSubmitAction(isMailValid, mail))
    }

    private fun dispatchResult(linkSent: Boolean) {
        runOnView(ResultAction(linkSent))
    }

    /**
     * This is an inner class because it uses the outer forgotPasswordInteractor and
     * dispatchResult.
     */
    private inner class MailSubmitAction(private val isMailValid: Boolean, private val mailValue: String) :
        ViewAction<ForgotPasswordView> {
        override fun perform(view: ForgotPasswordView) {
            if (isMailValid) {
                view.clearMailError()
                forgotPasswordInteractor.forgotPasswordAsync(mailValue).call { linkSent: Boolean ->
                    dispatchResult(linkSent)
                }
            } else {
                view.showMailError()
            }
        }
    }

    /**
     * This class uses nothing from the presenter, so it is not inner.
     */
    private class ResultAction(private val linkSent: Boolean) : ViewAction<ForgotPasswordView> {
        override fun perform(view: ForgotPasswordView) {
            view.hideLoading()
            if (linkSent) {
                view.showResetLinkSent()
            } else {
                // When linkSent is false, the view shows a snackbar built from its own locale.
                view.showSnackbar(view.locale)
            }
        }
    }
}
