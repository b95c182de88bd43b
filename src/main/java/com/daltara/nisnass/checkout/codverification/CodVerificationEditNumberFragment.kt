/*
 * Runs a full-screen dialog where the user edits the phone prefix and number for COD verification.
 * Address field models come in through the arguments and are handed to the presenter once the view
 * exists. The presenter then drives the screen through the CodVerificationView callbacks. Tapping
 * or focusing the prefix field asks the presenter for the prefix list; a chosen prefix is stored
 * raw and shown formatted. The send button validates both fields before asking the presenter to
 * verify. On showCodExpiry or showPaymentSuccess, the fragment forwards the result to its
 * CodVerificationListener and dismisses itself.
 */
package com.daltara.nisnass.checkout.codverification

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionListener
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.google.android.material.textfield.TextInputLayout
import lib.common.ktx.android.isPackageInstalled

class CodVerificationEditNumberFragment :
    BaseDialogFragment<CodVerificationView, CodVerificationPresenter>(),
    CodVerificationView, PhonePrefixSelectionListener {

    companion object {

        /**
         * Stores the list under keyAddressInputFields, the same key that onCreate reads back.
         */
        fun newInstance(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>): CodVerificationEditNumberFragment {
            val result = CodVerificationEditNumberFragment()
            result.arguments = bundleOf(
                "keyAddressInputFields" to addressInputFieldUIModels
            )
            return result
        }
    }

    /**
     * The five view fields are bound by id from fragment_cod_verification_edit_number through the
     * bindView delegate.
     */
    private val textInputLayoutPhonePrefix: TextInputLayout
            by bindView(R.id.fragmentCodVerificationEditTextInputLayoutPhonePrefix)

    private val editTextPhonePrefix: DelayedHintEditText
            by bindView(R.id.fragmentCodVerificationEditEditTextPhonePrefix)

    private val textInputLayoutPhoneNumber: TextInputLayout
            by bindView(R.id.fragmentCodVerificationEditTextInputLayoutPhoneNumber)

    private val editTextPhoneNumber: DelayedHintEditText
            by bindView(R.id.fragmentCodVerificationEditEditTextPhoneNumber)

    private val buttonSend: NisnassButton
            by bindView(R.id.fragmentCodVerificationEditButtonSend)

    /**
     * Set in onAttachComplete. When no CodVerificationListener is found it stays null:
     * showCodExpiry and showPaymentSuccess then report nothing but still dismiss.
     */
    private var callback: CodVerificationListener? = null

    /**
     * Holds the raw calling code, not the formatted text. It is null until showSelectedValue runs,
     * and showCodExpiry then sends an empty string.
     */
    private var phonePrefix: String? = null

    /**
     * Kept so onPhonePrefixSelected can close the picker. Each showPhonePrefixes call overwrites
     * it with a new instance.
     */
    private var phonePrefixDialog: PhonePrefixSelectionDialogFragment? = null

    /**
     * Null when there are no arguments or the key is missing; it is passed to the presenter
     * unchanged.
     */
    private var addressInputFields: ArrayList<AddressInputFieldUIModel>? = null

    override fun onAttachComplete() {
        callback = findListener<CodVerificationListener>(CodVerificationListener::class.java)
    }

    /**
     * Builds a new Navigation on every call, which lets showGuestInfo extend a fresh copy and
     * apply it.
     */
    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_cod_verification_edit_number)
            .apply { enableToolbar() }
            .setTitleRes(R.string.fragment_cod_verification_title)
            // close navigation icon
            .setNavigationType(2)
    }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the list is ready before onViewCreated hands it to the presenter.
        arguments?.let {
            addressInputFields =
                it.getParcelableArrayList("keyAddressInputFields")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.showCheckoutInfo()
        presenter.processAddressFields(addressInputFields)

        // Both a tap on the prefix layout and focus entering the prefix field ask the presenter
        // for prefixes with the same field list.
        textInputLayoutPhonePrefix.setOnClickListener { submitAddressInputs() }
        editTextPhonePrefix.setOnFocusChangeListener { _, hasFocus -> validateOnFocus(hasFocus) }
        buttonSend.setOnClickListener(CodSendClickListener())
    }

    override fun showGuestInfo(
        packageNameWhatsApp: String,
        number: String,
        checkInstalled: Boolean
    ) {
        // Does nothing while the fragment has no context.
        context?.let { context ->
            val navigation = createNavigationBuilder()
            // The confirmation menu action is added only when checkInstalled is true and the given
            // package is installed. Otherwise setNavigation is never called and the current
            // toolbar stays as it is.
            if (checkInstalled && context.packageManager.isPackageInstalled(
                    packageNameWhatsApp
                )
            ) {
                navigation
                    .addAction(
                        R.menu.menu_confirmation, ActionMenuListener.MenuItemFactory.of(
                            R.id.menuItemConfirmationOperator,
                            { presenter.openWhatsAppChat() }
                        )
                    )
                setNavigation(navigation)
            }
        }
    }

    /**
     * For a prefix of 971, phonePrefix keeps 971 and the field shows it through the
     * phone_prefix_code_holder string.
     */
    override fun showSelectedValue(defaultPhonePrefix: String) {
        this.phonePrefix = defaultPhonePrefix
        editTextPhonePrefix.setText(formatPhonePrefix(defaultPhonePrefix))
    }

    override fun showCodExpiry(expiryTime: Long, duration: Long) {
        // Sends the raw prefix and the typed number to the listener before dismiss() removes the
        // screen.
        callback?.onOpenCodVerification(
            phonePrefix ?: "",
            readPhoneNumber(),
            expiryTime,
            duration
        )
        dismiss()
    }

    override fun showPaymentSuccess(orderData: PaymentSuccessUIModel) {
        callback?.onPaymentSuccess(orderData)
        dismiss()
    }

    /**
     * Only the label of the parent field model and the placeholder of the child model are used.
     * The prefix hint set here later appears in the phone number's validation message.
     */
    override fun showMobileNumberField(
        addressInputFieldUIModel: AddressInputFieldUIModel,
        phoneNumberPrefixes: ArrayList<String>,
        addressInputFieldChildUIModel: AddressInputFieldUIModel
    ) {
        // Re-shows whatever prefix is stored at this moment, including a null one.
        editTextPhonePrefix.setText(formatPhonePrefix(phonePrefix))
        textInputLayoutPhonePrefix.hint = addressInputFieldUIModel.label
        editTextPhoneNumber.hint = addressInputFieldChildUIModel.placeholder
    }

    override fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel) {
        val callingCode = phonePrefixUIModel.prefix
        showSelectedValue(callingCode)

        // When no picker reference was stored, the dismiss call is skipped.
        phonePrefixDialog?.dismiss()
    }

    override fun showPhonePrefixes(phonePrefixUIModels: ArrayList<PhonePrefixUIModel>) {
        phonePrefixDialog = PhonePrefixSelectionDialogFragment.newInstance(phonePrefixUIModels)

        // Shown in childFragmentManager, so the picker belongs to this dialog rather than to the
        // activity.
        phonePrefixDialog?.showDialog(
            childFragmentManager,
            "PhonePrefixSelectionDialogFragment"
        )
    }

    private fun readPhoneNumber() = editTextPhoneNumber.text.toString()

    private fun submitAddressInputs() {
        presenter.showMobilePrefixes(addressInputFields)
    }

    /**
     * Uses phone_prefix_code_holder by default for display. When withoutParenthesis is true it
     * uses the ..._without_parenthesis string instead, which is the form sent to
     * verifyPhoneNumber.
     */
    private fun formatPhonePrefix(
        prefix: String?,
        withoutParenthesis: Boolean = false
    ): String {
        return getString(
            if (withoutParenthesis) {
                R.string.phone_prefix_code_holder_without_parenthesis
            } else {
                R.string.phone_prefix_code_holder
            },
            prefix
        )
    }

    private fun validateOnFocus(hasFocus: Boolean) {
        // Only gaining focus asks for prefixes; losing focus does nothing.
        if (hasFocus) {
            submitAddressInputs()
        }
    }

    inner class CodSendClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // The prefix uses a plain DefaultValidationRule. The number's rule message is built
            // from fragment_address_input_validation_container and the prefix layout's current
            // hint. The verify call is passed to validateTextInputLayouts as its second argument
            // rather than made directly.
            validateTextInputLayouts(
                listOf(
                    textInputLayoutPhonePrefix to DefaultValidationRule(),
                    textInputLayoutPhoneNumber to DefaultValidationRule(
                        getString(
                            R.string.fragment_address_input_validation_container,
                            textInputLayoutPhonePrefix.hint
                        )
                    )
                ),
                {
                    // Sends the prefix in its without-parenthesis form together with the raw typed
                    // number. showCodExpiry reports the unformatted phonePrefix instead.
                    presenter.verifyPhoneNumber(
                        formatPhonePrefix(phonePrefix, true),
                        readPhoneNumber()
                    )
                }
            )
        }
    }
}
