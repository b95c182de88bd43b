/*
 * Lets the user edit their profile and change their password, with a presenter doing the work and
 * reporting back through the view callbacks. customerProfile is read from the ProfileHolder in
 * onCreate, after onInjectionComplete has looked the holder up. The profile then fills the fields
 * in onViewCreated and, in onStart, its address input fields go to the presenter, which answers
 * through showFieldUpdate, showMobileNumber and showPhonePrefix. Tapping or focusing the phone
 * prefix asks the presenter for prefixes, which come back in showPhonePrefixes as a dialog whose
 * choice returns through onPhonePrefixSelected. Both submit buttons read the current text of the
 * fields and pass it to the presenter.
 */
package com.daltara.nisnass.account.myprofile.di

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.dy.PageKind
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.binding.afterTextChanged
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionListener
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.main.fragment_edit_profile.fragmentEditProfileButtonUpdate
import java.util.Calendar

class EditProfileFragment : BaseMvpFragment<EditProfileView, EditProfilePresenter>(), EditProfileView,PhonePrefixSelectionListener {

    /**
     * Stays empty until the user picks a date in the picker, because hasDate starts false and only
     * the picker's callback sets it; a birth date prefilled from the profile does not count.
     */
    private val dateOfBirthText: String
        get() = if (hasDate) {
            DateUtils.formatIsoDate(year, month, day)
        } else ""
    private val currentPasswordText: String
        get() = editTextCurrentPassword.text.toString()
    private val firstNameText: String
        get() = editTextFirstName.text.toString()
    private val lastNameText: String
        get() = editTextLastName.text.toString()
    private val phoneNumberText: String
        get() = editTextPhoneNumber.text.toString()
    private var hasDate: Boolean = false
    /**
     * year, month and day hold the picker's current selection; month follows Calendar's zero-based
     * numbering, so March is 2.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    private val newPasswordText: String
        get() = editTextNewPassword.text.toString()

    /**
     * Stays null if no ProfileHolder was found, and then the prefill and every presenter call that
     * needs address input fields are skipped.
     */
    private var customerProfile : CustomerProfileUIModel? = null
    private var profileHolder: ProfileHolder? = null

    /**
     * The prefix sent with updateProfile, set by the presenter through showPhonePrefix or by the
     * user in the selection dialog.
     */
    private var defaultPhonePrefix:String?=null

    private val textInputLayoutPhoneNumber: TextInputLayout by bindView(R.id.fragmentEditProfileTextInputLayoutPhoneNumber)
    private val textInputLayoutFirstName: TextInputLayout by bindView(R.id.fragmentEditProfileTextInputLayoutFirstName)
    private val editTextFirstName: DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextFirstName)
    private val textInputLayoutLastName: TextInputLayout by bindView(R.id.fragmentEditProfileTextInputLayoutLastName)
    private val editTextLastName: DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextLastName)
    private val textInputLayoutPhonePrefix: TextInputLayout by bindView(R.id.fragmentEditProfileTextInputLayoutPhonePrefix)
    private val editTextPhonePrefix: DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextPhonePrefix)
    private val editTextPhoneNumber: DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextPhoneNumber)
    private val editTextEmail:DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextEmail)

    private val editTextDateOfBirth:DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextDateOfBirth)
    private val textInputLayoutDateOfBirth:TextInputLayout by bindView(R.id.fragmentEditProfileTextInputLayoutDateOfBirth)
    private val editTextCurrentPassword:DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextCurrentPassword)
    private val editTextNewPassword:DelayedHintEditText by bindView(R.id.fragmentEditProfileEditTextNewPassword)
    private val buttonUpdatePassport:NisnassButton by bindView(R.id.fragmentEditProfileButtonUpdatePassport)

    override fun onInjectionComplete() {
        super.onInjectionComplete()
        // Must run before onCreate reads the profile, or customerProfile stays null.
        profileHolder = findListener(ProfileHolder::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_edit_profile)
            .apply { enableToolbar() }
            .setTitleRes(R.string.fragment_my_profile_title)
            // close icon
            .setNavigationType(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerProfile = profileHolder?.getProfile()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the presenter is asked again for field definitions each time the
        // fragment returns to the foreground.
        customerProfile?.let { presenter.onFieldsChanged(it.addressInputFields) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        setupListeners()
        if (customerProfile != null) {
           editTextEmail.setText(customerProfile?.email)
            editTextDateOfBirth.setText(customerProfile?.birthDate)
            editTextPhoneNumber.setText(customerProfile?.gender)
            editTextPhonePrefix.setText(formatPhonePrefixHint(customerProfile?.nationality))
        }
        // Seeds the picker's starting date with today, so a first-time picker opens on the current
        // date.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun setupListeners() {
        editTextPhonePrefix.setOnClickListener {
            submitAddressInputFields()
        }

        editTextDateOfBirth.setOnClickListener {
            showDatePicker()
        }

        textInputLayoutDateOfBirth.setOnClickListener {
            showDatePicker()
        }

        fragmentEditProfileButtonUpdate.setOnClickListener {
            validateFields()
        }


        // Focus and click both ask the presenter for prefixes, so the dialog can also be reached
        // by moving focus into the field, not only by tapping it.
        editTextPhonePrefix.setOnFocusChangeListener { _, hasFocus ->
            submitAddressIfFocused(hasFocus)
        }

        textInputLayoutPhonePrefix.setOnClickListener {
            submitAddressInputFields()
        }

        // The password button is re-evaluated on each edit of either password field.
        editTextCurrentPassword.afterTextChanged {
            updateSubmitButtonState()
        }

        editTextNewPassword.afterTextChanged {
            updateSubmitButtonState()
        }

        buttonUpdatePassport.setOnClickListener {
            submitPasswordUpdate()
        }
    }


    private fun submitAddressInputFields() {
        customerProfile?.let { presenter.showMobilePrefix(it.addressInputFields) }
    }

    private fun showDatePicker() {
        val datePickerDialog =
            DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { _, y, m, d ->
                    year = y
                    month = m
                    day = d
                    editTextDateOfBirth.setText(DateUtils.formatLongDate(y, m, d))
                    hasDate = true
                },
                this.year,
                this.month,
                this.day
            )
        // Limits the picker to today or earlier, so no future birth date can be chosen.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePickerDialog.show()
    }

    private fun validateFields() {
        // Builds the phone number rule's text from the prefix field's label, so that rule's
        // wording follows whatever label showMobileNumber set.
        val validationContainer = getString(R.string.fragment_address_input_validation_container, textInputLayoutPhonePrefix.hint)
        // Each layout is paired with its rule, and the lambda sends the five values to the
        // presenter; a missing prefix is sent as an empty string.
        validateTextInputLayouts(
            listOf(
                textInputLayoutFirstName to DefaultValidationRule(),
                textInputLayoutLastName to DefaultValidationRule(),
                textInputLayoutPhonePrefix to DefaultValidationRule(),
                textInputLayoutPhoneNumber to DefaultValidationRule(validationContainer),
                textInputLayoutDateOfBirth to DefaultValidationRule()
            ),
            { presenter.updateProfile(firstNameText,lastNameText,defaultPhonePrefix?:"",phoneNumberText,dateOfBirthText) }
        )
    }

    private fun updateSubmitButtonState() {
        // Enabled only when both password fields have text; with either one empty, the button is
        // off.
        buttonUpdatePassport.isEnabled =
            !TextUtils.isEmpty(editTextCurrentPassword.text) && !TextUtils.isEmpty(
                editTextNewPassword.text
            )
    }

    override fun getScreenName(): String? {
        return "My Account Edit My Profile"
    }

    override fun showProfile(customerProfileUIModel: CustomerProfileUIModel) {
        // Hands the updated profile back to the holder, so the holder's copy matches what the
        // server returned.
        profileHolder?.saveProfile(customerProfileUIModel)
        showWarning(getString(R.string.fragment_edit_profile_update_success_message))
    }

    override fun showFieldUpdate(
        addressInputFieldUIModelFirstName: AddressInputFieldUIModel,
        addressInputFieldUIModelLastName: AddressInputFieldUIModel
    ) {
        bindField(textInputLayoutFirstName,editTextFirstName,addressInputFieldUIModelFirstName)
        bindField(textInputLayoutLastName,editTextLastName,addressInputFieldUIModelLastName)

        // The model's hint, when present, becomes the field's text, so the name fields get their
        // prefilled values from here.
        if (!TextUtils.isEmpty(addressInputFieldUIModelFirstName.hint)) {
            editTextFirstName.setText(addressInputFieldUIModelFirstName.hint)
        }

        if (!TextUtils.isEmpty(addressInputFieldUIModelLastName.hint)) {
            editTextLastName.setText(addressInputFieldUIModelLastName.hint)
        }
    }

    override fun showMobileNumber(addressInputFieldUIModelPhonePrefix: AddressInputFieldUIModel,phonePrefixes:ArrayList<String>,addressInputFieldUIModelPhoneNumber: AddressInputFieldUIModel) {
        // Uses the prefix already stored by showPhonePrefix; the phone number field gets its
        // placeholder as a plain hint, not as a delayed hint.
        editTextPhonePrefix.setText(formatPhonePrefixHint(defaultPhonePrefix))
        textInputLayoutPhonePrefix.hint = addressInputFieldUIModelPhonePrefix.label
        editTextPhoneNumber.hint = addressInputFieldUIModelPhoneNumber.placeholder
    }

    private fun bindField(
        layout: TextInputLayout,
        input: DelayedHintEditText,
        model: AddressInputFieldUIModel
    ) {
        // The label goes on the layout and the placeholder becomes the delayed hint.
        layout.hint = model.label
        input.delayedHint = model.placeholder
    }

    override fun showPasswordChanged() {
        showWarning(getString(R.string.fragment_edit_profile_password_update_success_message))
        // Both fields are cleared once the change has succeeded, so the old and new passwords do
        // not stay on screen.
        editTextCurrentPassword.setText("")
        editTextNewPassword.setText("")
    }

    override fun showPhonePrefix(defaultPhonePrefix: String) {
        this.defaultPhonePrefix = defaultPhonePrefix
    }

    override fun showPhonePrefixes(phonePrefixUIModels: ArrayList<PhonePrefixUIModel>) {
        // Shown under a fixed tag, which onPhonePrefixSelected uses to find the dialog and close
        // it.
        val phonePrefixSelectionDialogFragment =
            PhonePrefixSelectionDialogFragment.newInstance(phonePrefixUIModels)
        phonePrefixSelectionDialogFragment.show(
            childFragmentManager,
            "PhonePrefixSelectionDialogFragment"
        )
    }

    private fun submitPasswordUpdate() {
        presenter.updatePassword(currentPasswordText,newPasswordText)
    }

    override fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel) {
        // Expects the dialog shown by showPhonePrefixes to still be in the child fragment manager
        // under the same tag.
        val fragment = childFragmentManager.findFragmentByTag("PhonePrefixSelectionDialogFragment") as PhonePrefixSelectionDialogFragment
        fragment.dismissDialog()
        // Both the stored prefix and the displayed text are updated, so the next profile update
        // sends the chosen prefix.
        defaultPhonePrefix = phonePrefixUIModel.prefix
        editTextPhonePrefix.setText(formatPhonePrefixHint(defaultPhonePrefix))
    }

    private fun formatPhonePrefixHint(phonePrefix:String?): String =
        getString(R.string.phone_prefix_code_holder, phonePrefix)


    private fun submitAddressIfFocused(hasFocus: Boolean) {
        // Only gaining focus triggers the request; losing focus does nothing.
        if (hasFocus) {
            customerProfile?.let { presenter.showMobilePrefix(it.addressInputFields) }
        }
    }

    /**
     * Implemented by whatever findListener returns; it supplies the profile to edit and receives
     * the profile after a successful update.
     */
    interface ProfileHolder {

        fun getProfile(): CustomerProfileUIModel?
        fun saveProfile(customerProfileUIModel: CustomerProfileUIModel?)
    }

    companion object {


        /**
         * Returns a new fragment, which reads its profile from the ProfileHolder after injection.
         */
        fun newInstance(customerProfileUIModel: CustomerProfileUIModel) = EditProfileFragment()
    }
}
