/*
 * Turns login screen events into actions on the view and runs email login through the interactor.
 * It keeps the returned account details so that proceedAfterLogin can finish later, after the view
 * has tried to store the credentials. Facebook login and proceed come from SocialLoginPresenter.
 */
package com.daltara.nisnass.authentication.login

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.facebook.SocialLoginPresenter
import com.daltara.nisnass.user.login.LoginWithEmailInteractor
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor

class LoginPresenter constructor(
        private val loginWithEmailInteractor: LoginWithEmailInteractor,
        loginWithFacebookInteractor: LoginWithFacebookInteractor
) : SocialLoginPresenter<LoginView>(loginWithFacebookInteractor) {

    /**
     * These are stateless singletons, so one instance serves every click.
     */
    private object ShowForgotPasswordAction : BasePresenter.ViewAction<LoginView> {
        override fun perform(view: LoginView) {
            view.showForgotPassword()
        }
    }

    private object NavigateToSignUpAction : BasePresenter.ViewAction<LoginView> {
        override fun perform(view: LoginView) {
            view.navigateToSignUp()
        }
    }

    fun onForgotPasswordClicked() {
        runOnView(ShowForgotPasswordAction)
    }

    fun onSignUpClicked() {
        runOnView(NavigateToSignUpAction)
    }

    /**
     * This stays null until an email login succeeds. Until then, proceedAfterLogin does nothing.
     */
    private var accountDetails: AccountDetailsUiModel? = null

    fun proceedAfterLogin() {
        accountDetails?.let {
            proceed(it)
        }
    }

    /**
     * On success, accountDetails is stored before the view is called. This order matters: the
     * view's saveCredentialsAndProceed ends in proceedAfterLogin, which needs that value to be
     * set.
     */
    fun login(mail: String, password: String) {
        loginWithEmailInteractor.loginWithEmailAsync(mail, password).call(
                onError = {
                    runOnView { view ->
                        view.saveCredentials(
                                mail = mail,
                                password = password
                        )
                    }
                },
                onSuccess = { accountDetails ->
                    this.accountDetails = accountDetails
                    runOnView { view ->
                        view.saveCredentialsAndProceed(
                                mail = mail,
                                password = password
                        )
                    }
                }
        )
    }
}
