/*
 * Collects a phone prefix and number for Amber sign-in and passes them to the presenter.
 * onViewCreated wires the listeners and asks the presenter for prefixes, which arrive later
 * through showPrefixList and are cached for the selection dialog. Picking a prefix closes the
 * dialog and writes the formatted prefix into its field. Continue validates the number field, then
 * submits and logs a login-start event.
 */
package app.account.amber.signin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionListener
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.google.android.material.textfield.TextInputLayout
import app.analytics2.logAmberLoginStartEvent

class AmberSignInFragment :BaseMvpFragment<AmberSignInView, AmberSignInPresenter>(), AmberSignInView,
    PhonePrefixSelectionListener {

    private val prefixInputLayout: TextInputLayout by bind(R.id.fragmentAmberSignInTextInputLayoutPhonePrefix)

    private val prefixEditText: DelayedHintEditText by bind(R.id.fragmentAmberSignInEditTextPhonePrefix)

    private val phoneInputLayout: TextInputLayout by bind(R.id.fragmentAmberSignInTextInputLayoutPhoneNumber)

    private val phoneEditText: DelayedHintEditText by bind(R.id.fragmentAmberSignInEditTextPhoneNumber)

    private val continueButton: NisnassButton by bind(R.id.fragmentAmberSignInButtonContinue)

    /**
     * Null until the presenter delivers the list; before that, the prefix dialog opens with an
     * empty list.
     */
    private var prefixes: ArrayList<PhonePrefixUIModel>? = null

    private fun getPhoneNumberText() = phoneEditText.text.toString()

    private fun getPrefixText() = prefixEditText.text.toString()

    /**
     * Reads the flag that newInstance set; true is used only when the fragment has no arguments at
     * all, because a present Bundle without the key yields false.
     */
    private fun isShowDetails(): Boolean = arguments?.getBoolean("SHOW_DETAILS") ?: true

    private fun continueSignIn() {
        // Only the phone number field is validated, so an empty prefix still reaches submitSignIn.
        val fields = listOf(Pair(phoneInputLayout, DefaultValidationRule()))

        validateTextInputLayouts(fields, {
            presenter.submitSignIn(getPrefixText(), getPhoneNumberText(), isShowDetails())
            firebaseEventsManager.logAmberLoginStartEvent()
        })
    }

    private fun showPrefixDialog() {
        val list = prefixes ?: emptyList()
        val dialog = PhonePrefixSelectionDialogFragment.newInstance(ArrayList(list))
        // This tag is the one onPhonePrefixSelected later uses to find the dialog and dismiss it.
        dialog.show(childFragmentManager, "PhonePrefixSelectionDialogFragment")
    }

    private fun bindClickListeners() {
        continueButton.setOnClickListener { continueSignIn() }
        prefixEditText.setOnClickListener { showPrefixDialog() }
        prefixInputLayout.setOnClickListener { showPrefixDialog() }
        // Gaining focus opens the dialog as well as a click does, so moving into the prefix field
        // by any means shows the list.
        prefixEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPrefixDialog()
            }
        }
    }

    companion object {
        fun newInstance(showDetails: Boolean): AmberSignInFragment {
            return AmberSignInFragment().apply {
                arguments = bundleOf("SHOW_DETAILS" to showDetails)
            }
        }
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_amber_signin)
            .enableToolbar()
            .setTitleRes(R.string.fragment_amber_signin_title)
            .setNavigationType(2) // close
    }

    override fun showPrefixList(prefixList: ArrayList<PhonePrefixUIModel>) {
        prefixes = prefixList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        presenter.loadPrefixes()
    }

    override fun getScreenName(): String {
        return "My Account Amber Sign In"
    }

    override fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel) {
        val dialog = childFragmentManager.findFragmentByTag("PhonePrefixSelectionDialogFragment") as PhonePrefixSelectionDialogFragment
        dialog.dismissDialog()

        // The raw prefix is formatted through a string resource, and this formatted text is what
        // getPrefixText later sends to the presenter.
        prefixEditText.setText(getString(R.string.phone_prefix_code_holder, phonePrefixUIModel.prefix))
    }
}
