/*
 * Defines the calls the login presenter makes on the screen. It adds sign-up, forgot-password and
 * credential callbacks to the social login view.
 */
package com.daltara.nisnass.authentication.login

import com.daltara.nisnass.authentication.facebook.SocialLoginView

interface LoginView : SocialLoginView {

    fun navigateToSignUp()

    fun showForgotPassword()

    fun saveCredentials(mail: String, password: String)

    fun saveCredentialsAndProceed(mail: String, password: String)

}
