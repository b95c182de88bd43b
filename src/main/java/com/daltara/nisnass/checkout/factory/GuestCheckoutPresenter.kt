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

    fun validateAmount(amount: String) {
        runOnView(object : ViewAction<CheckoutView>{
            override fun execute(view: CheckoutView) {
                val amountDouble = try { amount.toDouble() } catch (ex : NumberFormatException) { Double.NaN }
                if (amountDouble.compareTo(0.0) == 0) {
                    view.hideError()
                } else {
                    view.showError()
                }
            }
        })
    }

    fun applyAmberPoints(points: String) {

        call(applyAmberPointsInteractor.removeUsedPoints(points, true), onSuccess = { cart ->
            runOnView(object : ViewAction<CheckoutView> {
                override fun execute(view: CheckoutView) {
                    view.hideLoading()
                    view.updateCart(cart)
                }
            })
        })
    }

    fun signPayfortToken(payfortPaymentTokenId: String) {
        call(signPayfortInteractor.signWithToken(payfortPaymentTokenId),
                onSuccess = { signPayfortModel ->

                    runOnView(object : ViewAction<CheckoutView> {
                        override fun execute(view: CheckoutView) {
                            view.hideLoading()
                            if (!navigateToStep(signPayfortModel.navigateToPage, signPayfortModel.cartUiModelForNavigation))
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
        call(paypalInteractor.getPaypalClientToken(),
                onSuccess = { paypalToken ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun execute(view: CheckoutView) {
                            if (!navigateToStep(paypalToken.navigateToPage, paypalToken.cartUiModelForNavigation))
                                view.showPaypalToken(paypalToken)
                        }
                    })

                })
    }

    fun loadAccountInfo() {
        call(accountInteractor.getAccountDetails(), showLoading = false, requestCode = 99, onError = { }, onSuccess = { })
    }

    @Subscribe
    fun onPayWithLoyalityEvent(event: CouponModule) {
        payWithLoyaltyOrDiscounts(null)
    }

    @Subscribe
    fun onPaymentSuccessEvent(event: CouponCartHolder) {
        runOnView(object : ViewAction<CheckoutView> {
            override fun execute(view: CheckoutView) {
                view.updateCart(event.cartUiModel)
            }
        })
    }

    @Subscribe
    fun onUpdateCouponEvent(updateCartEvent: CouponStateHolder) {
        runOnView(object : ViewAction<CheckoutView> {
            override fun execute(view: CheckoutView) {
                view.updateCart(updateCartEvent.cartUiModel)
            }
        })
    }

    fun applyStoreCredit(apply: Boolean) {
        if (apply) {
            call(applyStoreCreditInteractor.applyStoreCredit(), onSuccess = { cart ->
                runOnView(object : ViewAction<CheckoutView> {
                    override fun execute(view: CheckoutView) {
                        view.hideLoading()
                        view.updateCart(cart)
                    }
                })
            })
        } else {
            call(applyStoreCreditInteractor.removeStoreCredit(), onSuccess = { cart ->
                runOnView(object : ViewAction<CheckoutView> {
                    override fun execute(view: CheckoutView) {
                        view.hideLoading()
                        view.updateCart(cart)
                    }
                })
            })
        }
    }

    fun submitCardPayment(nameOnCard: String,
                          cardNumber: String,
                          expiryDate: String,
                          expiryYear: String,
                          expiryMonth: String,
                          cvn: String,
                          needsToBeSaved: Boolean,
                          guestCheckoutUIModel: GuestCheckoutUIModel?) {

        call(signPayfortInteractor.signWithNewCard(needsToBeSaved, getCardIssuerName(cardNumber)),
                onSuccess = { signPayfortModel ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun execute(view: CheckoutView) {
                            view.hideLoading()
                            if (!navigateToStep(signPayfortModel.navigateToPage, signPayfortModel.cartUiModelForNavigation))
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

    fun submitCashOnDelivery(phoneNumber: String, guestCheckoutUIModel: GuestCheckoutUIModel?, addressInputFieldUIModels: java.util.ArrayList<AddressInputFieldUIModel>?) {
        call(paidWithCashOnDeliveryInteractor.requestCod(true),
                onSuccess = { paymentSuccess ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun execute(view: CheckoutView) {
                            view.hideLoading()
                            if (isCodStep(paymentSuccess.navigateToPage))
                                postEvent(OpenCODVerificationPageEvent(phoneNumber, addressInputFieldUIModels, paymentSuccess.orderId, paymentSuccess.orderAmount, guestCheckoutUIModel))
                            else if (!navigateToStep(paymentSuccess.navigateToPage, paymentSuccess.cartUiModelForNavigation))
                                postEvent(PaymentSuccessResult(paymentSuccess, guestCheckoutUIModel))

                        }
                    })
                })
    }

    fun payWithLoyaltyOrDiscounts(guestCheckoutUIModel: GuestCheckoutUIModel?) {

        call(paidWithLoyaltyOrDiscountsInteractor.pay(),
                onSuccess = { paymentSuccess ->
                    runOnView(object : ViewAction<CheckoutView> {
                        override fun execute(view: CheckoutView) {
                            view.hideLoading()
                            if (!navigateToStep(paymentSuccess.navigateToPage, paymentSuccess.cartUiModelForNavigation))
                                postEvent(PaymentSuccessResult(paymentSuccess, guestCheckoutUIModel))
                        }
                    })
                })
    }

    private fun isCodStep(step: CheckoutStep): Boolean = step == CheckoutStep.COD_VERIFICATION

    private fun navigateToStep(step: CheckoutStep, model: CartUiModel?): Boolean {
        when (step) {
            CheckoutStep.CART -> runOnView(object : ViewAction<CheckoutView> {
                override fun execute(view: CheckoutView) {
                    model?.let { view.showCart(it) }
                }
            })
            CheckoutStep.DELIVERY -> postEvent(CheckoutMarker())
            CheckoutStep.PAYMENT -> runOnView(object : ViewAction<CheckoutView> {
                override fun execute(view: CheckoutView) {
                    model?.let {
                        view.updateCart(it)
                        view.showPaymentStep()
                    }
                }
            })
            else -> return false
        }
        return true
    }

    fun findAmberLoyaltyPoints(model: CartUiModel?): String? {
        return model?.totalAndSegment?.segmentUiModels?.firstOrNull { it.code == "amberloyalty" }?.value
    }

    fun showWebPage(title: String, url: String) {
        postEvent(OpenPageEvent(title, urlStorage.baseUrl + url))
    }


    fun submitPaypalNonce(nonce: String, activePayment: GuestCheckoutUIModel?, loadingMessage: String) {

        call(paypalInteractor.paidWithPayPal(nonce), loadingMessage = loadingMessage, onSuccess = PaymentSuccessHandler(this, activePayment))
    }

    private fun getCardIssuerName(cardNumber: String): String {
        return if (RegexCardValidator.isValid(cardNumber).isValid)
            RegexCardValidator.isValid(cardNumber).cardType.issuerName
        else
            "001"
    }
}
