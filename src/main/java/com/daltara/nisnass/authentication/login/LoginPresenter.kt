package com.daltara.nisnass.authentication.login

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.facebook.SocialLoginPresenter
import com.daltara.nisnass.core.base.call
import com.daltara.nisnass.user.login.LoginWithEmailInteractor
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor

class LoginPresenter constructor(
        private val loginWithEmailInteractor: LoginWithEmailInteractor,
        loginWithFacebookInteractor: LoginWithFacebookInteractor
) : SocialLoginPresenter<LoginView>(loginWithFacebookInteractor) {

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
        dispatchView(ShowForgotPasswordAction)
    }

    fun onSignUpClicked() {
        dispatchView(NavigateToSignUpAction)
    }

    private var accountDetails: AccountDetailsUiModel? = null

    fun proceedAfterLogin() {
        accountDetails?.let {
            proceed(it)
        }
    }

    fun login(mail: String, password: String) {
        call(loginWithEmailInteractor.loginWithEmail(mail, password),
                error = {
                    dispatchView { view ->
                        view.saveCredentials(
                                mail = mail,
                                password = password
                        )
                    }
                },
                success = { accountDetails ->
                    this.accountDetails = accountDetails
                    dispatchView { view ->
                        view.saveCredentialsAndProceed(
                                mail = mail,
                                password = password
                        )
                    }
                }
        )
    }
}
