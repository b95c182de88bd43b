/*
 * Drives the payment step of guest checkout. Each public action starts an asynchronous interactor
 * call and, on success, either gives the view a fresh cart or posts an event for the next screen.
 * Results that carry a navigateToPage first go through navigateToStep, which can send the user
 * back to the cart, delivery or payment step. Only when it returns false is the payment outcome
 * posted, such as CheckoutState, PaymentSuccessResult or the COD verification event. EventBus
 * subscribers keep the view's cart in sync with coupon events, and every view change is wrapped in
 * a runOnView ViewAction.
 */
package com.daltara.nisnass.checkout.factory

import app.account.AccountInteractor
import app.account.model.OpenPageEvent
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartInteractor
import com.daltara.nisnass.checkout.CheckoutMarker
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.amber.ApplyAmberPointsInteractor
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.cod.verification.event.OpenCODVerificationPageEvent
import com.daltara.nisnass.checkout.payment.coupon.ApplyStoreCreditInteractor
import com.daltara.nisnass.checkout.payment.coupon.CouponCartHolder
import com.daltara.nisnass.checkout.payment.coupon.CouponModule
import com.daltara.nisnass.checkout.payment.coupon.CouponStateHolder
import com.daltara.nisnass.checkout.payment.web.PaymentSuccessResult
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.util.card.RegexCardValidator
import com.daltara.nisnass.core.storage.CdnUrlStorage
import org.greenrobot.eventbus.Subscribe

class GuestCheckoutPresenter(
        private val signPayfortInteractor: SignPayfortInteractor,
        private val paidWithCashOnDeliveryInteractor: CashOnDeliveryInteractor,
        private val applyAmberPointsInteractor: ApplyAmberPointsInteractor,
        private val paidWithLoyaltyOrDiscountsInteractor: CheckoutSummary,
        private val accountInteractor: AccountInteractor,
        private val applyStoreCreditInteractor: ApplyStoreCreditInteractor,
        private val urlStorage: CdnUrlStorage,
        private val paypalInteractor: PaypalInteractor,
        cartInteractor: CartInteractor
) : BasePresenter<CheckoutView>() {

    /**
     * Hides the payment methods only when the entered amount is exactly zero. Any other amount, or
     * text that cannot be parsed, shows an error instead.
     */
    fun validateAmount(amount: String) {
        runOnView(object : ViewAction<CheckoutView>{
            override fun perform(view: CheckoutView) {
                // Unparsable text becomes NaN rather than throwing, so it falls into the error
                // branch below.
                val amountDouble = try { amount.toDouble() } catch (ex : NumberFormatException) { Double.NaN }
                // Kotlin's Double.compareTo uses a total order. So "0" and "0.00" hide the
                // methods, while "abc" (NaN), "-0.0" (ordered below 0.0) and "5" show the error.
                if (amountDouble.compareTo(0.0) == 0) {
                    view.hidePaymentMethods()
                } else {
                    view.showError()
                }
            }
        })
    }

    fun applyAmberPoints(points: String) {

        // On success the returned cart replaces the one on screen and the loading indicator is
        // hidden. No error callback is passed here.
        applyAmberPointsInteractor.removeUsedPointsAsync(points, true).call(onSuccess = { cart ->
            runOnView(object : ViewAction<CheckoutView> {
                override fun perform(view: CheckoutView) {
                    view.hideLoading()
                    view.updateCart(cart)
                }
            })
        })
    }

    fun signPayfortToken(payfortPaymentTokenId: String) {
        signPayfortInteractor.signWithToken(payfortPaymentTokenId).call(
                onSuccess = { signPayfortModel ->

                    runOnView(object : ViewAction<CheckoutView> {
                        override fun perform(view: CheckoutView) {
                            view.hideLoading()
                            // A redirect from the server wins. The PayFort state is posted only
                            // when navigateToStep did not handle the step, and it is flagged
                            // isPayFort with no guest model attached.
                            if (!navigateToStep(signPayfortModel.navigateToPage, signPayfortModel.cartUIModelForNavigation))
                                postEvent(CheckoutState(
                                        PaymentInformationUIModel(
                                                isPayFort = true,
                                                signPayfortModel = signPayfortModel
                                        ), null))
                        }
                    })

                })
    }

    fun payWithPaypal() {
        paypalInteractor.getPaypalClientToken().call(
                onSuccess = { paypalToken ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun perform(view: CheckoutView) {
                            // Same redirect-first rule as the card flow, but the loading indicator
                            // is not hidden on this path.
                            if (!navigateToStep(paypalToken.navigateToPage, paypalToken.cartUiModelForNavigation))
                                view.showPaypalToken(paypalToken)
                        }
                    })

                })
    }

    fun loadAccountInfo() {
        // Both callbacks are empty and retry is off, so this presenter does nothing with the
        // account details or with a failure.
        accountInteractor.getAccountDetailsAsync().call(retry = false, errorType = BACKGROUND, onError = { }, onSuccess = { })
    }

    /**
     * The event's contents are ignored. Receiving it just starts a loyalty or discount payment
     * with no guest model.
     */
    @Subscribe
    fun onPayWithLoyalityEvent(event: CouponModule) {
        payWithLoyaltyOrDiscounts(null)
    }

    /**
     * Replaces the view's cart with the one carried by the event.
     */
    @Subscribe
    fun onPaymentSuccessEvent(event: CouponCartHolder) {
        runOnView(object : ViewAction<CheckoutView> {
            override fun perform(view: CheckoutView) {
                view.updateCart(event.cart)
            }
        })
    }

    /**
     * Same cart refresh as the payment success subscriber, triggered by a coupon state change.
     */
    @Subscribe
    fun onUpdateCouponEvent(updateCartEvent: CouponStateHolder) {
        runOnView(object : ViewAction<CheckoutView> {
            override fun perform(view: CheckoutView) {
                view.updateCart(updateCartEvent.cart)
            }
        })
    }

    /**
     * The flag chooses between applying and removing store credit. Both branches end the same way,
     * by hiding loading and showing the returned cart.
     */
    fun applyStoreCredit(apply: Boolean) {
        if (apply) {
            applyStoreCreditInteractor.applyStoreCredit().call(onSuccess = { cart ->
                runOnView(object : ViewAction<CheckoutView> {
                    override fun perform(view: CheckoutView) {
                        view.hideLoading()
                        view.updateCart(cart)
                    }
                })
            })
        } else {
            applyStoreCreditInteractor.removeStoreCredit().call(onSuccess = { cart ->
                runOnView(object : ViewAction<CheckoutView> {
                    override fun perform(view: CheckoutView) {
                        view.hideLoading()
                        view.updateCart(cart)
                    }
                })
            })
        }
    }

    /**
     * Signs a new card payment, then, unless redirected, posts a CheckoutState holding the raw
     * card fields for the following payment screen.
     */
    fun submitCardPayment(nameOnCard: String,
                          cardNumber: String,
                          expiryDate: String,
                          expiryYear: String,
                          expiryMonth: String,
                          cvn: String,
                          needsToBeSaved: Boolean,
                          guestCheckoutUIModel: GuestCheckoutUIModel?) {

        // The issuer code is worked out from the card number here for signing, and again below for
        // cardType. Both calls give the same value for the same number.
        signPayfortInteractor.signWithNewCard(needsToBeSaved, getCardIssuerName(cardNumber)).call(
                onSuccess = { signPayfortModel ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun perform(view: CheckoutView) {
                            view.hideLoading()
                            if (!navigateToStep(signPayfortModel.navigateToPage, signPayfortModel.cartUIModelForNavigation))
                                // needsToBeSaved goes both to the signing call and into the posted
                                // state, so the save choice travels with the card details.
                                postEvent(CheckoutState(
                                        PaymentInformationUIModel(
                                                isPayFort = false,
                                                nameOnCard = nameOnCard,
                                                cardType = getCardIssuerName(cardNumber),
                                                cardNumber = cardNumber,
                                                expiryDate = expiryDate,
                                                expiryYear = expiryYear,
                                                expiryMonth = expiryMonth,
                                                cvn = cvn,
                                                needsToBeSaved = needsToBeSaved,
                                                signPayfortModel = signPayfortModel
                                        ), guestCheckoutUIModel))
                        }
                    })
                })
    }

    /**
     * Requests cash on delivery, then routes to one of three outcomes: phone verification, a
     * checkout redirect, or a completed payment.
     */
    fun submitCashOnDelivery(phoneNumber: String, guestCheckoutUIModel: GuestCheckoutUIModel?, addressInputFieldUIModels: java.util.ArrayList<AddressInputFieldUIModel>?) {
        paidWithCashOnDeliveryInteractor.requestCod(true).call(
                onSuccess = { paymentSuccess ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun perform(view: CheckoutView) {
                            view.hideLoading()
                            // The verification check comes before navigateToStep. COD_VERIFICATION
                            // falls into that method's else branch and returns false, so checking
                            // it there would post a payment result instead of the verification
                            // page.
                            if (isCodStep(paymentSuccess.navigateToPage))
                                // The verification page gets the phone number, the address fields,
                                // the expiry values from the response and the guest model, so it
                                // can carry on the order.
                                postEvent(OpenCODVerificationPageEvent(phoneNumber, addressInputFieldUIModels, paymentSuccess.codVerificationExpiry, paymentSuccess.secondsForExpiry, guestCheckoutUIModel))
                            else if (!navigateToStep(paymentSuccess.navigateToPage, paymentSuccess.cartUiModelForNavigation))
                                postEvent(PaymentSuccessResult(paymentSuccess, guestCheckoutUIModel))

                        }
                    })
                })
    }

    /**
     * Pays with loyalty points or discounts alone. Unless redirected, it posts
     * PaymentSuccessResult with the given guest model, which may be null.
     */
    fun payWithLoyaltyOrDiscounts(guestCheckoutUIModel: GuestCheckoutUIModel?) {

        paidWithLoyaltyOrDiscountsInteractor.pay().call(
                onSuccess = { paymentSuccess ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun perform(view: CheckoutView) {
                            view.hideLoading()
                            if (!navigateToStep(paymentSuccess.navigateToPage, paymentSuccess.cartUiModelForNavigation))
                                postEvent(PaymentSuccessResult(paymentSuccess, guestCheckoutUIModel))
                        }
                    })
                })
    }

    private fun isCodStep(step: CheckoutStep): Boolean = step == CheckoutStep.COD_VERIFICATION

    /**
     * Returns true when the step is one of CART, DELIVERY or PAYMENT and was handled here, and
     * false for any other step so the caller can go on with its own outcome.
     */
    internal fun navigateToStep(step: CheckoutStep, model: CartUiModel?): Boolean {
        when (step) {
            CheckoutStep.CART -> runOnView(object : ViewAction<CheckoutView> {
                override fun perform(view: CheckoutView) {
                    // With a null model nothing is shown, but the method still returns true. So
                    // the caller posts nothing and the view is left unchanged.
                    model?.let { view.showCart(it) }
                }
            })
            // The model is not used for the delivery step. Posting CheckoutMarker is the whole
            // action.
            CheckoutStep.DELIVERY -> postEvent(CheckoutMarker())
            CheckoutStep.PAYMENT -> runOnView(object : ViewAction<CheckoutView> {
                override fun perform(view: CheckoutView) {
                    model?.let {
                        view.updateCart(it)
                        // The PAYMENT step means the user stays on payment with an updated cart
                        // and a notice that the delivery method is not available.
                        view.showDeliveryMethodNotAvailable()
                    }
                }
            })
            else -> return false
        }
        return true
    }

    /**
     * Returns the value of the first totals segment whose code is "amberloyalty". It returns null
     * if the model, its totals or its segment list is null, or if no segment matches.
     */
    fun findAmberLoyaltyPoints(model: CartUiModel?): String? {
        return model?.totalAndSegment?.segmentUiModels?.firstOrNull { it.code == "amberloyalty" }?.value
    }

    fun showWebPage(title: String, url: String) {
        // The base URL and the path are joined as plain text with no separator added, so url must
        // supply any slash that baseUrl lacks.
        postEvent(OpenPageEvent(title, urlStorage.baseUrl + url))
    }


    fun submitPaypalNonce(nonce: String, activePayment: GuestCheckoutUIModel?, loadingMessage: String) {

        // loadingMessage is passed as the call's message. The success result goes to
        // PaymentSuccessHandler, which is given this presenter and the active guest model.
        paypalInteractor.paidWithPayPal(nonce).call(message = loadingMessage, onSuccess = PaymentSuccessHandler(this, activePayment))
    }

    /**
     * Runs the regex validator once to check detection and again to read the issuer code. An
     * undetected number falls back to the fixed code "001".
     */
    private fun getCardIssuerName(cardNumber: String): String {
        return if (RegexCardValidator.isValid(cardNumber).isDetected)
            RegexCardValidator.isValid(cardNumber).type.issuerCode
        else
            "001"
    }
}
