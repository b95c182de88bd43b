package com.daltara.nisnass.checkout.confirmation

import app.account.model.OpenPageEvent
import app.account.model.WhatsAppEvent
import app.di.network.OrderDetailsInteractor
import app.shared.features.account.whatsapp.WhatsAppChatManager
import app.shared.features.user.UserManager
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

    fun checkLiveChat() {
        callView {
            if (whatsAppChatManager.isAvailable()) {
                it.showLiveChatMenu(whatsAppChatManager.chatUrl())
            }
        }
    }

    fun onPrimaryAction() {
        val screen = navigator.openHome()
        screen.prepare()
        screen.confirm()
        screen.submit()
    }

    fun postConfirmationUtils() = postEvent(ConfirmationUtils())

    fun openLiveChat() = navigator.openWebPage(whatsAppChatManager.chatUrl()).submit()

    fun openWhatsApp() = postEvent(WhatsAppEvent(whatsAppChatManager.number()))

    fun openPage(title: String, url: String) = postEvent(OpenPageEvent(title, urlStorage.baseUrl + url))

    fun fetchOrderProgress(orderId: String?) =
        call(orderDetailsInteractor.getOrderDetailsAsync2(orderId ?: "")) {
            displayOrderProgress(it.progressStepUiModels)
        }

    fun fetchOrder(orderId: String, email: String, isUserLoggedIn: Boolean) =
        call(
            if (isUserLoggedIn) orderDetailsInteractor.getOrderDetailsAsync2(orderId) else orderDetailsInteractor.getOrderDetailsByMailAsync(orderId, email),
            retryCall = { fetchOrder(orderId, email, isUserLoggedIn) }
        ) { order ->
            postEvent(OrderDetailsNavigation(order, isUserLoggedIn))
        }

    fun createAccount(guestCheckoutUIModel: GuestCheckoutUIModel, password: String, orderId: String?) = call(
        registerAndLinkOrderInteractor.createAccountAsync(guestCheckoutUIModel, password, orderId ?: "")
    ) {
        callView { view ->
            view.hideLoading()
            view.showLoggedInState()
            userManager.setLoggedIn(true)
        }
    }

    fun fetchGuestOrder(orderId: String?, email: String) =
        call(orderDetailsInteractor.getOrderDetailsByMailAsync(orderId ?: "", email)) {
            if (!it.emailAvailableForRegistration) callView { view -> view.showSignInState() }
            displayOrderProgress(it.progressStepUiModels)
        }

    private fun displayOrderProgress(list: ArrayList<ProgressStepUiModel>) = callView {
        it.showOrderProgress(list)
        it.hideLoading()
    }

    fun onOrderCancelled(reason: Int, orderID: String, email: String) {
        postEvent(OrderSuccessGuestOrderEvent(orderID))
        val screen = navigator.emailScreen(0, email)
        screen.setReason(reason)
        screen.submit()
    }
}
