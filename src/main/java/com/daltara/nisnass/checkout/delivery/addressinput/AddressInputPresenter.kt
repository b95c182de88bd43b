/*
 * Keeps the server's address form fields and renders each known one on the view by its code,
 * skipping any code the list lacks. Calling codes are fetched through PhonePrefixPresenter only
 * when showPhonePrefixes is called. checkEmail gates the caller's next step: logged-in users pass
 * at once, and guests wait for the API's answer about their e-mail.
 */
package com.daltara.nisnass.checkout.delivery.addressinput

import app.analytics.AnalyticsTracker
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.helper.LocaleHelper
import com.daltara.nisnass.core.storage.ApplicationSettings

/**
 * The address form: shows the fields of the country's form, the calling codes to choose from, and
 * checks that a guest's e-mail is not the one of an account that signs in with a password.
 */
class AddressInputPresenter(
    private val deliveryInformationMapper: DeliveryInformationMapper,
    private val localeHelper: LocaleHelper,
    private val phonePrefixPresenter: PhonePrefixPresenter,
    private val applicationSettings: ApplicationSettings,
    private val analyticsTracker: AnalyticsTracker
) : BasePresenter<AddressInputView>() {

    /**
     * Replaced whole on each processFields call; field looks codes up here.
     */
    private var fields: List<AddressInputFieldUIModel> = emptyList()

    fun processFields(fields: List<AddressInputFieldUIModel>) {
        this.fields = fields
        runOnView { view ->
            field("firstName")?.let { view.renderNameFields(it, field("lastName") ?: it) }
            // Guests only, the same condition under which checkEmail asks the server.
            if (!applicationSettings.isUserLoggedIn()) field("email")?.let { view.renderEmail(it) }
            // Phone fields render only when both codes exist; the preselected prefix is the
            // selected value, else the default one, e.g. values A (default) and B (selected) give
            // B.
            field("mobilePrefix")?.let { prefix ->
                field("mobileNumber")?.let { view.renderPhoneFields(prefix, ArrayList(prefix.values.map { it.value }), it) }
                (prefix.values.firstOrNull { it.isSelected } ?: prefix.values.firstOrNull { it.isDefault })
                    ?.let { view.setDefaultPhonePrefix(it.value) }
            }
            field("country")?.let {
                view.renderCountry(it)
                view.setCountries(it.values)
            }
            field("emirate")?.let { view.renderEmirate(it) }
            // The city field's values are what setRegions receives.
            field("city")?.let {
                view.renderCity(it)
                view.setRegions(it.values)
            }
            field("region")?.let { view.renderRegion(it) }
            field("street")?.let { view.renderStreet(it) }
            field("postcode")?.let { view.renderPostCode(it) }
            field("additionalInformation")?.let { view.renderAdditionalInformation(it) }
        }
    }

    fun showPhonePrefixes() {
        phonePrefixPresenter.loadPhonePrefixesAsync().call { prefixes ->
            runOnView { it.showPhonePrefixSelection(prefixes) }
        }
    }

    /** Runs [onAvailable] unless the guest's e-mail belongs to an account with a password. */
    fun checkEmail(email: String, onAvailable: () -> Unit) {
        if (applicationSettings.isUserLoggedIn()) {
            onAvailable()
            return
        }
        // Only an unavailable e-mail that also has a password blocks; an unavailable one without a
        // password still runs onAvailable.
        nisnassAPI.isEmailAvailableAsync(email).call { answer ->
            if (!answer.isEmailAvailable && answer.hasPassword) {
                runOnView { it.showSnackbar(resourceRepositoryHelper.getString(R.string.fragment_address_input_email_has_account)) }
            } else {
                onAvailable()
            }
        }
    }

    /**
     * The first match wins when codes repeat; null when the code is absent.
     */
    private fun field(code: String) = fields.firstOrNull { it.code == code }
}
