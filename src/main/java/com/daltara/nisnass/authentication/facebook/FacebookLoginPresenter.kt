package com.daltara.nisnass.authentication.facebook

import com.daltara.android.common.mvp.action.ViewAction
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.AccountDetailsHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor
import com.facebook.AccessToken

abstract class FacebookLoginPresenter<V : SocialLoginView> protected constructor(private val loginWithFacebookInteractor: LoginWithFacebookInteractor) :
    BasePresenter<V>() {

    fun login(accessToken: AccessToken) {
        call(loginWithFacebookInteractor.loginWithFacebook(accessToken)) { result ->
            onFacebookLoginSuccess(result)
        }
    }

    protected open fun onFacebookLoginSuccess(accountDetailsUiModel: AccountDetailsUiModel) {
        postEvent(LogLoginAction)
        postEvent(AccountDetailsHolder(accountDetailsUiModel))
    }

    private object LogLoginAction : ViewAction<SocialLoginView> {
        override fun execute(view: SocialLoginView) {
            view.logLoginEvent()
        }
    }
}
