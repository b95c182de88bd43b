/*
 * Drives the order confirmation screen. It loads order details or progress through
 * OrderDetailsInteractor and registers a guest with the order linked through
 * RegisterAndLinkOrderInteractor. Results go to ConfirmationView or are posted as events.
 * Navigation uses the inherited navigator, and each screen is configured before navigate is
 * called. UserManager's login flag is set only in createAccount's result block.
 */
package com.daltara.nisnass.checkout.confirmation

import app.account.model.OpenPageEvent
import app.account.model.WhatsAppEvent
import app.di.network.OrderDetailsInteractor
import app.account.whatsapp.WhatsAppChatManager
import app.user.UserManager
import com.daltara.nisnass.account.myorders.OrderDetailsNavigation
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.CdnUrlStorage

class ConfirmationPresenter(
    private val orderDetailsInteractor: OrderDetailsInteractor,
    private val registerAndLinkOrderInteractor: RegisterAndLinkOrderInteractor,
    private val urlStorage: CdnUrlStorage,
    private val whatsAppChatManager: WhatsAppChatManager,
    private val userManager: UserManager
) : BasePresenter<ConfirmationView>() {

    /**
     * The live chat menu is shown only when WhatsAppChatManager reports it available, and the menu
     * gets the manager's package name.
     */
    fun checkLiveChat() {
        runOnView {
            if (whatsAppChatManager.isAvailable()) {
                it.showLiveChatMenu(whatsAppChatManager.getPackageName())
            }
        }
    }

    /**
     * Both flags are set on the screen object before navigate, which is the call that opens it.
     */
    fun onPrimaryAction() {
        val screen = navigator.openHome()
        screen.clearTop()
        screen.newTask()
        screen.navigate()
    }

    fun postConfirmationUtils() = postEvent(ConfirmationUtils())

    fun openLiveChat() = navigator.openWebPage(whatsAppChatManager.getChatUrl()).navigate()

    fun openWhatsApp() = postEvent(WhatsAppEvent(whatsAppChatManager.getNumber()))

    /**
     * url is appended to the CDN base with no separator added, so callers pass a path that fits
     * how the base ends.
     */
    fun openPage(title: String, url: String) = postEvent(OpenPageEvent(title, urlStorage.baseUrl + url))

    /**
     * A null orderId is sent as an empty string. The result's progress steps are then shown and
     * loading is hidden.
     */
    fun fetchOrderProgress(orderId: String?) =
        call(orderDetailsInteractor.getOrderDetailsAsync(orderId ?: "")) {
            displayOrderProgress(it.progressStepUiModels)
        }

    /**
     * Logged-in users are looked up by orderId alone and guests by orderId plus email. onRetry
     * repeats the whole call with the same three arguments.
     */
    fun fetchOrder(orderId: String, email: String, isUserLoggedIn: Boolean): Unit =
        call(
            if (isUserLoggedIn) orderDetailsInteractor.getOrderDetailsAsync(orderId) else orderDetailsInteractor.getOrderDetailsAsync(orderId, email),
            onRetry = { fetchOrder(orderId, email, isUserLoggedIn) }
        ) { order ->
            postEvent(OrderDetailsNavigation(order, isUserLoggedIn))
        }

    fun createAccount(guestCheckoutUIModel: GuestCheckoutUIModel, password: String, orderId: String?) = call(
        registerAndLinkOrderInteractor.createAccountAsync(guestCheckoutUIModel, password, orderId ?: "")
    ) {
        // On success the view drops loading and switches to logged-in state before the user flag
        // is set.
        runOnView { view ->
            view.hideLoading()
            view.showLoggedInState()
            userManager.isLoggedIn = true
        }
    }

    fun fetchGuestOrder(orderId: String?, email: String) =
        call(orderDetailsInteractor.getOrderDetailsAsync(orderId ?: "", email)) {
            // Sign-in state is shown when the email can't be used for a new account, and progress
            // is displayed in either case.
            if (!it.emailAvailableForRegistration) runOnView { view -> view.showSignInState() }
            displayOrderProgress(it.progressStepUiModels)
        }

    private fun displayOrderProgress(list: ArrayList<ProgressStepUiModel>) = runOnView {
        it.showOrderProgress(list)
        it.hideLoading()
    }

    /**
     * The guest order event is posted first, then reason is passed to the auth screen as its
     * requestCode.
     */
    fun onOrderCancelled(reason: Int, orderID: String, email: String) {
        postEvent(OrderSuccessGuestOrderEvent(orderID))
        val screen = navigator.openAuthWithSource(0, email)
        screen.requestCode = reason
        screen.navigate()
    }
}
