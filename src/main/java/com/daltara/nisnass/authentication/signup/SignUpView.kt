/*
 * Callbacks the sign-up presenter uses to save credentials and clear errors.
 */
package com.daltara.nisnass.authentication.signup

import com.daltara.nisnass.authentication.facebook.SocialLoginView

internal interface SignUpView : SocialLoginView {

  fun saveCredentials(mail: String, password: String)

  fun clearInputErrors()

}
