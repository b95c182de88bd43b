/*
 * Drives the delivery step's view. loadCart fetches the page through DeliveryStepPresenter, and
 * showPage stores it and sets up the view with either the saved addresses or the address form.
 * Choosing an area or a country fetches that place's shipping methods. A saved or new address is
 * submitted through DeliveryPresenter, and onDeliverySet then moves to payment, shows the bag
 * review or reloads, as the returned cart's navigateToPage says. The sign-in state seen at loading
 * is kept so that onResume can reload after it changes.
 */
package com.daltara.nisnass.checkout.delivery

import app.analytics.AnalyticsTracker
import com.daltara.nisnass.account.myorders.api.Address2
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel
import com.daltara.nisnass.checkout.delivery.presenters.DeliveryMethodsPresenter
import com.daltara.nisnass.checkout.delivery.presenters.DeliveryPresenter
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings

/**
 * The delivery step of checkout: the address (a saved one, or a new one typed in, with the guest's
 * e-mail), the delivery method of its city or country, then the payment step.
 */
class DeliveryInformationPresenter(
    private val deliveryStepPresenter: DeliveryStepPresenter,
    private val deliveryPresenter: DeliveryPresenter,
    private val deliveryMethodsPresenter: DeliveryMethodsPresenter,
    private val applicationSettings: ApplicationSettings,
    private val cartInteractor: CartInteractor,
    private val analyticsTracker: AnalyticsTracker
) : BasePresenter<DeliveryInformationView>() {

    /**
     * Set by showPage; while it is null, onResume does nothing.
     */
    private var deliveryInformation: DeliveryInformationUIModel? = null
    /**
     * Sign-in state at the last loadCart call, compared in onResume.
     */
    private var loadedLoggedIn = false

    fun loadCart(cartId: String?) {
        loadedLoggedIn = applicationSettings.isUserLoggedIn()
        // A failure shows a full-screen error whose retry runs loadCart again with the same cart
        // id.
        deliveryStepPresenter.loadDeliveryPageAsync().call(errorType = FULL_SCREEN, onRetry = { loadCart(cartId) }) { showPage(it) }
    }

    /** Reloads the page when the user signed in since it was loaded (their saved addresses). */
    fun onResume() {
        val information = deliveryInformation ?: return
        // Passes the shown page's cart id, or null when the page has no cart.
        if (applicationSettings.isUserLoggedIn() != loadedLoggedIn) loadCart(information.cart?.cartId)
    }

    fun onBindViews() {
        // Only guests get the terms text set up.
        if (!applicationSettings.isUserLoggedIn()) {
            runOnView { it.setupTermsText() }
        }
    }

    fun selectArea(regionId: String) {
        // The methods of the chosen area go straight to the view; selectCountry does the same for
        // a country id.
        deliveryMethodsPresenter.getCityShippingMethodsAsync(regionId).call { methods ->
            runOnView { it.showShippingMethods(methods) }
        }
    }

    fun selectCountry(countryId: String) {
        deliveryMethodsPresenter.getCountryShippingMethodsAsync(countryId).call { methods ->
            runOnView { it.showShippingMethods(methods) }
        }
    }

    fun submitSavedAddress(
        addressId: Int,
        phoneNumber: String,
        shippingItem: ShippingMethodItemUIModel,
        fields: ArrayList<AddressInputFieldUIModel>,
        address: AddressUIModel
    ) {
        // Only the method's title and price go with the saved address id; the phone number, fields
        // and address are just handed on to onDeliverySet, with no guest model.
        deliveryPresenter.setSavedAddressAsync(addressId, shippingItem.title, shippingItem.price).call { cart ->
            onDeliverySet(cart, phoneNumber, null, fields, address)
        }
    }

    fun submitDelivery(
        address: AddressUIModel,
        isDefault: Boolean,
        shippingItem: ShippingMethodItemUIModel,
        password: String,
        email: String,
        fields: ArrayList<AddressInputFieldUIModel>
    ) {
        // Signed-in users get no guest model, and only a guest's request carries the e-mail.
        val guest = if (applicationSettings.isUserLoggedIn()) null
        else GuestCheckoutUIModel(email, address.firstName, address.lastName)
        val request = Address2().apply {
            setFirstName(address.firstName)
            setLastName(address.lastName)
            setTelephone(address.telephone)
            setStreet(address.street)
            setCity(address.city)
            setRegionId(address.regionId)
            setRegion(address.region)
            setPostcode(address.postcode)
            setAdditionalInformation(address.additionalInformation)
            setCountryId(address.countryCode)
            setDefault(isDefault)
            if (guest != null) setEmail(email)
        }
        // The phone number handed on is the typed address's own telephone, whereas
        // submitSavedAddress passes the phoneNumber it was given.
        deliveryPresenter.setNewAddressAsync(request, isDefault, shippingItem.title, shippingItem.price, password).call { cart ->
            onDeliverySet(cart, address.telephone, guest, fields, address)
        }
    }

    fun openBag(cartUiModel: CartUiModel) {
        postEvent(CartUiHolder(cartUiModel))
    }

    fun signIn() {
        navigator.openAuth(0, true).navigate()
    }

    private fun showPage(page: DeliveryInformationUIModel) {
        deliveryInformation = page
        runOnView { view ->
            view.setDeliveryInformation(page)
            page.cart?.let { view.setCartModel(it) }
            // Delivery type 0 when the page has a "city" field with values to pick from, else 1; a
            // "city" field with an empty values list gives 1.
            view.setDeliveryType(if (page.fields.any { it.code == "city" && it.values.isNotEmpty() }) 0 else 1)
            view.bindViews()
            // With no saved addresses the address form is set up instead of the list.
            if (page.savedAddresses.isEmpty()) view.setupAddressInput() else view.showSavedAddresses(page.savedAddresses)
            view.showContentViews()
            // A page whose step is CART also opens the bag review.
            if (page.step == CheckoutStep.CART) view.showReviewBag(page.cart)
        }
    }

    private fun onDeliverySet(
        cart: CartUiModel?,
        phoneNumber: String,
        guest: GuestCheckoutUIModel?,
        fields: ArrayList<AddressInputFieldUIModel>,
        address: AddressUIModel
    ) {
        // The city is recorded before navigating, whatever the outcome.
        analyticsTracker.setUserCity(address.city)
        // A null cart or any other step falls to the else branch and reloads, with a null cart id
        // when cart is null.
        when (cart?.navigateToPage) {
            CheckoutStep.PAYMENT -> postEvent(NavigateToPaymentEvent(cart, phoneNumber, guest, fields, address))
            CheckoutStep.CART -> runOnView { it.showReviewBag(cart) }
            else -> loadCart(cart?.cartId)
        }
    }
}
