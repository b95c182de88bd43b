/*
 * Shows the address form and reads it back. The presenter's processFields decides which fields
 * appear through the render callbacks, and each of these makes its layout visible with the field's
 * label as hint; layouts left hidden are not validated. Country, emirate and city are picked in
 * dialogs fed by the lists the presenter sets. The choice is written to the text box, kept in
 * AddressInputViewState and, for country and city, passed on to the parent listener. The calling
 * code and the number are kept apart and joined again in getAddress. An address given in the
 * arguments fills the form after the fields are processed.
 */
package com.daltara.nisnass.checkout.delivery.addressinput

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.os.bundleOf
import app.cityselection.CitySelectionDialogFragment
import app.cityselection.SelectionType
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionListener
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldValueUIModel
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.google.android.material.textfield.TextInputLayout
import evvaren.EmirateSelectionFragment

/**
 * The address form of the country (names, e-mail for guests, mobile number with its calling code,
 * city, street...), shown inside the delivery step and the address book. A city or country chosen
 * here is told to the parent [CitySelectionListener].
 */
class AddressInputFragment : BaseMvpFragment<AddressInputView, AddressInputPresenter>(),
    AddressInputView, AddressHolder, PhonePrefixSelectionListener, app.cityselection.CitySelectionListener {

    companion object {
        /**
         * When fields is null, onCreate falls back to an empty list. When address is given, it is
         * the address being edited, and its id is sent back by getAddress.
         */
        fun newInstance(fields: ArrayList<AddressInputFieldUIModel>?, address: AddressUIModel? = null) =
            AddressInputFragment().apply {
                arguments = bundleOf("keyAddressInputFields" to fields, "keyAddress" to address)
            }
    }

    private val layoutName: View by bindView(R.id.fragmentAddressInputLayoutName)
    private val layoutPhone: View by bindView(R.id.fragmentAddressInputLayoutPhone)
    private val layoutFirstName: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutFirstName)
    private val editTextFirstName: EditText by bindView(R.id.fragmentAddressInputEditTextFirstName)
    private val layoutLastName: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutLastName)
    private val editTextLastName: EditText by bindView(R.id.fragmentAddressInputEditTextLastName)
    private val layoutEmail: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutEmail)
    private val editTextEmail: EditText by bindView(R.id.fragmentAddressInputEditTextEmail)
    private val layoutPhonePrefix: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutPhonePrefix)
    private val editTextPhonePrefix: EditText by bindView(R.id.fragmentAddressInputEditTextPhonePrefix)
    private val layoutPhoneNumber: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutPhoneNumber)
    private val editTextPhoneNumber: EditText by bindView(R.id.fragmentAddressInputEditTextPhoneNumber)
    private val layoutCountry: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutCountry)
    private val editTextCountry: EditText by bindView(R.id.fragmentAddressInputEditTextCountry)
    private val layoutEmirate: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutEmirate)
    private val editTextEmirate: EditText by bindView(R.id.fragmentAddressInputEditTextEmirate)
    private val layoutCity: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutCity)
    private val editTextCity: EditText by bindView(R.id.fragmentAddressInputEditTextCity)
    private val layoutRegion: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutRegion)
    private val layoutStreet: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutStreet)
    private val editTextStreet: EditText by bindView(R.id.fragmentAddressInputEditTextStreet)
    private val layoutPostCode: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutPostCode)
    private val editTextPostCode: EditText by bindView(R.id.fragmentAddressInputEditTextPostCode)
    private val layoutAdditionalInformation: TextInputLayout by bindView(R.id.fragmentAddressInputTextInputLayoutAdditionalInformation)
    private val editTextAdditionalInformation: EditText by bindView(R.id.fragmentAddressInputEditTextAdditionalInformation)
    private val checkBoxSetAsDefault: CheckBox by bindView(R.id.fragmentAddressInputCheckBoxSetAsDefault)

    /**
     * The fields the form shows. setFields replaces them and reprocesses them at once only when
     * the view exists; otherwise onViewCreated processes them.
     */
    private var fields: ArrayList<AddressInputFieldUIModel> = ArrayList()
    /**
     * The address being edited. getAddress sends back its addressId, or 0 when there is none.
     */
    private var editedAddress: AddressUIModel? = null
    /**
     * The chosen or default calling code, for example +971. It stays empty until
     * setDefaultPhonePrefix runs, and getAddress puts it in front of the typed number.
     */
    private var phonePrefix = ""
    /**
     * The choices for the country dialog, set by setCountries.
     */
    private var countries: List<AddressInputFieldValueUIModel> = emptyList()
    /**
     * The choices for the emirate and city dialogs, replaced by setRegions and setInitialState.
     */
    private var cities: List<AddressInputFieldValueUIModel> = emptyList()
    /**
     * The chosen country; getAddress sends its id as the country code, or empty when none is
     * chosen.
     */
    private var country: CityUIModel? = null
    /**
     * The chosen city; getAddress takes the city name, region and regionId from it.
     */
    private var city: CityUIModel? = null
    /**
     * Kept so the dialog can be dismissed once a code is picked.
     */
    private var phonePrefixDialog: PhonePrefixSelectionDialogFragment? = null

    /**
     * Null when the view state is of another type; the setters that use it then do nothing.
     */
    private val addressViewState: AddressInputViewState?
        get() = viewState as? AddressInputViewState

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_address_input)

    override fun createViewState(): ViewState<AddressInputView> = AddressInputViewState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list becomes empty, so processFields has nothing to show rather than
            // failing.
            fields = it.getParcelableArrayList("keyAddressInputFields") ?: ArrayList()
            editedAddress = it.getParcelable("keyAddress")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextPhonePrefix.setOnClickListener { presenter.showPhonePrefixes() }
        editTextCountry.setOnClickListener { showCountrySelection() }
        editTextEmirate.setOnClickListener { showEmirateSelection() }
        editTextCity.setOnClickListener { showCitySelection() }
        // Runs before the edited address is filled in, so the countries, cities and calling code
        // the presenter sets during processing are in place when the lookups below read them.
        processFields()
        editedAddress?.let { address ->
            editTextFirstName.setText(address.firstName)
            editTextLastName.setText(address.lastName)
            editTextStreet.setText(address.street)
            editTextPostCode.setText(address.postcode)
            editTextAdditionalInformation.setText(address.additionalInformation)
            // If no country value equals the address's country code, the country stays unset and
            // its box stays empty.
            countries.firstOrNull { it.value == address.countryCode }?.let {
                country = CityUIModel(it.label, it.value)
                editTextCountry.setText(it.label)
            }
            // regionId is compared as text, for example 12 matches a value of "12". With no match,
            // the city is left unchosen.
            cities.firstOrNull { it.value == address.regionId.toString() }?.let { onCitySelected(CityUIModel(it.label, it.value)) }
            checkBoxSetAsDefault.isChecked = address.defaultBilling
            val prefix = phonePrefix
            // For example, with prefix +971 and telephone +971501234567, the number box gets
            // 501234567. A telephone that doesn't start with the prefix is shown whole.
            if (prefix.isNotEmpty() && address.telephone.startsWith(prefix)) {
                editTextPhoneNumber.setText(address.telephone.removePrefix(prefix))
            } else {
                editTextPhoneNumber.setText(address.telephone)
            }
        }
    }

    fun setFields(fields: ArrayList<AddressInputFieldUIModel>) {
        this.fields = fields
        if (view != null) processFields()
    }

    /** Shows the fields, keeping a calling code already chosen over the form's default. */
    private fun processFields() {
        // Read before processing because the presenter may set a default code that would overwrite
        // the user's choice; the earlier choice is put back afterwards.
        val chosenPrefix = phonePrefix
        presenter.processFields(fields)
        if (chosenPrefix.isNotEmpty()) setDefaultPhonePrefix(chosenPrefix)
    }

    /** Checks the shown fields, and a guest's e-mail, then runs [onSuccess]. */
    fun submitFields(onSuccess: () -> Unit) {
        // Only visible layouts are checked, so a form without a postcode field, for example,
        // doesn't fail on it. Region and additional information are never checked here.
        val shown = listOf(
            layoutFirstName, layoutLastName, layoutEmail, layoutPhonePrefix, layoutPhoneNumber,
            layoutCountry, layoutEmirate, layoutCity, layoutStreet, layoutPostCode
        ).filter { it.visibility == View.VISIBLE }
        validateTextInputLayouts(shown.map { it to DefaultValidationRule() }, {
            // The e-mail is checked through the presenter only when its field is shown, and the
            // presenter is handed onSuccess. Otherwise onSuccess runs directly.
            if (layoutEmail.visibility == View.VISIBLE) presenter.checkEmail(email, onSuccess) else onSuccess()
        })
    }

    /** Asks for the city when none is chosen yet. */
    fun onEmirateChosen() {
        // Opens the city picker after an emirate is chosen, unless a city is already chosen or the
        // form has no city field.
        if (city == null && layoutCity.visibility == View.VISIBLE) showCitySelection()
    }

    override fun getAddress(): AddressUIModel {
        // Copied to a local so the nullable property reads once for all the builder calls.
        val chosenCity = city
        // Every text is trimmed except a typed city. Without a chosen city, the city box's text is
        // used, the region is empty and regionId is 0. A chosen city whose id isn't a number also
        // gives regionId 0.
        return AddressUIModel.Builder()
            .setAddressId(editedAddress?.addressId ?: 0)
            .setFirstName(editTextFirstName.text.toString().trim())
            .setLastName(editTextLastName.text.toString().trim())
            .setTelephone(phonePrefix + editTextPhoneNumber.text.toString().trim())
            .setStreet(editTextStreet.text.toString().trim())
            .setPostcode(editTextPostCode.text.toString().trim())
            .setAdditionalInformation(editTextAdditionalInformation.text.toString().trim())
            .setCity(chosenCity?.name ?: editTextCity.text.toString())
            .setRegion(chosenCity?.name ?: "")
            .setRegionId(chosenCity?.id?.toIntOrNull() ?: 0)
            .setCountryCode(country?.id ?: "")
            .setDefaultBilling(checkBoxSetAsDefault.isChecked)
            .build()
    }

    override fun getEmail(): String = editTextEmail.text.toString().trim()

    override fun renderCountry(country: AddressInputFieldUIModel) = showField(layoutCountry, country)

    override fun renderPhoneFields(
        prefix: AddressInputFieldUIModel,
        suffixs: ArrayList<String>,
        phoneNumber: AddressInputFieldUIModel
    ) {
        layoutPhone.show()
        showField(layoutPhonePrefix, prefix)
        showField(layoutPhoneNumber, phoneNumber)
    }

    override fun renderNameFields(first: AddressInputFieldUIModel, last: AddressInputFieldUIModel) {
        layoutName.show()
        showField(layoutFirstName, first)
        showField(layoutLastName, last)
    }

    override fun renderEmail(email: AddressInputFieldUIModel) = showField(layoutEmail, email)

    override fun setInitialState(
        selectedCountryCode: String?,
        selectedPhoneNumber: String?,
        phonePrefixes: ArrayList<AddressInputFieldValueUIModel>?,
        addressFields: ArrayList<AddressInputFieldValueUIModel>?,
        emirate: CityUIModel?,
        city: CityUIModel?,
        area: CityUIModel?
    ) {
        // selectedCountryCode is used as the calling code here.
        selectedCountryCode?.let { setDefaultPhonePrefix(it) }
        selectedPhoneNumber?.let { editTextPhoneNumber.setText(it) }
        addressFields?.let { cities = it }
        // An emirate only sets its text and the view state. The city, or else the area, is then
        // chosen as if picked, which also tells the parent listener.
        emirate?.let { onEmirateChosen(it) }
        (city ?: area)?.let { onCitySelected(it) }
    }

    /**
     * The parent hears a country choice through onCitySelected, the same method name used for a
     * city elsewhere.
     */
    override fun showCountrySelection() = showSelection(countries, country) { chosen ->
        country = chosen
        editTextCountry.setText(chosen.name)
        findListener(CitySelectionListener::class.java)?.onCitySelected(chosen)
    }

    override fun renderAdditionalInformation(additionalInformation: AddressInputFieldUIModel) =
        showField(layoutAdditionalInformation, additionalInformation)

    override fun renderPostCode(postCode: AddressInputFieldUIModel) = showField(layoutPostCode, postCode)

    override fun renderStreet(street: AddressInputFieldUIModel) = showField(layoutStreet, street)

    override fun renderEmirate(emirate: AddressInputFieldUIModel) = showField(layoutEmirate, emirate)

    /**
     * Emirate choices come from the cities list with nothing preselected; choosing one sets both
     * the emirate and the city to it.
     */
    override fun showEmirateSelection() = showSelection(cities, null) { onEmirateSelected(it) }

    override fun renderRegion(region: AddressInputFieldUIModel) = showField(layoutRegion, region)

    override fun onEmirateSelected(city: CityUIModel) {
        onEmirateChosen(city)
        onCitySelected(city)
    }

    override fun onEmirateChosen(emirate: CityUIModel) {
        editTextEmirate.setText(emirate.name)
        addressViewState?.setEmirate(emirate)
    }

    override fun setCountries(countries: ArrayList<AddressInputFieldValueUIModel>) {
        this.countries = countries
    }

    override fun renderCity(city: AddressInputFieldUIModel) = showField(layoutCity, city)

    // the country's cities as a list to pick from, else a search of the places of the country
    override fun showCitySelection() = CitySelectionDialogFragment.newInstance(layoutCity.hint.toString(),
        if (cities.isEmpty()) SelectionType.CITY else SelectionType.EMIRATE,
        ArrayList(cities.map { CityUIModel(it.label, it.value) }).takeIf { it.isNotEmpty() }, editTextCity.text.toString()
    ).showDialog(childFragmentManager, "CitySelectionDialogFragment")

    /**
     * The dialog's selection type is not used.
     */
    override fun onCitySelected(cityUi: CityUIModel, selectionType: SelectionType) = onCitySelected(cityUi)

    override fun setRegions(regions: ArrayList<AddressInputFieldValueUIModel>) {
        cities = regions
        // The view state keeps the new list along with the fragment's copy.
        addressViewState?.setAddressFields(regions)
    }

    override fun onCitySelected(city: CityUIModel) {
        this.city = city
        editTextCity.setText(city.name)
        // Clears an error left by an earlier validation, because the picked city now fills the
        // field.
        layoutCity.error = null
        addressViewState?.setCity(city)
        // The parent hears the city through onAreaSelected.
        findListener(CitySelectionListener::class.java)?.onAreaSelected(city)
    }

    override fun showPhonePrefixSelection(searchResults: ArrayList<PhonePrefixUIModel>) {
        // Kept in phonePrefixDialog so onPhonePrefixSelected can close it.
        phonePrefixDialog = PhonePrefixSelectionDialogFragment.newInstance(searchResults).also {
            it.showDialog(childFragmentManager, "PhonePrefixSelectionDialogFragment")
        }
    }

    override fun setDefaultPhonePrefix(defaultPhonePrefix: String) {
        // Only the code is stored; the number box keeps what was typed.
        phonePrefix = defaultPhonePrefix
        editTextPhonePrefix.setText(defaultPhonePrefix)
        addressViewState?.setCountryCode(defaultPhonePrefix)
    }

    override fun onPhonePrefixSelected(phonePrefixUIModel: PhonePrefixUIModel) {
        setDefaultPhonePrefix(phonePrefixUIModel.prefix)
        phonePrefixDialog?.dismissDialog()
    }

    private fun showField(layout: TextInputLayout, field: AddressInputFieldUIModel) {
        // Making the layout visible is also what puts it in the list submitFields validates.
        layout.show()
        layout.hint = field.label
    }

    private fun showSelection(
        values: List<AddressInputFieldValueUIModel>,
        selected: CityUIModel?,
        onSelected: (CityUIModel) -> Unit
    ) {
        // The dialog gets labels only, with the current choice's name preselected, or empty when
        // there is none. The picked label is mapped back to the first value with that label, so of
        // two equal labels the first wins, and an unknown label does nothing.
        EmirateSelectionFragment.newInstance(ArrayList(values.map { it.label }), selected?.name ?: "").apply {
            setOnEmirateSelectedListener { name ->
                values.firstOrNull { it.label == name }?.let { onSelected(CityUIModel(it.label, it.value)) }
            }
        }.showDialog(childFragmentManager, "EmirateSelectionFragment")
    }
}
