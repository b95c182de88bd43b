package com.daltara.nisnass.checkout

import app.account.model.AmberDetailsEvent
import app.account.model.OpenAmberOtpPageEvent
import app.account.model.OpenPageEvent
import app.account.model.ToggleEvent
import app.account.model.WhatsAppEvent
import app.dy.WeldeVexManager
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.myorders.OrderDetailsNavigation
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.confirmation.ConfirmationUtils
import com.daltara.nisnass.checkout.confirmation.OrderSuccessEvent
import com.daltara.nisnass.checkout.delivery.CartUiHolder
import com.daltara.nisnass.checkout.delivery.NavigateToPaymentEvent
import com.daltara.nisnass.checkout.factory.CheckoutState
import com.daltara.nisnass.checkout.amber.OpenAmberTermsEvent
import com.daltara.nisnass.checkout.cod.verification.event.OpenCODVerificationPageEvent
import com.daltara.nisnass.checkout.main.CartNavigationEvent
import com.daltara.nisnass.checkout.payment.coupon.CouponStateHolder
import com.daltara.nisnass.checkout.payment.web.PaymentSuccessResult
import com.daltara.nisnass.checkout.payment.web.PaymentWebHolder
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.home.HomeClearBackStackEvent
import org.greenrobot.eventbus.Subscribe

class CheckoutPresenter(private val dyManager: WeldeVexManager) :
    BasePresenter<CheckoutView>() {

    fun trackCart(
        cartUIModel: CartUiModel,
        currency: String
    ) {
        dyManager.logPurchase(cartUIModel, currency)
    }

    @Subscribe
    fun navigateCartEvent(cartNavigationEvent: CartNavigationEvent) {
        with(navigator) {
            val navigation = toTab(3, cartNavigationEvent.args)
            navigation.clearTop()
            navigation.newTask()
            navigation.start()
        }
    }

    @Subscribe
    fun navigateRemoteContentEvent(openPageEvent: OpenPageEvent) {
        ifViewAttached {
            it.showMessage(openPageEvent.title, openPageEvent.url)
        }
    }

    @Subscribe
    fun onAmberPageEvent(amberDetailsEvent: AmberDetailsEvent) {
        ifViewAttached {
            it.showAmberOtp(amberDetailsEvent.amber)
        }
    }

    @Subscribe
    fun onAmberSignInPageEvent(toggleEvent: ToggleEvent) {
        ifViewAttached(
            AmberSignInPageAction()
        )
    }

    @Subscribe
    fun onClearBackStackEvent(homeClearBackStackEvent: HomeClearBackStackEvent) {
        ifViewAttached {
            val navigation = navigator.openHome()
            navigation.newTask()
            navigation.clearTop()
            navigation.start()
        }
    }

    @Subscribe
    fun onDisableNfcReaderEvent(disableNfcReaderEvent: DisableNfcReaderEvent) {
        ifViewAttached(
            DisableNfcAction()
        )
    }

    @Subscribe
    fun onNavigateToDeliveryEvent(navigateToDeliveryEvent: NavigateToDeliveryEvent) {
        ifViewAttached(
            NavigateToDeliveryAction()
        )
    }

    @Subscribe
    fun onNavigateToPaymentEvent(navigateToPaymentEvent: NavigateToPaymentEvent) {
        ifViewAttached {
            it.showCheckout(
                navigateToPaymentEvent.cartUiModel,
                navigateToPaymentEvent.phoneNumber,
                navigateToPaymentEvent.guestCheckoutUIModel,
                navigateToPaymentEvent.addressInputFieldUIModels,
                navigateToPaymentEvent.addressUIModel
            )
        }
    }

    @Subscribe
    fun onOpenAmberOtpPageEvent(openAmberOtpPageEvent: OpenAmberOtpPageEvent) {
        ifViewAttached {
            it.showFailure(openAmberOtpPageEvent)
        }
    }

    @Subscribe
    fun onOpenAmberTerms(openAmberTermsEvent: OpenAmberTermsEvent) {
        ifViewAttached {
            it.showMessage(openAmberTermsEvent.title, openAmberTermsEvent.url)
        }
    }

    @Subscribe
    fun onOpenCODVerificationPageEvent(openCODVerificationPageEvent: OpenCODVerificationPageEvent) {
        ifViewAttached {
            it.showStep(openCODVerificationPageEvent)
        }
    }

    @Subscribe
    fun onOrderDetailsPageEvent(orderDetailsNavigation: OrderDetailsNavigation) {
        ifViewAttached {
            it.showOrder(orderDetailsNavigation.order, orderDetailsNavigation.addToBackStack)
        }
    }

    @Subscribe
    fun onOrderSuccessGuestOrderEvent(orderSuccessEvent: OrderSuccessEvent) {
        ifViewAttached {
            it.showError(orderSuccessEvent.orderNumber)
        }
    }

    @Subscribe
    fun onPaymentFailEvent(paymentWebHolder: PaymentWebHolder) {
        ifViewAttached {
            it.showNetworkError(paymentWebHolder.network)
        }
    }

    @Subscribe
    fun onPaymentSuccessEvent(paymentSuccessResult: PaymentSuccessResult) {
        ifViewAttached {
            it.showPaymentSuccess(paymentSuccessResult.paymentSuccess, paymentSuccessResult.guestCheckout)
        }
    }

    @Subscribe
    fun onReadCardWithNfcEvent(readCardWithNfcEvent: ReadCardWithNfcEvent) {
        ifViewAttached(
            ReadCardWithNfcAction()
        )
    }

    @Subscribe
    fun onUpdateCartEvent(couponStateHolder: CouponStateHolder) {
        ifViewAttached {
            it.showCart(couponStateHolder.cart)
        }
    }

    @Subscribe
    fun onUserAvailableToRegister(userAvailableToRegister: UserAvailableToRegisterEvent) {
        ifViewAttached(
            UserAvailableToRegisterAction()
        )
    }

    @Subscribe
    fun onWhatsappChatEvent(whatsAppEvent: WhatsAppEvent) {
        ifViewAttached {
            navigator.toWhatsApp(whatsAppEvent.number).start()
        }
    }

    @Subscribe
    fun onNavigateToPaymentEvent(checkoutState: CheckoutState) {
        ifViewAttached {
            it.showPaymentInfo(checkoutState.paymentInformation, checkoutState.guestCheckout)
        }
    }

    @Subscribe
    fun onPaymentFailEvent(confirmationUtils: ConfirmationUtils) {
        ifViewAttached {
            val navigation = navigator.openHome()
            navigation.clearTop()
            navigation.newTask()
            navigation.start()
        }
    }

    @Subscribe
    fun onUserAvailableToRegister(cartHolder: CartUiHolder) {
        ifViewAttached {
            it.showCartSummary(cartHolder.cartUIModel)
        }
    }

    private class AmberSignInPageAction : ViewAction<CheckoutView> {
        override fun run(it: CheckoutView) {
            it.hideCart()
        }
    }

    private class DisableNfcAction : ViewAction<CheckoutView> {
        override fun run(it: CheckoutView) {
            it.showLoading3()
        }
    }

    private class NavigateToDeliveryAction : ViewAction<CheckoutView> {
        override fun run(it: CheckoutView) {
            it.showEmptyState()
        }
    }

    private class ReadCardWithNfcAction : ViewAction<CheckoutView> {
        override fun run(it: CheckoutView) {
            it.showRetry()
        }
    }

    private class UserAvailableToRegisterAction : ViewAction<CheckoutView> {
        override fun run(it: CheckoutView) {
            it.hideLoading4()
        }
    }
}
