/*
 * Logs a user in from a Facebook access token and reacts to the result. The token goes to the
 * interactor's async call; its result reaches onFacebookLoginSuccess, which asks the view to log
 * the login and then posts the account details as an event. Subclasses can override that handler.
 */
package com.daltara.nisnass.authentication.facebook

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.AccountDetailsHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor
import com.facebook.AccessToken

abstract class FacebookLoginPresenter<V : SocialLoginView> protected constructor(private val loginWithFacebookInteractor: LoginWithFacebookInteractor) :
    BasePresenter<V>() {

    fun login(accessToken: AccessToken) {
        loginWithFacebookInteractor.loginWithFacebookAsync(accessToken).call { result ->
            onFacebookLoginSuccess(result)
        }
    }

    protected open fun onFacebookLoginSuccess(accountDetailsUiModel: AccountDetailsUiModel) {
        // LogLoginAction holds no state, so the same object is handed to runOnView on each login.
        runOnView { LogLoginAction.perform(it) }
        // The details are wrapped in AccountDetailsHolder so the event carries the account model.
        postEvent(AccountDetailsHolder(accountDetailsUiModel))
    }

    private object LogLoginAction : ViewAction<SocialLoginView> {
        override fun perform(view: SocialLoginView) {
            view.logLoginEvent()
        }
    }
}
