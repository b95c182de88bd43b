/*
 * Registers the user, keeps the resulting account as pending, and asks the view to save
 * credentials; the view later calls continueWithPendingAccount to finish through onAccountCreated.
 */
package com.daltara.nisnass.authentication.signup

import app.account.model.OpenPageEvent
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.facebook.SocialLoginPresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.user.login.LoginWithFacebookInteractor
import com.daltara.nisnass.user.register.RegisterInteractor

internal class SignUpPresenter(
    private val registerInteractor: RegisterInteractor,
    loginWithFacebookInteractor: LoginWithFacebookInteractor,
    private val urlStorage: CdnUrlStorage
) : SocialLoginPresenter<SignUpView>(loginWithFacebookInteractor) {

  /**
   * Null until a registration result arrives; continueWithPendingAccount does nothing while it is
   * null.
   */
  private var pendingAccount: AccountDetailsUiModel? = null

  fun continueWithPendingAccount() {
    pendingAccount?.let { user ->
      onAccountCreated(user)
    }
  }

  fun createAccount(firstName: String, lastName: String, mail: String, password: String, newsletter: Boolean) {
    view?.clearInputErrors()
    registerInteractor.registerAsync(firstName, lastName, mail, password, newsletter).call {
      pendingAccount = it
      runOnView { view -> view.saveCredentials(mail, password) }
    }
  }

  fun openStaticContent(title: String, url: String) {
    // Plain concatenation with no separator added, so the resource path must fit the base URL as
    // stored.
    val link = urlStorage.getBaseUrl() + url
    postEvent(OpenPageEvent(title, link))
  }
}
