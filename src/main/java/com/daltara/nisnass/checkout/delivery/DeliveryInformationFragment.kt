/*
 * Runs the checkout delivery step: the user picks a saved address or fills in a new one in a child
 * address-input fragment, chooses a shipping method, may type a password to register, and then
 * proceeds to payment. onViewCreated asks the presenter to load the cart. The presenter answers
 * through setDeliveryInformation, showSavedAddresses and showShippingMethods. Choosing an address
 * sends an area or country to the presenter and hides the shipping list until a new one arrives.
 * Selections are copied into DeliveryInformationViewState so restoreState can refill the fields.
 * Proceeding submits through either the saved-address or the new-address path, and otherwise shows
 * the shipment error.
 */
package com.daltara.nisnass.checkout.delivery

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.daltara.nisnass.core.util.CollectionUtils
import app.analytics2.CheckoutEvents
import app.dy.PageKind
import app.user.UserManager
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.DelayedHintEditText
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.delivery.addressinput.AddressHolder
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputMarker
import com.daltara.nisnass.checkout.delivery.addressinput.CitySelectionListener
import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.SavedAddressUIModel
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodUIModel
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodsUIModel
import com.daltara.nisnass.checkout.review.ReviewYourBagBottomSheet
import com.daltara.nisnass.cityselection.model.CityUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.customradiolayout.CheckoutSavedModelItemLayout
import com.daltara.nisnass.ui.views.customradiolayout.CustomRadioGroup
import com.daltara.nisnass.ui.views.customradiolayout.shipment.OnShipmentSelectedListener
import com.daltara.nisnass.ui.views.customradiolayout.shipment.ShipmentMethodItemLayout
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeView

/**
 * Acts as its own listener for shipping radio-row checks, grouped shipment picks, area and city
 * selection from the address form, and password edits, so those callbacks all update this
 * fragment's selection fields.
 */
class DeliveryInformationFragment : BaseMvpFragment<DeliveryInformationView, DeliveryInformationPresenter>(), DeliveryInformationView, CustomRadioGroup.OnCheckedChangeListener, OnShipmentSelectedListener, CitySelectionListener, AddressInputMarker, TextWatcher {

    private val scrollView: ScrollView by ViewBinder.bindView<ScrollView>(this, R.id.fragmentDeliveryInformationScrollView)
    private val layoutSignIn: NisnassConstraintLayout by ViewBinder.bindView<NisnassConstraintLayout>(this, R.id.fragmentDeliveryInformationLayoutSignIn)
    private val textViewSignInInfo: NisnassTextView by ViewBinder.bindView<NisnassTextView>(this, R.id.fragmentDeliveryInformationTextViewSignInInfo)
    private val textViewBagInfo: NisnassTextView by ViewBinder.bindView<NisnassTextView>(this, R.id.fragmentDeliveryInformationTextViewBag)
    private val radioGroupSavedAddress: CustomRadioGroup by ViewBinder.bindView<CustomRadioGroup>(this, R.id.fragmentDeliveryInformationRadioGroupSavedAddress)
    private val buttonAddNewAddress: NisnassButton by ViewBinder.bindView<NisnassButton>(this, R.id.fragmentDeliveryInformationButtonAddNewAddress)
    private val textViewSubtitleSavedAddress: NisnassTextView by ViewBinder.bindView<NisnassTextView>(this, R.id.fragmentDeliveryInformationTextViewSubtitleSavedAddress)
    private val textViewDeliveryTitle: NisnassTextView by ViewBinder.bindView<NisnassTextView>(this, R.id.fragmentDeliveryInformationTextViewDeliveryTitle)
    private val layoutAddressInputContainer: FrameLayout by ViewBinder.bindView<FrameLayout>(this, R.id.fragmentDeliveryInformationAddressInputContainer)
    private val radioGroupShippingMethod: CustomRadioGroup by ViewBinder.bindView<CustomRadioGroup>(this, R.id.fragmentDeliveryInformationRadioGroupShippingMethod)
    private val singleDeliveryTypeContainer: LinearLayout by ViewBinder.bindView<LinearLayout>(this, R.id.fragmentDeliveryInformationSingleDeliveryContainer)
    private val singleDeliveryTypeView: DeliveryTypeView by ViewBinder.bindView<DeliveryTypeView>(this, R.id.fragmentDeliveryInformationDeliveryTypeViewSingle)
    private val singleDeliveryTypePriceView: PriceView by ViewBinder.bindView<PriceView>(this, R.id.fragmentDeliveryInformationPriceViewSingleDelivery)
    private val layoutRegisterUser: LinearLayout by ViewBinder.bindView<LinearLayout>(this, R.id.fragmentDeliveryInformationLayoutCreateAccount)
    private val editTextPassword: DelayedHintEditText by ViewBinder.bindView<DelayedHintEditText>(this, R.id.fragmentDeliveryInformationEditTextPassword)
    private val textViewTerms: NisnassTextView by ViewBinder.bindView<NisnassTextView>(this, R.id.fragmentDeliveryInformationTextViewTerms)
    private val buttonProceedPayment: NisnassButton by ViewBinder.bindView<NisnassButton>(this, R.id.fragmentDeliveryInformationButtonProceedPayment)


    /**
     * Filled from the arguments in onCreate or by the presenter through setCartModel. While it is
     * null, trackEvent logs nothing and onBagClicked does nothing.
     */
    private var cartUiModel: CartUiModel? = null
    private var deliveryInformation: DeliveryInformationUIModel? = null
    /**
     * Must be non-null for onProceedClicked to submit. It is cleared when a multi-option list is
     * shown or when an unavailable item is picked.
     */
    private var selectedShippingMethod: ShippingMethodItemUIModel? = null
    /**
     * Holds the first available standard item whose id is 0; checkDefaultShipment compares against
     * it to pre-check a row.
     */
    private var defaultShippingMethod: ShippingMethodItemUIModel? = null
    /**
     * Being lateinit, it must be assigned before onStart reads isLoggedIn, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager

    /**
     * -1 means no saved address is chosen, which makes onProceedClicked fall back to the
     * address-input form; any other value indexes deliveryInformation's savedAddresses.
     */
    private var selectedAddressIndex = -1
    /**
     * Set by the presenter; 0 makes address choices call selectArea with the region id, 1 makes
     * them call selectCountry, and any other value calls neither.
     */
    private var deliveryType: Int = 0
    /**
     * Supplies the address and email sent by submitAddressDelivery; setupAddressInput points it at
     * the address-input fragment.
     */
    private var currentAddressInput: AddressHolder? = null
    private var addressInputFragment: AddressInputFragment? = null


    /**
     * Logs checkout progress as step "1" with the customer type; onStart and the password watcher
     * call it.
     */
    private fun trackCustomerType(type: String?) {
        trackEvent("1", type)
    }


    /**
     * Logs checkout progress as step "2", passing the chosen method's note in the customer-type
     * slot.
     */
    private fun trackShippingMethod(method: String?) {
        trackEvent("2", method)
    }

    override fun showContentViews() {
        ViewUtils.show(scrollView)
        ViewUtils.show(buttonProceedPayment)
    }

    /**
     * Clears any saved-address choice first so that proceeding takes the new-address path, then
     * swaps the add button for the form container.
     */
    override fun setupAddressInput() {
        selectSavedAddress(-1)
        ViewUtils.hide(buttonAddNewAddress)
        ViewUtils.show(layoutAddressInputContainer)
        // Looks the child up by tag, so a fragment the manager restored after recreation is reused
        // instead of a second one being built.
        addressInputFragment =
                childFragmentManager.findFragmentByTag("AddressInputFragment") as AddressInputFragment?
        if (addressInputFragment == null) {
            // A new form gets a copy of the delivery fields, or an empty list when no delivery
            // information has arrived yet.
            addressInputFragment =
                    deliveryInformation?.fields?.let { fields -> AddressInputFragment.newInstance(ArrayList(fields)) }
                            ?: AddressInputFragment.newInstance(ArrayList())
        } else if (isAddressInputAdded()) {
            childFragmentManager.beginTransaction().attach(addressInputFragment!!).commit()
        }
        // Runs for both new and reused fragments, so a reused form also receives the current field
        // list.
        addressInputFragment?.setFields(
                deliveryInformation?.fields?.let { fields -> ArrayList(fields) }
                        ?: ArrayList()
        )
        // Uses the same tag as the lookup above, so the next call finds this instance.
        childFragmentManager.beginTransaction().replace(R.id.fragmentDeliveryInformationAddressInputContainer, addressInputFragment!!, "AddressInputFragment").commit()
        currentAddressInput = addressInputFragment
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_delivery_information)
                .apply { enableToolbar() }
                .setNavigationType(1)
                .setTitleRes(R.string.fragment_delivery_title)
    }


    override fun getScreenName(): String {
        return "Checkout Delivery"
    }

    fun getDeliveryType(): Int {
        return deliveryType
    }

    /**
     * Builds the terms line as grey lead text, a space and a black clickable part;
     * LinkMovementMethod is what lets a ClickableSpan in a TextView receive taps.
     */
    override fun setupTermsText() {
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        val context = textViewTerms.context
        val builder = SpannableHelper.colorContent(ContextCompat.getColor(context, R.color.greyish_brown), getString(R.string.fragment_delivery_create_account_terms))
                .append(" ")
                .append(
                        SpannableHelper.clickableContent(
                                termsSpan,
                                SpannableHelper.colorContent(ContextCompat.getColor(context, R.color.black), getString(R.string.fragment_sign_up_terms_and_condition_second))
                        )
                )

        textViewTerms.text = builder
        textViewTerms.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.show(layoutRegisterUser)
    }

    override fun bindViews() {
        // cartUiModel may still be null here, in which case a null quantity is passed to the
        // format string.
        textViewBagInfo.text = getString(R.string.fragment_delivery_information_my_bag, cartUiModel?.quantity)
        // The 6 in the hint is the same length at which afterTextChanged starts tracking a
        // registered customer.
        editTextPassword.delayedHint = getString(R.string.fragment_delivery_create_account_password_hint, 6)
        editTextPassword.addTextChangedListener(this)
        layoutSignIn.setOnClickListener { onSignInClicked() }
        requireView().findViewById<NisnassConstraintLayout>(R.id.fragmentDeliveryInformationLayoutBag).setOnClickListener { onBagClicked() }
        // Opens the new-address form and clears the saved-address radio; see
        // resetShipmentSelection.
        buttonAddNewAddress.setOnClickListener { resetShipmentSelection() }
        buttonProceedPayment.setOnClickListener { onProceedClicked() }
        // Called after every listener above is attached.
        presenter.onBindViews()
    }

    override fun createViewState(): ViewState<DeliveryInformationView> {
        return DeliveryInformationViewState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the cart stays as it was, for example as already set by setCartModel.
        val args = arguments ?: return
        if (args.containsKey("CART_UI_MODEL")) {
            cartUiModel = args.getParcelable("CART_UI_MODEL")
        }
    }

    /**
     * Runs on every start. Logged-in users lose any address-input child and the sign-in prompt and
     * are tracked as registered; everyone else is tracked as guest. The presenter is then resumed.
     */
    override fun onStart() {
        super.onStart()

        if (userManager.isLoggedIn) {
            addressInputFragment?.let { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            ViewUtils.hide(layoutSignIn)
            ViewUtils.hide(textViewSignInInfo)
            trackCustomerType("registered")
        } else {
            trackCustomerType("guest")

        }
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        // Passes the cart id, which is null when no cart model was supplied.
        presenter.loadCart(cartUiModel?.cartId)
    }

    /**
     * Rebuilds the saved-address radio list. Each row's index is its position in the list. The
     * default row is selected and its region or country is sent to the presenter directly. If
     * several rows are marked default, each one is processed and the last one's index remains; for
     * rows [A, B(default)], selectedAddressIndex ends as 1.
     */
    override fun showSavedAddresses(savedAddressUIModels: ArrayList<SavedAddressUIModel>) {
        ViewUtils.show(textViewSubtitleSavedAddress)
        radioGroupSavedAddress.removeAllViews()
        for ((index, item) in savedAddressUIModels.withIndex()) {
            val addressView = CheckoutSavedModelItemLayout(radioGroupSavedAddress.context)
            addressView.setItem(index, formatSavedAddress(item))
            radioGroupSavedAddress.addView(addressView)
            if (item.isDefault) {
                selectSavedAddress(index)
                when (getDeliveryType()) {
                    0 -> presenter.selectArea(item.regionId.toString())
                    1 -> presenter.selectCountry(item.country.toString())
                    else -> {
                    }
                }
                addressView.setChecked(true)
            }
        }
        // Attached after the loop, so on the first build the default row's setChecked happens
        // before this listener is in place.
        radioGroupSavedAddress.onCheckedChangeListener = savedAddressCheckedListener
        ViewUtils.show(buttonAddNewAddress)
    }

    /**
     * Handles a tap on a saved-address row. It closes the new-address form and records the row's
     * itemIndex, which is its position from showSavedAddresses. It then asks the presenter for
     * that address's area or country and empties and hides the shipping list until
     * showShippingMethods refills it.
     */
    private val savedAddressCheckedListener: CustomRadioGroup.OnCheckedChangeListener = CustomRadioGroup.OnCheckedChangeListener { _, child, _, _ ->
        resetSelection()
        val layout = child as CheckoutSavedModelItemLayout
        selectSavedAddress(layout.itemIndex)
        deliveryInformation?.apply {
            when (getDeliveryType()) {
                0 -> presenter.selectArea(savedAddresses[selectedAddressIndex].regionId.toString())
                1 -> presenter.selectCountry(savedAddresses[selectedAddressIndex].country.toString())
                else -> {
                }
            }
        }
        radioGroupShippingMethod.removeAllViews()
        setShippingSectionVisible(false)
    }

    // Closes the address input form and brings back the "add new address" button
    private fun resetSelection() {
        // isShown is true only when the container and all its ancestors are visible, so the swap
        // happens only while the form is on screen.
        if (layoutAddressInputContainer.isShown) {
            ViewUtils.show(buttonAddNewAddress)
            ViewUtils.hide(layoutAddressInputContainer)
        }
    }

    /**
     * Every address change also hides the shipment error. The index goes into the view state
     * through setShippingMethodIndex; passing -1 records that no saved address is chosen.
     */
    private fun selectSavedAddress(index: Int) {
        hideShipmentError()
        selectedAddressIndex = index
        deliveryViewState.setShippingMethodIndex(index)
    }

    /**
     * Builds an AddressUIModel from the saved address at selectedAddressIndex and submits it with
     * the address id, the telephone as activation code, the chosen method and a copy of the
     * fields. Nothing is sent when deliveryInformation or savedAddresses is null.
     */
    private fun submitSavedAddressDelivery(shippingItem: ShippingMethodItemUIModel) {
        deliveryInformation?.apply {
            savedAddresses?.get(selectedAddressIndex)?.apply {
                val addressId = this.addressId
                val activationCode = telephone
                val fields = deliveryInformation?.fields?.let { fields -> ArrayList(fields) } ?: ArrayList()
                val addressUIModel = AddressUIModel.Builder()
                        .setAddressId(this.addressId)
                        .setFirstName(firstName)
                        .setLastName(lastName)
                        .setCountryName(country)
                        .setCountryCode(country)
                        .setStreet(street)
                        .setRegion(region)
                        .setRegionId(regionId)
                        .setPostcode(postcode)
                        .setTelephone(telephone)
                        .setCompany(country)
                        .setCity(city)
                        .setDefaultBilling(isDefault)
                        .build()
                presenter.submitSavedAddress(addressId, activationCode, shippingItem, fields, addressUIModel)
            }
        }
    }

    /**
     * Sends the holder's address and email, the current password text, a false flag, the chosen
     * method and a copy of the fields. Nothing is sent while currentAddressInput is null.
     */
    private fun submitAddressDelivery(shippingItem: ShippingMethodItemUIModel) {
        currentAddressInput?.apply {
            presenter.submitDelivery(address, false, shippingItem, editTextPassword.text.toString(), email, deliveryInformation?.fields?.let { fields -> ArrayList(fields) }
                    ?: ArrayList())
        }
    }

    /**
     * False both when no form exists and when it is not attached to this fragment.
     */
    private fun isAddressInputAdded(): Boolean {
        return addressInputFragment?.isAdded ?: false
    }

    private fun hasSavedAddressSelected(): Boolean {
        return selectedAddressIndex != -1
    }

    override fun setCartModel(cartUiModel: CartUiModel) {
        this.cartUiModel = cartUiModel
    }

    /**
     * Decides which presenter call, selectArea or selectCountry, an address choice triggers; see
     * deliveryType.
     */
    override fun setDeliveryType(deliveryType: Int) {
        this.deliveryType = deliveryType
    }

    /**
     * Called by the address form when an area is picked; the old shipping options are removed and
     * hidden until the presenter sends new ones.
     */
    override fun onAreaSelected(selectedRegion: CityUIModel) {
        presenter.selectArea(selectedRegion.id)
        radioGroupShippingMethod.removeAllViews()
        setShippingSectionVisible(false)
    }

    /**
     * Only refills the fields; no view is touched, and signInClicked is not stored.
     */
    override fun restoreState(deliveryInformation: DeliveryInformationUIModel?, shippingItem: ShippingMethodItemUIModel?, index: Int, signInClicked: Boolean) {
        this.deliveryInformation = deliveryInformation
        selectedShippingMethod = shippingItem
        selectedAddressIndex = index
    }

    /**
     * An available item hides the error. An unavailable one drops the selection so that proceeding
     * shows the error. Null changes nothing.
     */
    private fun updateShipmentSelection(shipmentItem: ShippingMethodItemUIModel?) {
        if (shipmentItem != null) {
            if (shipmentItem.isAvailable) {
                hideShipmentError()
            } else {
                selectedShippingMethod = null
            }
        }
    }

    override fun setDeliveryInformation(deliveryInformationUIModel: DeliveryInformationUIModel) {
        deliveryInformation = deliveryInformationUIModel
        // Copied into the view state so restoreState can hand it back after recreation.
        deliveryViewState.setDeliveryInformation(deliveryInformationUIModel)
    }

    override fun showShippingMethods(shippingMethodsUIModel: ShippingMethodsUIModel) {
        setShippingSectionVisible(true)
        ViewUtils.hide(singleDeliveryTypeContainer)
        radioGroupShippingMethod.removeAllViews()
        // Counts items across all three groups; for example standard 0, express 1 and nextDay 0
        // gives 1.
        val shipmentCount = shippingMethodsUIModel.standard.items.size + shippingMethodsUIModel.express.items.size + shippingMethodsUIModel.nextDay.items.size
        // With exactly one method, the radio list is skipped and a single delivery view shows that
        // method, already selected. Groups are searched in the order standard, express, nextDay,
        // so the example above picks the express item.
        if (shipmentCount == 1) {
            var singleShippingItem: ShippingMethodItemUIModel? = null
            if (shippingMethodsUIModel.standard.items.isNotEmpty()) {
                singleShippingItem = shippingMethodsUIModel.standard.items.first()
            } else if (shippingMethodsUIModel.express.items.isNotEmpty()) {
                singleShippingItem = shippingMethodsUIModel.express.items.first()
            } else if (shippingMethodsUIModel.nextDay.items.isNotEmpty()) {
                singleShippingItem = shippingMethodsUIModel.nextDay.items.first()
            }
            textViewDeliveryTitle.setText(R.string.checkout_delivery_information_delivery_type_title)
            selectedShippingMethod = singleShippingItem
            val price = singleShippingItem?.id.toString()
            // An absent note is shown as an empty description.
            val method = singleShippingItem?.note ?: ""
            val uiModel = DeliveryTypeUIModel(description = method)
            ViewUtils.show(singleDeliveryTypeContainer)
            singleDeliveryTypeView.setState(uiModel)
            singleDeliveryTypePriceView.updatePrices(price)
            hideShipmentError()
        } else {
            // Covers zero or several methods. Any earlier default and selection are cleared, so a
            // method must be picked (or pre-checked) again.
            defaultShippingMethod = null
            val defaultSet = shipmentCount == 1
            if (!defaultSet) {
                // Takes the first item that is both available and has id 0. Items with other ids
                // never become the default.
                defaultShippingMethod = shippingMethodsUIModel.standard.items
                        .asSequence()
                        .filter { it.isAvailable }
                        .firstOrNull { it.id == 0 }
            }
            selectedShippingMethod = null
            val layoutParams = CustomRadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Checks on any row arrive at onCheckedChanged on this fragment.
            radioGroupShippingMethod.onCheckedChangeListener = this
            // Standard and express each appear as one grouped row. Picks inside a group arrive
            // through onShipmentSelected.
            addShippingGroup(shippingMethodsUIModel.standard, getString(R.string.fragment_delivery_title_same_day_delivery), layoutParams, defaultSet)
            addShippingGroup(shippingMethodsUIModel.express, getString(R.string.fragment_delivery_title_next_day), layoutParams, defaultSet)
            // Each nextDay item gets its own row with no shipment-selected listener, so its
            // selection comes only through onCheckedChanged.
            shippingMethodsUIModel.nextDay.items?.forEach { item ->
                val layout = ShipmentMethodItemLayout(radioGroupShippingMethod.context)
                layout.setItem(item)
                layout.layoutParams = layoutParams
                radioGroupShippingMethod.addView(layout)
                checkDefaultShipment(item, defaultSet, layout)
            }
        }
    }

    /**
     * A row is checked when defaultSet is true or when its item's id equals the default's. For
     * grouped rows the item is the group's first available one. Example: with a default id of 0, a
     * standard group whose first available id is 0 is checked, while an express group whose first
     * available id is 5 is not.
     */
    private fun checkDefaultShipment(item: ShippingMethodItemUIModel?, defaultSet: Boolean, layout: ShipmentMethodItemLayout) {
        if (defaultSet) {
            layout.setChecked(true)
        } else if (defaultShippingMethod != null && defaultShippingMethod?.id == item?.id) {
            layout.setChecked(true)
        }
    }

    /**
     * A null group or one with no items adds no row, so empty groups leave no heading behind.
     */
    private fun addShippingGroup(group: ShippingMethodUIModel?, name: String, layoutParams: CustomRadioGroup.LayoutParams, defaultSet: Boolean) {
        if (group == null) {
            return
        }

        if (!CollectionUtils.isEmpty(group.items)) {
            val layout = ShipmentMethodItemLayout(radioGroupShippingMethod.context)
            layout.setOnShipmentSelectedListener(this)
            layout.bind(
                    name,
                    getString(R.string.fragment_delivery_shipment_available),
                    getString(R.string.fragment_delivery_shipment_unavailable),
                    group
            )
            layout.layoutParams = layoutParams
            radioGroupShippingMethod.addView(layout)
            val defaultItem = group.items.firstOrNull { it.isAvailable }
            checkDefaultShipment(defaultItem, defaultSet, layout)
        }
    }

    override fun showReviewBag(cartUiModel: CartUiModel?) {
        ReviewYourBagBottomSheet
                .newInstance(cartUiModel)
                .show(childFragmentManager, "ReviewYourBagBottomSheetDialogFragment")
    }

    /**
     * Does nothing until a cart model is known.
     */
    private fun onBagClicked() {
        cartUiModel?.let { cartModel -> presenter.openBag(cartModel) }
    }

    private fun onSignInClicked() {
        presenter.signIn()
    }

    /**
     * A shipping method is required first. A chosen saved address takes priority over the form.
     * The form path hands the submission to submitFields as a callback instead of calling it
     * directly. Without a method, or with neither a saved address nor a form, the shipment error
     * is shown.
     */
    private fun onProceedClicked() {
        val shipmentItem = selectedShippingMethod
        if (shipmentItem != null) {
            hideShipmentError()
            if (hasSavedAddressSelected()) {
                submitSavedAddressDelivery(shipmentItem)
                return
            } else if (addressInputFragment != null) {
                addressInputFragment?.submitFields { submitAddressDelivery(shipmentItem) }
                return
            }
        }
        showShipmentError()
    }

    /**
     * The saved-address listener is detached while clearCheck runs, so clearing does not trigger
     * it. If it did, it would close the form just opened and request an area for the old address.
     * The listener is reattached afterwards.
     */
    private fun resetShipmentSelection() {
        setupAddressInput()
        radioGroupSavedAddress.onCheckedChangeListener = null
        radioGroupSavedAddress.clearCheck()
        selectSavedAddress(-1)
        radioGroupSavedAddress.onCheckedChangeListener = savedAddressCheckedListener
    }

    /**
     * Called by the address form with the picked country; the shipping list is emptied and hidden
     * until new options arrive.
     */
    override fun onCitySelected(selectedCountry: CityUIModel) {
        presenter.selectCountry(selectedCountry.id)
        radioGroupShippingMethod.removeAllViews()
        setShippingSectionVisible(false)
    }

    /**
     * Fired by the shipping radio group. The checked row supplies its selected method, which is
     * tracked, checked for availability and stored in the view state.
     */
    override fun onCheckedChanged(radioGroup: View, radioButton: View, checkedId: Boolean, visibleChildCount: Int) {
        val shipmentMethod = radioButton as ShipmentMethodItemLayout
        selectedShippingMethod = shipmentMethod.selectedShipmentMethod
        trackShippingMethod(selectedShippingMethod?.note ?: "")
        updateShipmentSelection(selectedShippingMethod)
        deliveryViewState.setShippingMethod(selectedShippingMethod)
    }

    /**
     * Fired by a grouped standard or express row when one of its items is picked; it applies the
     * same steps as onCheckedChanged in a different order.
     */
    override fun onShipmentSelected(shippingMethodItemUIModel: ShippingMethodItemUIModel) {
        selectedShippingMethod = shippingMethodItemUIModel
        updateShipmentSelection(selectedShippingMethod)
        deliveryViewState.setShippingMethod(selectedShippingMethod)
        trackShippingMethod(selectedShippingMethod?.note ?: "")
    }

    /**
     * Nests two string resources: the inner one takes firstName and region, and the outer one
     * combines country with that result.
     */
    private fun formatSavedAddress(address: SavedAddressUIModel): String {
        val container = getString(
                R.string.fragment_delivery_saved_address_container,
                address.country,
                getString(
                        R.string.fragment_delivery_saved_address_second_line_container,
                        address.firstName,
                        address.region
                )
        )
        return container
    }

    private fun showShipmentError() {
        val error = requireView().findViewById<NisnassTextView>(R.id.fragmentDeliveryInformationTextViewShipmentError)
        ViewUtils.show(error)
        // Only when no saved address is chosen is the address form told through onEmirateChosen.
        if (!hasSavedAddressSelected()) {
            addressInputFragment?.onEmirateChosen()
        }
    }

    private fun hideShipmentError() {
        val error = requireView().findViewById<NisnassTextView>(R.id.fragmentDeliveryInformationTextViewShipmentError)
        ViewUtils.hide(error)
    }

    /**
     * The cast succeeds because createViewState returns a DeliveryInformationViewState; any other
     * state type would throw ClassCastException here.
     */
    private val deliveryViewState: DeliveryInformationViewState
        get() = viewState as DeliveryInformationViewState

    /**
     * Shows or hides the shipping method group together with its title,
     * avoid showing empty white space for the user
     *
     * @param visible Whether to show or hide
     */
    private fun setShippingSectionVisible(visible: Boolean) {
        ViewUtils.setVisible(radioGroupShippingMethod, visible)
        ViewUtils.setVisible(textViewDeliveryTitle, visible)
    }

    /**
     * No event is logged without a cart, because the cart's items are part of the event.
     */
    private fun trackEvent(step: String, customerType: String?) {
        val cart = cartUiModel

        if (cart != null)
            CheckoutEvents.logCheckoutProgress(firebaseEventsManager, cart.cartItems, step, customerType)
    }

    /**
     * Fires on every edit. With 6 or more characters it logs registered again each time; an empty
     * field logs guest; 1 to 5 characters log nothing. For example "abc" logs nothing and "abcdef"
     * logs registered.
     */
    override fun afterTextChanged(editable: Editable?) {
        val password = editable.toString()

        if (password.length >= 6) {
            trackCustomerType("registered")
        } else if (TextUtils.isEmpty(password)) {
            trackCustomerType("guest")
        }
    }


    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Required by TextWatcher; left empty for the same reason.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {

        /**
         * The class's fully qualified name, returned by getTag.
         */
        private var className: String = DeliveryInformationFragment::class.java.name

        fun getTag(): String? {
            return className
        }

        /**
         * Stores the cart under "CART_UI_MODEL", the key onCreate reads. A null cart is still
         * stored under that key, so onCreate finds the key and reads back null.
         */
        fun newInstance(cartUiModel: CartUiModel?): DeliveryInformationFragment {
            val fragment = DeliveryInformationFragment()
            fragment.arguments = bundleOf(
                    "CART_UI_MODEL" to cartUiModel
            )
            return fragment
        }
    }
}
