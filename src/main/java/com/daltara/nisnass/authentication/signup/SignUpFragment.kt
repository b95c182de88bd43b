/*
 * Sign-up screen that reads first name, last name, mail, password and a newsletter choice, checks
 * them, and passes them to the presenter to register. Once registration returns, the presenter
 * calls back saveCredentials, which asks Google's credentials client to store the mail and
 * password. Every outcome of that save, including a thrown exception or a finished resolution
 * screen, ends in continueSignUp, which hands control back to the presenter's pending account. The
 * screen also wires the imageViewFacebook and imageViewAmber buttons from SocialLoginFragment, a
 * switch to sign-in, and the terms link.
 */
package com.daltara.nisnass.authentication.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.validation.MinLengthRule as MinLengthValidationRule
import com.daltara.android.common.ui.validation.ValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.authentication.events.OpenSignInEvent as SignInEvent
import com.daltara.nisnass.authentication.facebook.SocialLoginFragment
import com.daltara.nisnass.core.util.EmailValidator
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextInputLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ResolvableApiException

internal class SignUpFragment : SocialLoginFragment<SignUpView, SignUpPresenter>(), SignUpView {

  override fun createNavigation(): Navigation<*> {
    return NavigationBuilder.create(R.layout.fragment_dialog_sign_up)
        .apply { enableToolbar() }
        .setNavigationType(1)
        .setTitleRes(R.string.fragment_sign_up_title)
  }

  /**
   * Success and any non-resolvable failure continue sign-up at once; a ResolvableApiException
   * instead shows a resolution screen, and sign-up continues only when its result comes back with
   * GOOGLE_REQUEST_CODE in onActivityResult.
   */
  override fun saveCredentials(mail: String, password: String) {
    val credential = Credential.Builder(mail)
        .setPassword(password)
        .build()

    // A synchronous exception from the save call must not leave the created account unfinished, so
    // it falls through to continueSignUp too.
    try {
      googleCredentialsClient.save(credential).addOnCompleteListener {
        if (it.isSuccessful) {
          continueSignUp();
        } else {
          val e = it.exception
          if (e != null) {
            // This request code must match the check in onActivityResult, or sign-up never
            // continues after the resolution screen.
            if (e is ResolvableApiException) {
              e.startResolutionForResult(requireActivity(), GOOGLE_REQUEST_CODE)
            } else {
              continueSignUp();
            }
          } else {
            continueSignUp();
          }
        }
      }
    } catch (e : Exception){
      continueSignUp();
    }
  }

  /**
   * The presenter calls this before each registration attempt, so errors left from an earlier try
   * are wiped first.
   */
  override fun clearInputErrors() {
    textInputLayoutFirstName.error = null
    textInputLayoutLastName.error = null
    textInputLayoutMail.error = null
    textInputLayoutPassword.error = null
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The credential save resolution has finished; sign up goes on whatever the result.
    if (requestCode == GOOGLE_REQUEST_CODE) {
      continueSignUp()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The 6 here must match the MinLengthValidationRule in submitForm, so the hint and the check
    // agree.
    editTextPassword.delayedHint = getString(R.string.fragment_sign_up_password_hint, 6)

    buttonCreateAccount.setOnClickListener {
      submitForm()
    }
    imageViewFacebook.setOnClickListener {
      loginWithFacebook()
    }
    buttonSignIn.setOnClickListener {
      presenter.postEvent(SignInEvent())
    }
    imageViewAmber.setOnClickListener {
      loginWithAmber(true)
    }
    // The terms link is a string resource; the presenter prefixes it with the base URL from its
    // CdnUrlStorage.
    textViewTermsAndConditions.setOnClickListener {
      val title = getString(R.string.static_content_terms_and_conditions_title);
      val url = getString(R.string.static_content_terms_and_conditions);
      presenter.openStaticContent(title, url)
    }
    // The description text forwards its click, so both texts open the same terms page.
    textViewTermsAndConditionsDesc.setOnClickListener {
      textViewTermsAndConditions.performClick()
    }
  }

  /**
   * Field values are read once, before validation, and the onSuccess lambda uses these captured
   * strings, so registration gets exactly what was checked.
   */
  private fun submitForm() {
    val firstName = textInputLayoutFirstName.editText?.text.toString()
    val lastName = textInputLayoutLastName.editText?.text.toString()
    val mail = textInputLayoutMail.editText?.text.toString()
    val password = textInputLayoutPassword.editText?.text.toString()

    val mailError = getString(EmailValidator.getValidationMessage(0))
    // Each accessibility message wraps the field's hint in a shared container string, so a screen
    // reader names the failing field.
    val mailErrorAccessibility = getString(R.string.fragment_address_input_validation_container, textInputLayoutMail.hint)

    val passwordError = getString(R.string.fragment_sign_up_password_error, 6)
    val passwordErrorAccessibility = getString(R.string.fragment_address_input_validation_container, textInputLayoutPassword.hint)

    // Each layout is paired with its rule; createAccount runs only through onSuccess, and the
    // newsletter box is read at that moment.
    validateTextInputLayouts(
        listOf(
        textInputLayoutFirstName to DefaultValidationRule(),
        textInputLayoutLastName to DefaultValidationRule(),
        textInputLayoutMail to ValidationRule(mailError, mailErrorAccessibility),
        textInputLayoutPassword to MinLengthValidationRule(6, passwordError, passwordErrorAccessibility)
    ),
        onSuccess = {
          presenter.createAccount(firstName, lastName, mail, password, checkBoxNewsletter.isChecked)
        })
  }

  /**
   * Single exit for every credential-save outcome; the presenter ignores it while no account is
   * pending.
   */
  private fun continueSignUp() {
    presenter.continueWithPendingAccount()
  }

  private val textInputLayoutFirstName: NisnassTextInputLayout
      by bindView(R.id.fragmentDialogSignupTextInputLayoutFirstName)

  private val textInputLayoutLastName: NisnassTextInputLayout
      by bindView(R.id.fragmentDialogSignupTextInputLayoutLastName)

  private val textInputLayoutMail: NisnassTextInputLayout
      by bindView(R.id.fragmentDialogSignupTextInputLayoutMail)

  private val editTextPassword: DelayedHintEditText
      by bindView(R.id.fragmentDialogSignupEditTextPassword)

  private val textInputLayoutPassword: NisnassTextInputLayout
      by bindView(R.id.fragmentDialogSignupTextInputLayoutPassword)

  private val checkBoxNewsletter: CheckBox
      by bindView(R.id.fragmentDialogSignupCheckBoxTerms)

  private val buttonCreateAccount: NisnassButton
      by bindView(R.id.fragmentDialogSignUpButtonCreateAccount)

  private val imageViewFacebook: NisnassImageView
      by bindView(R.id.fragmentDialogSignupImageViewFacebook)

  private val imageViewAmber: NisnassImageView
      by bindView(R.id.fragmentDialogSignupImageViewAmber)

  private val buttonSignIn: NisnassButton
      by bindView(R.id.fragmentSignUpButtonSignIn)

  private val textViewTermsAndConditions: NisnassTextView
      by bindView(R.id.fragmentDialogSignUpTextViewTermsAndConditionSecond)

  private val textViewTermsAndConditionsDesc: NisnassTextView
      by bindView(R.id.fragmentDialogSignUpTextViewTermsAndConditionFirst)

  /**
   * Creates the fragment with no arguments.
   */
  companion object Factory {
    fun newInstance(): SignUpFragment {
      return SignUpFragment()
    }
  }
}
