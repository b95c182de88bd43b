/*
 * Runs the email and password login screen. onCreate reads the launch options from the arguments
 * that newInstance stores. onViewCreated wires the clicks to the presenter or the social login
 * helpers, then prefills the email field. onStart asks the Google credentials client for a stored
 * login to fill both fields. After a successful login, the presenter calls
 * saveCredentialsAndProceed, which stores the password and then reaches proceedAfterLogin, either
 * directly or by way of onActivityResult once a resolution dialog returns.
 */
package com.daltara.nisnass.authentication.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.binding.view
import com.daltara.android.common.ui.validation.MinLengthRule as MinLengthValidationRule
import com.daltara.android.common.ui.validation.ValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.authentication.events.OpenSignUpEvent as SignUpRequestedEvent
import com.daltara.nisnass.authentication.facebook.SocialLoginFragment
import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.util.ValidationUtil
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextInputLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Log in page
 */
class LoginFragment : SocialLoginFragment<LoginView, LoginPresenter>(), LoginView {

    private val mailEditText by view<DelayedHintEditText>(R.id.fragmentDialogLoginEditTextMail)
    private val mailLayout by view<NisnassTextInputLayout>(R.id.fragmentDialogLoginTextInputLayoutMail)
    private val passwordEditText by view<DelayedHintEditText>(R.id.fragmentDialogLoginEditPassword)
    private val passwordLayout by view<NisnassTextInputLayout>(R.id.fragmentDialogLoginTextInputLayoutPassword)
    private val signInButton by view<Button>(R.id.fragmentDialogLoginButtonSignin)
    private val signUpButton by view<Button>(R.id.fragmentDialogLoginButtonSignup)
    private val amberImageView by view<NisnassImageView>(R.id.fragmentDialogLoginImageViewAmber)
    private val facebookImageView by view<NisnassImageView>(R.id.fragmentDialogLoginImageViewFacebook)
    private val forgotPasswordView by view<NisnassTextView>(R.id.fragmentDialogLoginTextViewForgotPassword)

    /**
     * These defaults hold only when the fragment has no arguments; onCreate replaces them.
     */
    private var openPasswordOnStart: Boolean = false
    /**
     * This flag is used only as the argument to loginWithAmber.
     */
    private var showDetails: Boolean = true
    private var initialEmail:String = ""

    companion object Factory {
        /**
         * The keys written here must match the ones onCreate reads. An empty email leaves the mail
         * field blank and lets onStart look for stored credentials.
         */
        fun newInstance(openPasswordOnStart: Boolean, showDetails: Boolean, email:String = ""): LoginFragment {
            val args = bundleOf("keyOpenPassword" to openPasswordOnStart, "SHOW_DETAILS" to showDetails, "EMAIL" to email)
            val fragment = LoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_dialog_login)
        builder.enableToolbar()
        return builder
                .setNavigationType(1)
                .setTitleRes(R.string.fragment_dialog_login_title)
    }

    /**
     * The presenter reaches this through NavigateToSignUpAction after the sign-up button is
     * clicked.
     */
    override fun navigateToSignUp() {
        presenter.postEvent(SignUpRequestedEvent())
    }

    private fun onForgotPasswordClicked() {
        presenter.onForgotPasswordClicked()
    }

    /**
     * The dialog is added to the child fragment manager under this tag, so it belongs to this
     * fragment.
     */
    override fun showForgotPassword() {
        ForgotPasswordFragment
                .create()
                .show(childFragmentManager, "ForgotPasswordBottomSheetDialogFragment")
    }

    /**
     * Each rule gets an error message built from its layout's hint. The password rule needs at
     * least 6 characters, so "abc12" fails it. presenter.login is reached only through the lambda
     * given to validateTextInputLayouts.
     */
    private fun validateAndSubmitCredentials() {
        val mailValidation = ValidationRule(
                getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.MAIL)),
                getString(R.string.fragment_address_input_validation_container, mailLayout.hint))

        val passwordValidation = MinLengthValidationRule(
                6,
                getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.PASSWORD)),
                getString(R.string.fragment_address_input_validation_container, passwordLayout.hint))
        validateTextInputLayouts(listOf(mailLayout to mailValidation, passwordLayout to passwordValidation), {
            // The text is read when the lambda runs, so the values sent are the ones in the fields
            // at submit time.
            val email = mailEditText.text.toString()
            val password = passwordEditText.text.toString()
            presenter.login(email, password)
        })
    }

    private fun proceedAfterLogin() {
        presenter.proceedAfterLogin()
    }

    override fun saveCredentials(mail: String, password: String) {
        val credential = Credential.Builder(mail)
                .setPassword(password)
                .build()
        googleCredentialsClient.delete(credential)
    }

    /**
     * Every path ends in proceedAfterLogin, including a thrown exception caught below. The one
     * exception is a resolvable failure: there, proceeding waits for onActivityResult with
     * GOOGLE_REQUEST_CODE.
     */
    override fun saveCredentialsAndProceed(mail: String, password: String) {
        try {
            val credential = Credential.Builder(mail)
                    .setPassword(password)
                    .build()
            googleCredentialsClient
                    .save(credential)
                    .addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(task: Task<Void>) {
                            if (task.isSuccessful) {
                                proceedAfterLogin()
                            } else {
                                val e = task.exception
                                if (e != null) {
                                    if (e is ResolvableApiException) {
                                        // Try to resolve the save request
                                        e.startResolutionForResult(requireActivity(), GOOGLE_REQUEST_CODE)
                                    } else {
                                        proceedAfterLogin()
                                    }
                                } else {
                                    proceedAfterLogin()
                                }
                            }
                        }
                    })
        } catch (e: Exception) {
            proceedAfterLogin()
        }
    }

    /**
     * Nothing changes unless both values are non-empty. A credential whose password is null
     * arrives here as "", so it leaves both fields untouched.
     */
    private fun fillCredentials(email: String, password: String) {
        if (email.isNotEmpty() && password.isNotEmpty()) {
            mailEditText.setText(email)
            passwordEditText.setText(password)
            // This puts the cursor after the last character of each filled field.
            mailEditText.setSelection(email.length)
            passwordEditText.setSelection(password.length)
        }
    }

    /**
     * A result for GOOGLE_REQUEST_CODE proceeds whatever its resultCode, so dismissing the save
     * dialog still continues. FACEBOOK_REQUEST_CODE is the code used for the credential picker in
     * onStart. On RESULT_OK, the chosen Credential is read from the intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_REQUEST_CODE) {
            proceedAfterLogin()
        } else if (requestCode == FACEBOOK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                if (credential != null) {
                    val mail = credential.id
                    val password = credential.password
                    fillCredentials(mail, password ?: "")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, the field defaults above stay in effect.
        arguments?.also {
            openPasswordOnStart = it.getBoolean("keyOpenPassword", false)
            showDetails = it.getBoolean("SHOW_DETAILS", true)
            initialEmail = it.getString("EMAIL", "")
        }
    }

    override fun onStart() {
        super.onStart()
        if (mailEditText.text.isNullOrEmpty() && passwordEditText.text.isNullOrEmpty()) {
            val request = CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build()
            googleCredentialsClient.request(request)
                    .addOnCompleteListener(object : OnCompleteListener<CredentialRequestResponse> {
                        override fun onComplete(task: Task<CredentialRequestResponse>) {
                            if (task.isSuccessful) {
                                val credentials = task.result?.credential
                                // Only credentials with an empty account type are used to fill the
                                // fields; any others are ignored.
                                if (credentials != null && credentials.accountType.isNullOrEmpty()) {
                                    val mail = credentials.id
                                    val password = credentials.password
                                    fillCredentials(mail, password ?: "")
                                }
                            } else {
                                val e = task.exception
                                if (e != null) {
                                    // Failures that cannot be resolved are dropped, and the fields
                                    // stay empty.
                                    if (e is ResolvableApiException) {
                                        e.startResolutionForResult(requireActivity(), FACEBOOK_REQUEST_CODE)
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * The listeners are set here, not in onCreate, because the view delegates need the created
     * layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up click listeners
        amberImageView.setOnClickListener {
            loginWithAmber(showDetails)
        }
        signInButton.setOnClickListener {
            validateAndSubmitCredentials()
        }
        facebookImageView.setOnClickListener {
            loginWithFacebook()
        }

        forgotPasswordView.setOnClickListener { onForgotPasswordClicked() }
        signUpButton.setOnClickListener { presenter.onSignUpClicked() }

        // The field is always set, even to "". Placing the cursor at the end lets the user keep
        // typing.
        mailEditText.setText(initialEmail)
        mailEditText.setSelection(initialEmail.length)

        // With keyOpenPassword set, the screen opens the forgot-password dialog at once, through
        // the same presenter path as a click.
        if (openPasswordOnStart) {
            onForgotPasswordClicked()
        }
    }
}
