package com.daltara.nisnass.authentication.facebook

import app.account.model.ToggleEvent
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor
import com.facebook.AccessToken

/**
 * Presenter of the pages that sign a user in: with Facebook, with Amber, or with the page's own form.
 */
abstract class SocialLoginPresenter<V : SocialLoginView>(loginWithFacebookInteractor: LoginWithFacebookInteractor) :
    FacebookLoginPresenter<V>(loginWithFacebookInteractor) {

    fun loginWithFacebook(accessToken: AccessToken) = login(accessToken)

    fun loginWithAmber(event: ToggleEvent) = postEvent(event)

    protected fun proceed(accountDetails: AccountDetailsUiModel) = onFacebookLoginSuccess(accountDetails)

    protected fun onAccountCreated(accountDetails: AccountDetailsUiModel) = onFacebookLoginSuccess(accountDetails)
}
