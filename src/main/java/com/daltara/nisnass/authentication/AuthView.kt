/*
 * Lists the screen changes that AuthPresenter drives through ViewActions. AuthActivity implements
 * them by adding or popping fragments, or, in finishWithResult, by closing with a result.
 */
package com.daltara.nisnass.authentication

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.BaseView
import app.account.model.OpenAmberOtpPageEvent

interface AuthView : BaseView {
    fun showAmberSignIn()
    fun showAmberDetails(amber: AmberUIModel, popToAccount: Boolean)
    fun showRemoteContent(title: String, url: String)
    fun showSignUp()
    fun showSignIn()
    fun showAmberOtp(amberOtp: OpenAmberOtpPageEvent)
    fun finishWithResult(accountDetails: AccountDetailsUiModel?)
}
