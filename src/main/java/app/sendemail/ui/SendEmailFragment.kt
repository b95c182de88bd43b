/*
 * Shows a contact form that switches between a general inquiry layout and a price-match layout,
 * and passes the entered values to the presenter. On view creation it wires the listeners, reads
 * the fragment arguments to pick the mode and show or hide the matching fields, then asks the
 * presenter for contact types. The presenter answers through showContactTypes and
 * showPhonePrefixes, which fill the inquiry spinner and the list later handed to the prefix
 * dialog. A prefix picked in that child dialog comes back through onPhonePrefixSelected. The send
 * button runs validation with the spinner's contact type and this fragment, and submitContactForm
 * gathers every field's text for submitContactUs.
 */
package app.sendemail.ui

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.validation.ValidationRule
import com.daltara.android.common.ui.typography.ChooseArrayAdapter
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.account.help.sendemail.model.ui.ContactTypeUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionListener
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.SimpleTextWatcher
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.util.ValidationUtil
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassSpinner
import com.daltara.nisnass.ui.views.NisnassTextView
import com.google.android.material.textfield.TextInputLayout
import com.daltara.nisnass.core.util.CollectionUtils as ListUtils
import java.util.ArrayList

class SendEmailFragment : BaseMvpFragment<SendEmailView, SendEmailPresenter>(), SendEmailView,
    PhonePrefixSelectionListener {

    /**
     * PRICE_MATCH shows the SKU, comparison link and price-match texts and hides subject and
     * message; DEFAULT does the reverse.
     */
    enum class ContactUsType { PRICE_MATCH, DEFAULT }

    //region Fields
    private val spinnerTypeOfInquiry: NisnassSpinner by bindView(R.id.fragmentSendEmailSpinnerTypeOfInquiry)
    private val textInputLayoutFirstName: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutFirstName)
    private val editTextFirstName: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextFirstName)
    private val textInputLayoutLastName: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutLastName)
    private val editTextLastName: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextLastName)
    private val textInputLayoutEmail: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutEmail)
    private val editTextEmail: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextEmail)
    private val textInputLayoutPhonePrefix: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutPhonePrefix)
    private val editTextPhonePrefix: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextPhonePrefix)
    private val textInputLayoutPhoneNumber: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutPhoneNumber)
    private val editTextPhoneNumber: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextPhoneNumber)
    private val textInputLayoutSubject: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutSubject)
    private val editTextSubject: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextSubject)
    private val editTextMessage: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextMessage)
    private val textInputLayoutMessage: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutMessage)
    private val editTextOrderId: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextOrderId)
    private val editTextSKU: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextPriceMatchSKU)
    private val textInputLayoutSKU: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutPriceMatchSKU)
    private val editTextComparisonLink: DelayedHintEditText by bindView(R.id.fragmentSendEmailEditTextPriceMatchInsertLink)
    private val textInputLayoutInsertLink: TextInputLayout by bindView(R.id.fragmentSendEmailTextInputLayoutPriceMatchInsertLink)
    private val buttonSend: NisnassButton by bindView(R.id.fragmentSendEmailButtonSend)
    private val textViewPriceMatch: NisnassTextView by bindView(R.id.fragmentSendEmailTextViewPriceMatch)
    private val textViewPriceMatchTnC: NisnassTextView by bindView(R.id.fragmentSendEmailTextViewPriceMatchTermsNconditions)

    /**
     * Stays null until the presenter calls showPhonePrefixes; until then the prefix dialog is
     * opened with null.
     */
    private var phonePrefixes: ArrayList<PhonePrefixUIModel>? = null
    /**
     * Kept so validateAndSubmit can map the spinner's selected position back to a model; null
     * until showContactTypes runs.
     */
    private var contactTypes: ArrayList<ContactTypeUIModel>? = null
    /**
     * Changed only by applyArguments, and only to PRICE_MATCH, so any other or missing argument
     * leaves the default form.
     */
    private var contactUsType = ContactUsType.DEFAULT

    companion object {
        /**
         * Bundle keys shared by the factory methods and applyArguments.
         */
        private const val SKU = "SKU"
        private const val TYPE = "TYPE"

        fun newInstance(): SendEmailFragment {
            val fragment = SendEmailFragment()
            // An empty but non-null bundle makes applyArguments take its default branch, which
            // explicitly hides the price-match views.
            val args = bundleOf()
            fragment.arguments = args
            return fragment
        }

        /**
         * Exposed as a static method so Java callers can reach it without the Companion qualifier.
         */
        @JvmStatic
        fun newInstanceWithSku(sku: String): SendEmailFragment {
            val fragment = SendEmailFragment()
            // bundleOf stores the enum as a Serializable, which applyArguments reads back and
            // compares by equality.
            val args = bundleOf(
                SKU to sku,
                TYPE to ContactUsType.PRICE_MATCH
            )
            fragment.arguments = args
            return fragment
        }
    }

    // endregion Fields
    //region Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        // Runs before loadContactTypes, so contactUsType is already set when showContactTypes
        // looks for the price-match label.
        applyArguments()
        presenter.loadContactTypes()
    }

    /**
     * Inserts the prefix into the phone_prefix_code_holder string resource, and the result becomes
     * the prefix field's text.
     */
    private fun formatPhonePrefixHint(phonePrefix: String): String {
        return getString(R.string.phone_prefix_code_holder, phonePrefix)
    }

    // endregion Methods
    //region Callbacks
    override fun showPhonePrefixes(phonePrefixUIModels: ArrayList<PhonePrefixUIModel>) {
        phonePrefixes = phonePrefixUIModels
    }

    override fun createNavigation(): Navigation<*> {
        // Hands the form layout, the toolbar and its title to the base class through the builder.
        return NavigationBuilder.create(R.layout.fragment_send_us_email)
            .enableToolbar()
            .setTitleRes(R.string.fragment_send_us_email_title)
            // back navigation icon
            .setNavigationType(1)
    }

    override fun onSendSuccess() {
        // Feedback goes through the base class's showWarning.
        showWarning(getString(R.string.fragment_send_email_success_message))
    }

    private fun onPhonePrefixFocus(gotFocus: Boolean) {
        if (gotFocus) {
            showPhonePrefixDialog()
        }
    }

    /**
     * The list is stored before the emptiness check, so an empty list is still kept while the
     * spinner gets no adapter.
     */
    override fun showContactTypes(contactTypes: ArrayList<ContactTypeUIModel>) {
        this.contactTypes = contactTypes
        if (!ListUtils.isNullOrEmpty(contactTypes)) {
            var selectedIndex = 0
            // Only an exact, case-sensitive "Price Match" label counts, and only in price-match
            // mode; if several labels match, the last index wins.
            val contactTypesStrings = contactTypes.mapIndexed { index, contactTypeUIModel ->
                val label = contactTypeUIModel.label
                if (contactUsType == ContactUsType.PRICE_MATCH && label == "Price Match") {
                    selectedIndex = index
                }
                label
            }

            // The `!!` on context throws if the fragment is detached when the presenter calls
            // back.
            val adapter = ChooseArrayAdapter(
                context!!,
                R.layout.item_spinner,
                contactTypesStrings.toMutableList()
            )
            spinnerTypeOfInquiry.adapter = adapter
            // The pre-increment passes one more than the found index: a match at index 2 selects
            // position 3, and with no match position 1 is selected.
            spinnerTypeOfInquiry.setSelection(++selectedIndex)

        }

    }

    private fun showPhonePrefixDialog() {
        // The tag used here must match the one onPhonePrefixSelected searches for.
        PhonePrefixSelectionDialogFragment
            .newInstance(phonePrefixes)
            .show(childFragmentManager, "PhonePrefixSelectionDialogFragment")
    }

    override fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel) {
        (childFragmentManager
            .findFragmentByTag("PhonePrefixSelectionDialogFragment") as PhonePrefixSelectionDialogFragment)
            .dismissDialog()
        editTextPhonePrefix.setText(formatPhonePrefixHint(phonePrefixUIModel.prefix))
    }
    // endregion Callbacks
    //region Form logic
    private fun validateAndSubmit() {
        // The spinner position indexes contactTypes directly; a null list skips validation,
        // submission and the analytics event.
        contactTypes?.get(spinnerTypeOfInquiry.selectedItemPosition)?.let {
            // The email layout gets a mail-format rule, and the remaining layouts get default
            // rules, some with a container message built from a hint. The chosen contact type and
            // this fragment go along in the action object.
            validateTextInputLayouts(
                listOf(
                    Pair(
                        textInputLayoutEmail,
                        ValidationRule(
                            getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.MAIL)),
                            getString(
                                R.string.fragment_address_input_validation_container,
                                textInputLayoutEmail.hint
                            )
                        )
                    ),
                    Pair(
                        textInputLayoutFirstName,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutLastName,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutPhonePrefix,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutPhoneNumber,
                        DefaultValidationRule(
                            getString(
                                R.string.fragment_address_input_validation_container,
                                textInputLayoutPhonePrefix.hint
                            )
                        )
                    ),
                    Pair(
                        textInputLayoutSubject,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutMessage,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutSKU,
                        DefaultValidationRule()
                    ),
                    Pair(
                        textInputLayoutInsertLink,
                        DefaultValidationRule()
                    )
                ), ContactTypeSelectAction(it, this)
            )
            // Logged after the validation call returns, without checking its outcome here, so each
            // send tap in price-match mode with a resolved contact type logs one event.
            if (contactUsType == ContactUsType.PRICE_MATCH)
                firebaseEventsManager.logEvent("price_match_form_submit")
        }
    }

    /**
     * Internal rather than private, so other classes in the module can call it. It sends
     * model.type and then each field's text in a fixed positional order that must match the
     * presenter's parameters. Hidden fields are read as well, so they contribute whatever text
     * they hold, usually empty.
     */
    internal fun submitContactForm(model: ContactTypeUIModel) {
        presenter.submitContactUs(
            model.type, editTextEmail.text.toString(),
            editTextFirstName.text.toString(), editTextLastName.text.toString(),
            editTextPhonePrefix.text.toString(),
            editTextPhoneNumber.text.toString(), editTextSubject.text.toString(),
            editTextMessage.text.toString(), editTextOrderId.text.toString(),
            editTextSKU.text.toString(), editTextComparisonLink.text.toString()
        )
    }

    private fun applyArguments() {
        arguments?.let {
            // For price-match mode both the key and an equal enum value must be present; anything
            // else falls through to the default branch.
            if (it.containsKey(TYPE) && it[TYPE] == ContactUsType.PRICE_MATCH) {
                contactUsType = it[TYPE] as ContactUsType
                show(textInputLayoutSKU)
                show(textInputLayoutInsertLink)
                show(textViewPriceMatch)
                show(textViewPriceMatchTnC)
                // getString yields null if SKU was never put, which happens only if TYPE was added
                // without SKU.
                editTextSKU.setText(it.getString(SKU))
                hide(textInputLayoutMessage)
                hide(textInputLayoutSubject)
            } else {
                hide(textInputLayoutSKU)
                hide(textInputLayoutInsertLink)
                hide(textViewPriceMatch)
                hide(textViewPriceMatchTnC)
                show(textInputLayoutMessage)
                show(textInputLayoutSubject)
            }
        }
    }

    init {
        // The watcher built here is not attached to any field
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The first name, last name, prefix and number are always required. Every later
                // check nests inside the subject branch, so when subject is GONE nothing after it
                // is evaluated. Email, link, SKU and the spinner are reached only when subject and
                // message are both visible and filled. A layout counts as skipped only when its
                // visibility is exactly GONE.
                buttonSend.isEnabled = (!editTextFirstName.text.isNullOrBlank()
                        && !editTextLastName.text.isNullOrBlank()
                        && !editTextPhonePrefix.text.isNullOrBlank()
                        && !editTextPhoneNumber.text.isNullOrBlank()
                        && (textInputLayoutSubject.visibility == View.GONE || (!editTextSubject.text.isNullOrBlank()
                        && (textInputLayoutMessage.visibility == View.GONE || (!editTextMessage.text.isNullOrBlank()
                        && !editTextEmail.text.isNullOrBlank()
                        && (textInputLayoutInsertLink.visibility == View.GONE || (!editTextComparisonLink.text.isNullOrBlank()
                        && (textInputLayoutSKU.visibility == View.GONE || (!editTextSKU.text.isNullOrBlank() && spinnerTypeOfInquiry.selectedItemPosition >= 0)))))))))
            }
        }
    }

    private fun setUpListeners() {
        // The layout click, the field click and the field gaining focus all open the same prefix
        // dialog, so the prefix can only be set from a dialog selection.
        textInputLayoutPhonePrefix.setOnClickListener { showPhonePrefixDialog() }
        editTextPhonePrefix.setOnClickListener { showPhonePrefixDialog() }
        editTextPhonePrefix.setOnFocusChangeListener { _: View?, b: Boolean -> onPhonePrefixFocus(b) }
        // Sending always goes through validation first and never calls submitContactForm directly.
        buttonSend.setOnClickListener { view: View? -> validateAndSubmit() }
    }

}
