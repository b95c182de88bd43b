/*
 * Shows the forgot-password screen, checks the entered mail and asks the presenter to send a reset
 * link. Cancel dismisses the screen, and Send runs validateAndSubmit. Only mail that passes the
 * rule reaches the presenter. The presenter then calls back into clearMailError, showMailError or
 * showResetLinkSent, and on success the fragment swaps itself for a success sheet.
 */
package com.daltara.nisnass.authentication.forgotpassword

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.ViewIds
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.validation.ValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.util.ValidationUtil
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextInputLayout
import com.daltara.nisnass.ui.views.NisnassTextView

class ForgotPasswordFragment : AddToBagPresenter<ForgotPasswordView, ForgotPasswordPresenter>(), ForgotPasswordView {

    private val textInputLayoutMail: NisnassTextInputLayout by bindView(R.id.fragmentForgotPasswordTextInputLayoutMail)
    private val editTextMail: EditText by bindView(R.id.fragmentForgotPasswordEditTextMail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These two views are looked up through ViewIds after super.onViewCreated, and requireView
        // throws if the fragment has no view.
        requireView().findViewById<NisnassTextView>(ViewIds.fragmentForgotPasswordTextViewCancel).setOnClickListener { dismiss() }
        requireView().findViewById<NisnassButton>(ViewIds.fragmentForgotPasswordButtonSendLink).setOnClickListener { validateAndSubmit() }
    }

    /**
     * Uses the same MAIL error text that validateAndSubmit passes to its rule.
     */
    override fun showMailError() {
        textInputLayoutMail.setError(getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.MAIL)))
    }

    override fun clearMailError() {
        textInputLayoutMail.setError(null)
    }

    private fun validateAndSubmit() {
        // The rule is given the MAIL error text and a container message built from the layout's
        // hint.
        val mailValidator = ValidationRule(
            getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.MAIL)),
            getString(R.string.fragment_address_input_validation_container, textInputLayoutMail.hint)
        )

        // The success callback is not the last parameter, so it is passed inside the parentheses.
        validateTextInputLayouts(
            listOf(textInputLayoutMail to mailValidator),
            { requestReset(true) }
        )
    }

    /**
     * The only caller is the validation success callback, so isMailValid is always true here. It
     * still goes to the presenter, which also branches on it.
     */
    private fun requestReset(isMailValid: Boolean) {
        presenter.requestMailReset(isMailValid, editTextMail.text.toString())
    }

    override fun showResetLinkSent() {
        // When fragmentManager is null, no success sheet is shown and this dialog is not
        // dismissed.
        fragmentManager?.let {
            // The success sheet is shown first, with a tag equal to its class name, and only then
            // is this dialog dismissed.
            ForgotPasswordSuccessBottomSheetDialogFragment.newInstance().show(it, "ForgotPasswordSuccessBottomSheetDialogFragment")
            dismissDialog()
        }
    }

    /**
     * Supplies the forgot-password bottom sheet layout that this fragment shows.
     */
    override fun createNavigationBuilder(): Navigation<*> =
        NavigationBuilder.create(R.layout.bottom_sheet_dialog_fragment_forgot_password)

    companion object {

        fun create(): ForgotPasswordFragment = ForgotPasswordFragment()
    }

}
