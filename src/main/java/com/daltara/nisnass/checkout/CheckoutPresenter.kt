/*
 * Routes event-bus messages to the checkout screen. Each @Subscribe method receives one event type
 * and takes the fields it needs from it. It then either hands the CheckoutView a lambda through
 * runOnView, passes a stateless ViewAction object, or drives the navigator to open another screen.
 * Greenrobot EventBus picks the handler by the parameter's class, so methods sharing a name are
 * separate subscriptions rather than alternatives. The presenter holds no state between events,
 * and dyManager is used only by trackCart, which callers invoke directly rather than through the
 * bus.
 */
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
import com.daltara.nisnass.checkout.confirmation.OrderSuccessGuestOrderEvent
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

    /**
     * Forwards the cart and its currency to dyManager.logPurchase; nothing reaches the view.
     */
    fun trackCart(
        cartUIModel: CartUiModel,
        currency: String
    ) {
        dyManager.logPurchase(cartUIModel, currency)
    }

    @Subscribe
    fun navigateCartEvent(cartNavigationEvent: CartNavigationEvent) {
        // Calls the navigator directly instead of going through runOnView. The navigation is
        // configured with clearTop and newTask before navigate() starts it.
        with(navigator) {
            val navigation = openHomeTabWithCart(3, cartNavigationEvent.args)
            navigation.clearTop()
            navigation.newTask()
            navigation.navigate()
        }
    }

    @Subscribe
    fun navigateRemoteContentEvent(openPageEvent: OpenPageEvent) {
        // Uses the same showMessage title-and-url call that the Amber terms handler makes.
        runOnView {
            it.showMessage(openPageEvent.title, openPageEvent.url)
        }
    }

    @Subscribe
    fun onAmberPageEvent(amberDetailsEvent: AmberDetailsEvent) {
        runOnView {
            it.showAmberOtp(amberDetailsEvent.amber)
        }
    }

    @Subscribe
    fun onAmberSignInPageEvent(toggleEvent: ToggleEvent) {
        // Passes a ViewAction instance instead of a lambda; each private class at the end of the
        // presenter wraps the single view call its handler needs.
        runOnView(
            AmberSignInPageAction()
        )
    }

    @Subscribe
    fun onClearBackStackEvent(homeClearBackStackEvent: HomeClearBackStackEvent) {
        runOnView {
            // Unlike navigateCartEvent, this navigator call is dispatched through runOnView.
            val navigation = navigator.openHome()
            navigation.newTask()
            navigation.clearTop()
            navigation.navigate()
        }
    }

    @Subscribe
    fun onDisableNfcReaderEvent(disableNfcReaderEvent: DisableNfcReaderEvent) {
        runOnView(
            DisableNfcAction()
        )
    }

    /**
     * The subscription is keyed on the CheckoutMarker type, so any posted CheckoutMarker triggers
     * NavigateToDeliveryAction regardless of its contents.
     */
    @Subscribe
    fun onNavigateToDeliveryEvent(navigateToDeliveryEvent: CheckoutMarker) {
        runOnView(
            NavigateToDeliveryAction()
        )
    }

    @Subscribe
    fun onNavigateToPaymentEvent(navigateToPaymentEvent: NavigateToPaymentEvent) {
        runOnView {
            // All five payload fields are passed straight through in the order showCheckout takes
            // them.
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
        runOnView {
            it.showFailure(openAmberOtpPageEvent)
        }
    }

    @Subscribe
    fun onOpenAmberTerms(openAmberTermsEvent: OpenAmberTermsEvent) {
        runOnView {
            it.showMessage(openAmberTermsEvent.title, openAmberTermsEvent.url)
        }
    }

    @Subscribe
    fun onOpenCODVerificationPageEvent(openCODVerificationPageEvent: OpenCODVerificationPageEvent) {
        runOnView {
            it.showStep(openCODVerificationPageEvent)
        }
    }

    @Subscribe
    fun onOrderDetailsPageEvent(orderDetailsNavigation: OrderDetailsNavigation) {
        runOnView {
            it.showOrder(orderDetailsNavigation.orderUIModel, orderDetailsNavigation.addToBackStack)
        }
    }

    @Subscribe
    fun onOrderSuccessGuestOrderEvent(orderSuccessEvent: OrderSuccessGuestOrderEvent) {
        runOnView {
            it.showError(orderSuccessEvent.orderId)
        }
    }

    /**
     * This is a separate subscription from the later onPaymentFailEvent: EventBus matches
     * PaymentWebHolder here and ConfirmationUtils there.
     */
    @Subscribe
    fun onPaymentFailEvent(paymentWebHolder: PaymentWebHolder) {
        runOnView {
            it.showNetworkError(paymentWebHolder.network)
        }
    }

    @Subscribe
    fun onPaymentSuccessEvent(paymentSuccessResult: PaymentSuccessResult) {
        runOnView {
            it.showPaymentSuccess(paymentSuccessResult.paymentSuccess, paymentSuccessResult.guestCheckout)
        }
    }

    @Subscribe
    fun onReadCardWithNfcEvent(readCardWithNfcEvent: CheckoutPlaceholder) {
        runOnView(
            ReadCardWithNfcAction()
        )
    }

    @Subscribe
    fun onUpdateCartEvent(couponStateHolder: CouponStateHolder) {
        runOnView {
            it.showCart(couponStateHolder.cart)
        }
    }

    @Subscribe
    fun onUserAvailableToRegister(userAvailableToRegister: UserAvailableToRegisterEvent) {
        runOnView(
            UserAvailableToRegisterAction()
        )
    }

    @Subscribe
    fun onWhatsappChatEvent(whatsAppEvent: WhatsAppEvent) {
        runOnView {
            // Only the navigator is used and the view argument is ignored, although the call still
            // runs inside runOnView.
            navigator.toWhatsApp(whatsAppEvent.number).navigate()
        }
    }

    /**
     * This overload is keyed on CheckoutState and sends only payment information plus the guest
     * flag. The NavigateToPaymentEvent version sends the full cart, phone and address data
     * instead.
     */
    @Subscribe
    fun onNavigateToPaymentEvent(checkoutState: CheckoutState) {
        runOnView {
            it.showPaymentInfo(checkoutState.paymentInformation, checkoutState.guestCheckout)
        }
    }

    @Subscribe
    fun onPaymentFailEvent(confirmationUtils: ConfirmationUtils) {
        runOnView {
            // Follows the same home-reset sequence as onClearBackStackEvent, but sets clearTop and
            // newTask in the opposite order before navigate().
            val navigation = navigator.openHome()
            navigation.clearTop()
            navigation.newTask()
            navigation.navigate()
        }
    }

    /**
     * Keyed on CartUiHolder, so it is independent of the UserAvailableToRegisterEvent handler of
     * the same name.
     */
    @Subscribe
    fun onUserAvailableToRegister(cartHolder: CartUiHolder) {
        runOnView {
            it.showCartSummary(cartHolder.cartUIModel)
        }
    }

    /**
     * These action classes hold no fields. A new instance is created for each event, and each
     * perform makes exactly one view call.
     */
    private class AmberSignInPageAction : ViewAction<CheckoutView> {
        override fun perform(it: CheckoutView) {
            it.hideCart()
        }
    }

    private class DisableNfcAction : ViewAction<CheckoutView> {
        override fun perform(it: CheckoutView) {
            it.showLoading3()
        }
    }

    private class NavigateToDeliveryAction : ViewAction<CheckoutView> {
        override fun perform(it: CheckoutView) {
            it.showEmptyState()
        }
    }

    private class ReadCardWithNfcAction : ViewAction<CheckoutView> {
        override fun perform(it: CheckoutView) {
            it.showRetry()
        }
    }

    private class UserAvailableToRegisterAction : ViewAction<CheckoutView> {
        override fun perform(it: CheckoutView) {
            it.hideLoading4()
        }
    }
}
