/*
 * Runs the payment step of checkout: the user picks credit card (a saved card or a newly entered
 * one), cash on delivery or PayPal, and can apply store credit, open the coupon dialog and expand
 * the delivery address. Arguments passed in through Factory.newInstance are read in onCreate.
 * onViewCreated then wires the views and asks GuestCheckoutPresenter for account data, and the
 * presenter reports back through the CheckoutView overrides such as updateCart, showPaypalToken,
 * hidePaymentMethods and showError. The field selectedPaymentType is shared state:
 * selectPaymentMethod and hidePaymentMethods set it, updatePaymentTypeUi reads it to switch the
 * layouts, and submitPayment reads it to choose which presenter call places the order. PayPal goes
 * through a BraintreeFragment whose nonce, cancel and error callbacks either send the nonce to the
 * presenter or clear the loading state.
 */
package com.daltara.nisnass.checkout.factory

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.get
import javax.inject.Inject
import app.account.profile.AmberUiHolder
import app.analytics2.CheckoutEvents
import app.dy.PageKind
import com.daltara.android.common.extensions.DoubleUtils
import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.utils.StringUtils
import com.daltara.android.common.ui.ATDExpandableLayout
import com.daltara.android.common.ui.typography.binding.viewBinder
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.visible
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.CreditCardUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.cardselection.CardInputFragment
import com.daltara.nisnass.checkout.cardselection.CardSelectionNavigator
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.review.ReviewYourBagBottomSheet
import com.daltara.nisnass.checkout.payment.coupon.CouponFragment
import com.daltara.nisnass.checkout.payment.model.ui.PaypalTokenUIModel
import com.daltara.nisnass.ui.views.AnimatedArrowView
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.addressinfo.DeliveryAddressInfoView
import com.daltara.nisnass.ui.views.customradiolayout.CheckoutSavedModelItemLayout
import com.daltara.nisnass.ui.views.customradiolayout.CustomRadioGroup
import com.daltara.nisnass.ui.views.customradiolayout.payment.PaymentButtonLayout
import com.daltara.nisnass.ui.views.segment.OnRemoveClickListener
import com.daltara.nisnass.ui.views.segment.SegmentContainerLayout
import com.androidadvance.topsnackbar.TSnackbar
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.models.PostalAddress
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.util.SnackbarUtils
import com.daltara.nisnass.core.AmountFormatter
import com.daltara.nisnass.core.util.CollectionUtils
import timber.log.Timber
import java.util.ArrayList

/**
 * Serves as the presenter's CheckoutView and as the change listener of the payment-method radio
 * group, so the same instance receives both presenter callbacks and radio selections.
 */
class PaymentFragment :
    BaseMvpFragment<CheckoutView, GuestCheckoutPresenter>(),
    CheckoutView,
    CustomRadioGroup.OnCheckedChangeListener,
    CardSelectionNavigator {

    /**
     * Read only in onViewCreated, and there only when isAmberEnabled is true, to replace
     * amberModel with the holder's current model.
     */
    @Inject
    lateinit var amberManager: AmberUiHolder

    /**
     * Each view below is looked up by its id through viewBinder; the ids in selectPaymentMethod's
     * when must match the radio button ids bound here.
     */
    private val radioGroupPayment: CustomRadioGroup by viewBinder(R.id.fragmentPaymentRadioGroupPayment)
    private val spaceCOD: Space by viewBinder(R.id.fragmentPaymentSpaceCOD)
    private val spacePaypal: Space by viewBinder(R.id.fragmentPaymentSpacePaypal)
    private val paymentButtonCreditCard: PaymentButtonLayout by viewBinder(R.id.fragmentPaymentRadioButtonCreditCard)
    private val paymentButtonPaypal: PaymentButtonLayout by viewBinder(R.id.fragmentPaymentRadioButtonPaypal)
    private val paymentButtonCod: PaymentButtonLayout by viewBinder(R.id.fragmentPaymentRadioButtonCashOnDelivery)
    private val textViewSavedCardSubtitle: NisnassTextView by viewBinder(R.id.fragmentPaymentTextViewSubtitleSavedCard)
    private val radioGroupSavedCard: CustomRadioGroup by viewBinder(R.id.fragmentPaymentRadioGroupSavedCard)
    private val buttonPayWithAnotherCard: NisnassButton by viewBinder(R.id.fragmentPaymentButtonPayWithAnotherCard)
    private val layoutCardPayment: LinearLayout by viewBinder(R.id.fragmentDeliveryInformationLayoutCardPayment)
    private val layoutCODPayment: LinearLayout by viewBinder(R.id.fragmentDeliveryInformationLayoutCODPayment)
    private val layoutPaypalPayment: LinearLayout by viewBinder(R.id.fragmentDeliveryInformationLayoutPaypalPayment)
    private val layoutCardInputFields: FrameLayout by viewBinder(R.id.fragmentPaymentLayoutCardInputContainer)
    private val segmentContainerLayout: SegmentContainerLayout by viewBinder(R.id.fragmentPaymentSegmentContainerLayout)
    private val buttonBuyNow: NisnassButton by viewBinder(R.id.fragmentPaymentButtonBuyNow)
    private val textViewTermsAndConditions: NisnassTextView by viewBinder(R.id.fragmentPaymentTextViewTermsAndConditionsSecond)
    private val layoutOrderSummary: LinearLayout by viewBinder(R.id.fragmentPaymentLayoutOrderSummary)
    private val expandableLayoutDeliveryInformation: ATDExpandableLayout by viewBinder(R.id.fragmentPaymentDeliveryAddressExpandableLayout)
    private val deliveryAddressInfoView: DeliveryAddressInfoView by viewBinder(R.id.fragmentPaymentDeliveryAddressInfoView)
    private val imageChevron: AnimatedArrowView by viewBinder(R.id.fragmentPaymentDeliveryInfoChevron)
    private val textViewStoreCreditInfo: NisnassTextView by viewBinder(R.id.fragmentPaymentTextViewStoreCreditInfo)
    private val spaceStoreCredit: View by viewBinder(R.id.fragmentPaymentSpaceStoreCredit)
    private val textViewStoreCreditBalance: NisnassTextView by viewBinder(R.id.fragmentPaymentTextViewStoreCreditBalance)
    private val layoutStoreCredit: NisnassConstraintLayout by viewBinder(R.id.fragmentPaymentLayoutStoreCredit)
    private val buttonApplyStoreCredit: NisnassButton by viewBinder(R.id.fragmentPaymentButtonStoreCreditApply)
    private val textViewCoupon: NisnassTextView by viewBinder(R.id.fragmentPaymentTextViewCoupon)
    private val spacePaymentMethods: View by viewBinder(R.id.fragmentPaymentSpacePaymentMethods)
    private val dividerPaymentMethods: View by viewBinder(R.id.fragmentPaymentDividerPaymentMethods)

    /**
     * Cached after the presenter delivers it, so a later PayPal tap in submitPayment reuses it and
     * skips the presenter.payWithPaypal request.
     */
    private var paypalToken: PaypalTokenUIModel? = null
    private var cartUiModel: CartUiModel? = null
    private var amberModel: AmberUIModel? = null
    /**
     * Passed back to the presenter by every place-order path (PayPal nonce, cash on delivery,
     * loyalty), so it must be loaded before submitPayment runs.
     */
    internal var guestCheckoutModel: GuestCheckoutUIModel? = null
    private var addressInputFields: ArrayList<AddressInputFieldUIModel>? = null
    private var addressUIModel: AddressUIModel? = null
    // 0 = credit card, 1 = cash on delivery, 2 = amber, 3 = PayPal
    private var selectedPaymentType = 0
    /**
     * Starts false and is only read in onViewCreated.
     */
    private var isAmberEnabled = false
    /**
     * Recreated on each startPaypalCheckout and cleared in onDestroyView after its listeners are
     * removed.
     */
    private var braintreeClient: BraintreeFragment? = null
    /**
     * Held so onDestroyView can dismiss an indefinite snackbar that would otherwise outlive the
     * view.
     */
    private var snackbar: TSnackbar? = null
    /**
     * Id of the last checked payment radio button; 0 means none yet, which showError treats as
     * "fall back to credit card".
     */
    private var selectedRadioId: Int = 0

    /**
     * Called by Braintree once PayPal approves; hands the nonce to the presenter together with a
     * loading message, which completes the PayPal order.
     */
    private val paymentMethodNonceListener: PaymentMethodNonceCreatedListener =
        object : PaymentMethodNonceCreatedListener {
            override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
                presenter.submitPaypalNonce(
                    paymentMethodNonce.nonce,
                    guestCheckoutModel,
                    getString(R.string.fragment_payment_paypal_loading_message)
                )
            }
        }

    /**
     * A cancelled PayPal flow only clears the loading state that submitPayment showed; the cached
     * token stays, so the next tap retries with it.
     */
    private val cancelListener: BraintreeCancelListener = object : BraintreeCancelListener {
        override fun onCancel(requestCode: Int) {
            hideLoading()
        }
    }

    /**
     * Errors are logged and the loading state cleared; no message is shown to the user here.
     */
    private val errorListener: BraintreeErrorListener = object : BraintreeErrorListener {
        override fun onError(error: Exception) {
            Timber.e(error)
            hideLoading()
        }
    }

    /**
     * Position in creditCards of the chosen saved card, or -1 when none is chosen; submitPayment
     * uses -1 to switch to the card input form.
     */
    private var selectedCardIndex: Int = -1
    /**
     * Assigned the same list that populateSavedCards draws, so each item's itemIndex is also a
     * valid index into this list.
     */
    private var creditCards: List<CreditCardUIModel> = emptyList() // hold the list of user cards
    /**
     * Attached to the saved-card group only; choosing a saved card hides any open card input form
     * and brings back the "pay with another card" button.
     */
    private val savedCardSelectionListener = object : CustomRadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(
                radioGroup: View,
                radioButton: View,
                isChecked: Boolean,
                checkedId: Int
        ) {
            // Assumes every child of radioGroupSavedCard is a CheckoutSavedModelItemLayout, which
            // holds as long as only populateSavedCards adds children.
            val cardItem = radioButton as CheckoutSavedModelItemLayout
            if (layoutCardInputFields.isShown) {
                layoutCardInputFields.gone()
                buttonPayWithAnotherCard.visible()
            }
            // itemIndex is the forEachIndexed index set in populateSavedCards, e.g. the second
            // card stores 1 and submitPayment reads creditCards[1].
            selectedCardIndex = cardItem.itemIndex
        }
    }

    /**
     * Falls back to an empty string when the argument is missing; it is sent unchanged with
     * cash-on-delivery orders.
     */
    private var phoneNumber: String = ""
    /**
     * Binds this screen to the fragment_payment layout with a toolbar titled from
     * fragment_payment_payment_method.
     */
    override fun createNavigation(): Navigation<*> {
        val navigation = NavigationBuilder.create(R.layout.fragment_payment)
        navigation.enableToolbar()
        return (navigation.setTitleRes(R.string.fragment_payment_payment_method) as NavigationBuilder)
            .setNavigationType(1) // back arrow
    }

    /**
     * Called by the presenter when none of the regular methods apply; type 2 makes submitPayment
     * take the loyalty/discount path, and updatePaymentTypeUi has no branch for 2, so these
     * layouts stay hidden until another method is selected.
     */
    override fun hidePaymentMethods() {
        selectedPaymentType = 2
        radioGroupPayment.visibility = View.GONE
        layoutCardPayment.visibility = View.GONE
        layoutCODPayment.visibility = View.GONE
        layoutPaypalPayment.visibility = View.GONE
        setDeliveryInfoVisible(false)
        trackPaymentAnalytics(Payment.toAnalyticsString(selectedPaymentType))
    }

    /**
     * Shows an indefinite top snackbar; its OK action only ever expands the delivery section and
     * never collapses it.
     */
    override fun showDeliveryMethodNotAvailable() {
        this.view?.let { rootView ->
            snackbar = SnackbarUtils.makeSnackbar(
                rootView, R.string.checkout_payment_delivery_method_not_available,
                R.drawable.ic_delivery_truck_circle, TSnackbar.LENGTH_INDEFINITE
            ) { it.setAction(R.string.ok) {
                // Guard keeps toggleDeliveryInfo from closing a section the user already opened.
                if (!expandableLayoutDeliveryInformation.isExpanded) {
                    toggleDeliveryInfo()
                }
            }}
        }
    }

    /**
     * All arguments are read only when "cartUiModel" is present; otherwise every field keeps its
     * default, e.g. phoneNumber stays an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            if (containsKey("cartUiModel")) {
                cartUiModel = getParcelable("cartUiModel")
                guestCheckoutModel = getParcelable("guestCheckoutModel")
                // Loyalty data comes from the cart here; onViewCreated may later replace it from
                // amberManager.
                amberModel = cartUiModel?.amber

                phoneNumber = getString("phoneNumber") ?: ""
                addressInputFields = getParcelableArrayList("addressInputFields")
                addressUIModel = getParcelable("addressUIModel")
            }
        }
    }

    /**
     * Listeners are removed and the client dropped before the view goes away, so a late Braintree
     * callback cannot call hideLoading on a destroyed view.
     */
    override fun onDestroyView() {
        braintreeClient?.apply {
            removeListener(paymentMethodNonceListener)
            removeListener(cancelListener)
            removeListener(errorListener)
        }
        braintreeClient = null

        snackbar?.dismiss()
        super.onDestroyView()
    }

    /**
     * Order matters: the address and amber model are set before the presenter is asked for account
     * info, and selectedRadioId is set before any radio check or showError can read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        logScreenViewOnResume()

        updateDeliveryAddressInfo()

        if (isAmberEnabled && amberManager.amberUiModel != null) {
            this.amberModel = amberManager.amberUiModel
        }

        presenter.loadAccountInfo()

        // Logs the checkout step as soon as the screen opens, using the current type (0, credit
        // card, on a fresh instance).
        trackPaymentAnalytics(Payment.toAnalyticsString(selectedPaymentType))

        radioGroupPayment.onCheckedChangeListener = this
        // Shows or hides the cash-on-delivery and PayPal buttons from the cart flags before any
        // method is checked.
        findToolbar()
        // selectedPaymentType is other than 0 here only if it changed earlier on this fragment
        // instance, for example before its view was recreated; in that case the previously checked
        // radio id is restored instead.
        if (selectedPaymentType == 0) {
            selectedRadioId = paymentButtonCreditCard.id
            // With no saved cards the entry form opens straight away; otherwise the cards are
            // listed and the first one is preselected.
            if (CollectionUtils.isNullOrEmpty(cartUiModel?.creditCards)) {
                showCardInputFragment()
            } else {
                populateSavedCards(cartUiModel?.creditCards ?: emptyList())
                creditCards = cartUiModel?.creditCards ?: emptyList()
            }
        } else if (!FlagConverter.orFalse(cartUiModel?.isStoreCreditCoversPayment)) {
            radioGroupPayment.check(selectedRadioId)
        }

        buttonBuyNow.setOnClickListener { submitPayment() }
        buttonPayWithAnotherCard.setOnClickListener {
            resetSavedCardSelection()
        }
        layoutOrderSummary.setOnClickListener { toggleDeliveryInfo() }

        val cart = cartUiModel
        // A cart flagged with slaShowWarning triggers the delivery warning as soon as the screen
        // opens.
        if (cart != null && cart.slaShowWarning) {
            showDeliveryMethodNotAvailable()
        }

        textViewTermsAndConditions.setOnClickListener {
            presenter.showWebPage(
                    getString(R.string.static_content_terms_and_conditions_title),
                    getString(R.string.static_content_terms_and_conditions)
            )
        }

        updateStoreCreditUi()
        buttonApplyStoreCredit.setOnClickListener {
            // Toggles the store credit: sends true when it is not applied yet and false when it
            // is, and the presenter replies through updateCart.
            val storeCreditIsApplied = FlagConverter.orFalse(cartUiModel?.isStoreCreditApplied)
            presenter.applyStoreCredit(!storeCreditIsApplied)
        }
        textViewCoupon.setOnClickListener {
            // Passes the current type along, so the coupon dialog knows which payment method is
            // selected.
            CouponFragment.newInstance(cartUiModel, selectedPaymentType).showDialog(childFragmentManager, "CouponFragment")
        }
        // A missing total is sent as an empty string rather than skipped.
        presenter.validateAmount(
            cartUiModel?.totalAndSegment?.totalAmountUiModel?.totalAmount ?: ""
        )
    }

    /**
     * Makes the payment methods visible again and reselects the last checked method, or credit
     * card when none was checked, so updatePaymentTypeUi reopens the matching layout.
     */
    override fun showError() {
        radioGroupPayment.visibility = View.VISIBLE
        selectPaymentMethod(selectedRadioId.takeIf { it != 0 } ?: view!!.findViewById<PaymentButtonLayout>(R.id.fragmentPaymentRadioButtonCreditCard).id)
    }

    override fun getScreenName(): String {
        return "Checkout Payment"
    }

    /**
     * Presenter callback after the cart changes, for example after store credit or loyalty points
     * are applied; it refreshes the credit, summary and address views and revalidates the new
     * total, but leaves the saved-card list as it was.
     */
    override fun updateCart(cartUiModel: CartUiModel) {
        this.cartUiModel = cartUiModel
        updateStoreCreditUi()
        logScreenViewOnResume()
        updateDeliveryAddressInfo()
        presenter.validateAmount(
            cartUiModel.totalAndSegment.totalAmountUiModel.totalAmount
        )
    }

    /**
     * Second half of the PayPal flow: the token requested in submitPayment arrives here and
     * checkout starts at once.
     */
    override fun showPaypalToken(paypalTokenUIModel: PaypalTokenUIModel) {
        paypalToken = paypalTokenUIModel
        startPaypalCheckout()
    }

    override fun showCart(newCartUIModel: CartUiModel) {
        ReviewYourBagBottomSheet.newInstance(newCartUIModel)
                .show(
                        childFragmentManager,
                        "ReviewYourBagBottomSheetDialogFragment"
                )
    }

    /**
     * Every change in the payment group goes to selectPaymentMethod using the button's id,
     * whatever isChecked says.
     */
    override fun onCheckedChanged(
            radioGroup: View,
            radioButton: View,
            isChecked: Boolean,
            checkedId: Int
    ) {
        selectPaymentMethod(radioButton.id)
    }

    /**
     * Nothing is logged while cartUiModel is null; "3" is the default step and applyToolbar passes
     * "4".
     */
    private fun trackPaymentAnalytics(mode: String, step: String = "3") {
        cartUiModel?.apply {
            CheckoutEvents.logCheckoutProgress(
                    firebaseEventsManager,
                    cartItems,
                    step,
                    mode
            )
        }
    }

    /**
     * Ids not listed in the when leave selectedPaymentType unchanged, yet selectedRadioId is still
     * updated and the UI is refreshed.
     */
    private fun selectPaymentMethod(@IdRes id: Int) {
        selectedRadioId = id

        when (id) {
            R.id.fragmentPaymentRadioButtonCashOnDelivery -> {
                selectedPaymentType = 1
            }
            R.id.fragmentPaymentRadioButtonCreditCard -> {
                selectedPaymentType = 0
            }
            R.id.fragmentPaymentRadioButtonPaypal -> {
                selectedPaymentType = 3
            }
        }

        // Every selection is logged as a step with the new type, then the layouts are switched.
        trackPaymentAnalytics(Payment.toAnalyticsString(selectedPaymentType))

        updatePaymentTypeUi()
    }

    /**
     * The chevron animation is chosen from the state before toggling: an expanded section animates
     * back to initial and then collapses.
     */
    private fun toggleDeliveryInfo() {
        if (expandableLayoutDeliveryInformation.isExpanded) {
            imageChevron.animateToInitial()
        } else {
            imageChevron.animateToFinal()
        }
        expandableLayoutDeliveryInformation.toggle()
    }

    /**
     * Switches from saved cards to a fresh card form and leaves no saved card selected, so
     * submitPayment validates the form.
     */
    private fun resetSavedCardSelection() {
        showCardInputFragment()
        // The listener is detached while clearing, so no callback this triggers can reach
        // savedCardSelectionListener and hide the form just shown or set selectedCardIndex again;
        // it is reattached afterwards.
        radioGroupSavedCard.onCheckedChangeListener = null
        radioGroupSavedCard.clearCheck()
        selectedCardIndex = -1
        radioGroupSavedCard.onCheckedChangeListener = savedCardSelectionListener
    }

    /**
     * Dispatches on selectedPaymentType; each place-order path except the credit-card form and
     * PayPal with a cached token first logs step 4 through applyToolbar.
     */
    private fun submitPayment() {
        when (selectedPaymentType) {
            0 -> { // credit card
                // A saved card is paid by signing its stored token, e.g. selectedCardIndex 0 signs
                // creditCards[0].payfortPaymentTokenId.
                if (selectedCardIndex != -1) {
                    applyToolbar()
                    val selectedCard = creditCards[selectedCardIndex]
                    presenter.signPayfortToken(selectedCard.payfortPaymentTokenId.toString())
                } else {
                    // The form is found by the tag showCardInputFragment uses; if it is missing,
                    // for example because no form was ever shown, an error snackbar appears
                    // instead.
                    val cardInputFragment =
                        childFragmentManager.findFragmentByTag("CardInputFragment")
                                as CardInputFragment?
                    if (cardInputFragment != null) {
                        // Validation receives a retry wrapper around the order call, so the order
                        // is placed only through the form's validation callback.
                        val placeOrderCall = PlaceOrderCall(cardInputFragment, this)
                        cardInputFragment.validateInputs(
                            PlaceOrderRetry(placeOrderCall)
                        )
                    } else showNoSavedCardError()
                }
            }
            // Sends the phone number and address fields read from the arguments together with the
            // guest model.
            1 -> { // cash on delivery
                applyToolbar()
                presenter.submitCashOnDelivery(phoneNumber, guestCheckoutModel, addressInputFields)
            }
            // Reached only after hidePaymentMethods set the type to 2.
            2 -> { // amber
                applyToolbar()
                presenter.payWithLoyaltyOrDiscounts(guestCheckoutModel)
            }
            // Loading is shown first and is cleared by the cancel or error listener; a missing
            // token is requested from the presenter, which replies through showPaypalToken.
            3 -> { // PayPal
                showLoading()
                if (paypalToken == null) {
                    applyToolbar()
                    presenter.payWithPaypal()
                } else {
                    startPaypalCheckout()
                }
            }
        }
    }

    /**
     * Builds a PayPal one-time payment: the amount is totalDueInUSD as text (empty when missing),
     * the currency is fixed to USD, and the shipping address comes from buildPostalAddress and
     * cannot be edited.
     */
    private fun startPaypalCheckout() {
        try {
            // A new client is created on each call and the three listeners are attached to it
            // before the request starts.
            braintreeClient = BraintreeFragment.newInstance(this, paypalToken?.clientToken)
            braintreeClient?.apply {
                addListener(paymentMethodNonceListener)
                addListener(cancelListener)
                addListener(errorListener)
            }
            val paypalRequest = PayPalRequest(paypalToken?.totalDueInUSD?.toString() ?: "")
            paypalRequest.currencyCode("USD")
            paypalRequest.shippingAddressOverride(buildPostalAddress())
            paypalRequest.shippingAddressEditable(false)
            // The "authorize" intent is requested; the result arrives in
            // paymentMethodNonceListener as a nonce.
            paypalRequest.intent("authorize")
            PayPal.requestOneTimePayment(braintreeClient, paypalRequest)
        } catch (e: InvalidArgumentException) {
            // The exception is logged only; the loading state shown by submitPayment is not
            // cleared here.
            Timber.e(e)
        }
    }

    /**
     * Replacing by the fixed tag keeps a single form in the container, and that is the tag
     * submitPayment looks up.
     */
    private fun showCardInputFragment() {
        buttonPayWithAnotherCard.gone()
        textViewSavedCardSubtitle.gone()
        val tag = "CardInputFragment"
        val cardInputFragment = CardInputFragment.newInstance()
        childFragmentManager.beginTransaction().replace(
            R.id.fragmentPaymentLayoutCardInputContainer,
            cardInputFragment,
            tag
        ).commit()
        layoutCardInputFields.visible()
    }

    private fun showNoSavedCardError() {
        showSnackbar(getString(R.string.fragment_payment_no_saved_card_selected_error))
    }

    /**
     * Switches the method layouts; type 2 has no branch, so only the summary segments are rebound
     * for it.
     */
    private fun updatePaymentTypeUi() {
        when (selectedPaymentType) {
            0 -> { // credit card
                setDeliveryInfoVisible(true)
                layoutCODPayment.gone()
                layoutPaypalPayment.gone()
                // Cards and cash on delivery use the default buy button and PayPal its own colour
                // and label.
                updateBuyButton(false)
                layoutCardPayment.visible()
                // With no saved cards, choosing credit card always opens a new entry form.
                if (CollectionUtils.isNullOrEmpty(creditCards)) {
                    resetSavedCardSelection()
                }
            }
            1 -> { // cash on delivery
                setDeliveryInfoVisible(true)
                layoutCardPayment.gone()
                layoutPaypalPayment.gone()
                updateBuyButton(false)
                layoutCODPayment.visible()
            }
            3 -> { // PayPal
                setDeliveryInfoVisible(true)
                layoutCardPayment.gone()
                layoutCODPayment.gone()
                layoutPaypalPayment.visible()
                updateBuyButton(true)
            }
        }
        logScreenViewOnResume()
    }

    /**
     * The store credit section is shown only when the balance text is neither empty nor "0" after
     * trimming; for example " 0 " hides it while "0.00" still shows it.
     */
    private fun updateStoreCreditUi() {
        val storeCreditIsApplied = FlagConverter.orFalse(cartUiModel?.isStoreCreditApplied)
        if (!cartUiModel?.storeCreditBalance.isNullOrEmpty() && cartUiModel?.storeCreditBalance?.trim() != "0") {
            val buttonText = if (storeCreditIsApplied) {
                getString(R.string.fragment_payment_store_credits_remove)
            } else {
                getString(R.string.fragment_payment_store_credits_apply)
            }

            buttonApplyStoreCredit.text = buttonText
            // The amount shown is the remaining balance, or zero when missing, formatted by
            // AmountFormatter.
            textViewStoreCreditBalance.text = getString(
                R.string.fragment_payment_store_credits_available_credits,
                AmountFormatter.format(DoubleUtils.orZero(cartUiModel?.remainingStoreCreditBalance))
            )
            layoutStoreCredit.visible()
        } else {
            layoutStoreCredit.gone()
        }

        // The spacer stays visible while credit is applied, even if the section itself is hidden.
        val showSpace = if (layoutStoreCredit.visibility == View.VISIBLE || storeCreditIsApplied) {
            View.VISIBLE
        } else {
            View.GONE
        }
        spaceStoreCredit.apply {
            visibility = showSpace
        }

        textViewStoreCreditInfo.setFormattedTextOrVisibility(cartUiModel?.storeCreditsAutoApplyMessage)
    }

    /**
     * A cart without address info leaves the view as it was.
     */
    private fun updateDeliveryAddressInfo() {
        cartUiModel?.deliveryAddressInfo?.let {
            deliveryAddressInfoView.setData(it)
        }
    }

    /**
     * Despite the name, this rebinds the order summary segments; a remove action is offered only
     * when the presenter finds loyalty points with text, and tapping it sends those points to
     * applyAmberPoints.
     */
    private fun logScreenViewOnResume() {
        val loyaltyPoint =
            presenter.findAmberLoyaltyPoints(cartUiModel)
        cartUiModel?.apply {
            segmentContainerLayout.bindSegments(
                totalAndSegment.segmentUiModels,
                totalAndSegment.totalAmountUiModel,
                shippingDescription,
                false,
                if (StringUtils.hasText(loyaltyPoint)) object : OnRemoveClickListener {
                    override fun onRemoveClick() {
                        presenter.applyAmberPoints(loyaltyPoint ?: "")
                    }
                } else null
            )
        }
    }

    /**
     * Shows the cash-on-delivery and PayPal buttons and their spacers only when the cart flags are
     * true; a null flag counts as false.
     */
    private fun findToolbar() {
        val cod = FlagConverter.orFalse(cartUiModel?.isCodAvailable)
        val paypal = FlagConverter.orFalse(cartUiModel?.isPaypalAvailable)
        spaceCOD.visibility = if (cod) View.VISIBLE else View.GONE
        paymentButtonCod.visibility = if (cod) View.VISIBLE else View.GONE
        spacePaypal.visibility = if (paypal) View.VISIBLE else View.GONE
        paymentButtonPaypal.visibility = if (paypal) View.VISIBLE else View.GONE
    }

    /**
     * Logs step "4" for the selected type just before an order request is sent.
     */
    internal fun applyToolbar() {
        val mode = Payment.toAnalyticsString(selectedPaymentType)
        val step = "4"
        trackPaymentAnalytics(mode, step)
    }

    /**
     * Sets both the label and the tint, so switching from PayPal back to another method restores
     * the default look.
     */
    private fun updateBuyButton(payWithPaypal: Boolean) {
        val buttonColorRes = if (payWithPaypal)
            R.color.paypal_button_color
        else
            R.color.greenish_teal
        buttonBuyNow.text = if (payWithPaypal)
            getString(R.string.fragment_payment_paypal_button)
        else
            getString(R.string.fragment_payment_buy_now)
        ViewCompat.setBackgroundTintList(
            buttonBuyNow,
            ContextCompat.getColorStateList(requireContext(), buttonColorRes)
        )
    }

    /**
     * Builds the Braintree address by joining only the non-blank fields; e.g. a country name "X"
     * with code "Y" gives "X Y", while a blank code gives just "X".
     */
    private fun buildPostalAddress(): PostalAddress {
        val countryNameAndCode = ArrayList<String>()
        val name = addressUIModel?.countryName
        (if (StringUtils.hasText(name)) name else null)?.let {
            countryNameAndCode.add(it)
        }
        val code = addressUIModel?.countryCode
        (if (StringUtils.hasText(code)) code else null)?.let {
            countryNameAndCode.add(it)
        }
        val countryNameAndCodeText = countryNameAndCode.joinToString(" ")

        val streetAndVatId = ArrayList<String>()
        val street = addressUIModel?.street
        (if (StringUtils.hasText(street)) street else null)?.let {
            streetAndVatId.add(it)
        }
        val vatId = addressUIModel?.vatId
        (if (StringUtils.hasText(vatId)) vatId else null)?.let {
            streetAndVatId.add(it)
        }
        // Street and VAT id are joined with ", ", e.g. "S" and "V" give "S, V".
        val streetAndVatIdText = streetAndVatId.joinToString(", ")

        val lastPhoneAndCompany = ArrayList<String>()
        val telephone = addressUIModel?.telephone
        (if (StringUtils.hasText(telephone)) telephone else null)?.let {
            lastPhoneAndCompany.add(it)
        }
        // The last name is added after the telephone; the company is added only when the last name
        // is blank.
        val lastName = addressUIModel?.lastName
        val lastNameOrNull = if (StringUtils.hasText(lastName)) lastName else null
        if (lastNameOrNull != null) {
            lastPhoneAndCompany.add(lastNameOrNull)
        } else {
            // fall back to the company when there is no last name
            val company = addressUIModel?.company
            (if (StringUtils.hasText(company)) company else null)?.let {
                lastPhoneAndCompany.add(it)
            }
        }
        val lastPhoneAndCompanyText = lastPhoneAndCompany.joinToString(", ")

        // Uses the company when it has text and otherwise the country from
        // applicationSettingsStorage; the value is upper-cased before it is set.
        val city = addressUIModel?.company?.run { if (StringUtils.hasText(this)) this else applicationSettingsStorage.getCountry() } ?: applicationSettingsStorage.getCountry()

        val postalAddress = PostalAddress()
        postalAddress.recipientName(countryNameAndCodeText)
        postalAddress.streetAddress(streetAndVatIdText)
        postalAddress.extendedAddress(lastPhoneAndCompanyText)
        postalAddress.countryCodeAlpha2(city.toUpperCase())
        // A missing region or first name becomes an empty string rather than null.
        postalAddress.region(addressUIModel?.region ?: "")
        postalAddress.locality(addressUIModel?.firstName ?: "")
        return postalAddress
    }

    /**
     * Toggles the spacer and divider under the method list; only hidePaymentMethods passes false.
     */
    private fun setDeliveryInfoVisible(visible: Boolean) {
        spacePaymentMethods.visibility = if (visible) View.VISIBLE else View.GONE
        dividerPaymentMethods.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An empty list adds nothing, so the subtitle and the "pay with another card" button stay as
     * they were.
     */
    private fun populateSavedCards(cards: List<CreditCardUIModel>) {
        if (cards.isEmpty()) {
            return
        }
        textViewSavedCardSubtitle.visible()
        // Each item stores its list index, which is how savedCardSelectionListener maps a checked
        // item back to creditCards.
        cards.forEachIndexed { index, cardModel ->
            val checkoutSavedModelItemLayout = CheckoutSavedModelItemLayout(radioGroupSavedCard.context)
            checkoutSavedModelItemLayout.setItem(index, formatCardLabel(cardModel))
            radioGroupSavedCard.addView(checkoutSavedModelItemLayout)
        }
        // The listener is attached before the first item is checked, so if checking notifies the
        // group, selectedCardIndex becomes 0.
        radioGroupSavedCard.also {
            it.onCheckedChangeListener = savedCardSelectionListener
            textViewSavedCardSubtitle.visible()
            buttonPayWithAnotherCard.visible()
        }
        // Preselects the first card so that Buy Now pays with it unless the user picks another.
        if (radioGroupSavedCard.childCount > 0) {
            (radioGroupSavedCard[0] as? CheckoutSavedModelItemLayout)?.setChecked(true)
        }
    }

    /**
     * Fills a string resource with the card number and holder name.
     */
    private fun formatCardLabel(creditCardUIModel: CreditCardUIModel): String {
        return getString(
                R.string.fragment_delivery_saved_address_container,
                creditCardUIModel.cardNumber, creditCardUIModel.name
        )
    }

    /**
     * Bundle keys here must match those read in onCreate; "cartUiModel" in particular decides
     * whether onCreate reads any of them.
     */
    companion object Factory {
        fun newInstance(
                cartUiModel: CartUiModel, phoneNumber: String, guestCheckoutModel: GuestCheckoutUIModel?,
                addressInputFields: ArrayList<AddressInputFieldUIModel>?, addressUIModel: AddressUIModel
        ): PaymentFragment {

            val fragment = PaymentFragment()
            fragment.arguments = bundleOf("cartUiModel" to cartUiModel,
                    "phoneNumber" to phoneNumber,
                    "guestCheckoutModel" to guestCheckoutModel,
                    "addressInputFields" to addressInputFields,
                    "addressUIModel" to addressUIModel
            )
            return fragment
        }
    }
}
