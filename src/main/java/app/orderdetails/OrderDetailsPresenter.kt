/*
 * Drives the order details screen. It loads an order through the interactor and shows it on the
 * view, or cancels an order with a reason and then shows the cancelled dialog. It also routes to
 * sign-in or registration with matching analytics, and posts navigation and item events. View work
 * runs through runOnView. A ReturnStatus event refetches the order the view currently holds.
 */
package app.orderdetails

import app.account.model.OpenPageEvent
import app.di.network.OrderDetailsInteractor
import app.analytics2.AnalyticsLogger
import app.analytics2.registerFromOrderDetails
import app.analytics2.signInFromOrderDetails
import app.store.main.events.order.OrderItemEvent
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.ReturnStatus
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.home.HomeClearBackStackEvent
import com.daltara.nisnass.home.ProductViewPair
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import org.greenrobot.eventbus.Subscribe

class OrderDetailsPresenter(
    private val orderDetailsInteractor: OrderDetailsInteractor,
    private val firebaseEventsManager: AnalyticsLogger,
    private val productMapper: PdpModelFactory,
) : BasePresenter<OrderDetailsView>() {

    fun postEvent(event: ProductViewPair) {
        // The cast to Any selects the base class overload. Without it, this call would resolve to
        // itself and recurse forever.
        postEvent(event as Any)
    }

    fun openHome() {
        postEvent(HomeClearBackStackEvent())
    }

    @Subscribe
    internal fun onReturnOrderItemResponseEvent(event: ReturnStatus) {
        // cancelOrder only refetches and redisplays the order details. Nothing happens if the view
        // has no order.
        runOnView {
            it.order?.let {
                cancelOrder(isRegisteredCancelOrder = false, orderId = it.orderId)
            }
        }
    }

    fun postItemEvent(item: OrderItemUIModel) {
        postEvent(OrderItemEvent().also { it.setItem(item) })
    }



    fun logOrderActionEvent(isRegisteredCancelOrder: Boolean) {
        // The registration path and the sign-in path each open auth with their own first argument
        // and log their own analytics event.
        if (isRegisteredCancelOrder) {
            navigator.openAuth(1, true).navigate()
            firebaseEventsManager.registerFromOrderDetails()
        } else {
            navigator.openAuth(0, true).navigate()
            firebaseEventsManager.signInFromOrderDetails()
        }
    }

    fun cancelOrderWithReason(
        reasonId: Int,
        orderId: String,
        reasonCode: String,
    ) {
        // Only success is handled here. It runs the shared OrderCancelledAction, which hides
        // loading and shows the cancelled dialog.
        orderDetailsInteractor.cancelOrderAsync(reasonId, orderId, reasonCode).call(onSuccess = {
            runOnView(OrderCancelledAction)
        })
    }

    fun cancelOrder(
        isRegisteredCancelOrder: Boolean,
        orderId: String,
    ) {
        // Nothing is requested unless a view is attached. Loading is shown before the fetch and
        // hidden only on success.
        runOnView {
            it.showLoading()
            // The error type is 0 for the registered flow and 99 otherwise. A retry reruns the
            // whole method, so loading is shown again.
            orderDetailsInteractor.getOrderDetailsAsync(orderId).call(
                errorType = if (isRegisteredCancelOrder) 0 else 99,
                onRetry = {
                    cancelOrder(isRegisteredCancelOrder, orderId)
                },
                onSuccess = { order ->
                    runOnView { view ->
                        view.hideLoading()
                        view.showOrder(order)
                    }
                },
            )
        }
    }

    fun showOrder(
        order: OrderUIModel,
        isVerified: Boolean,
    ) {
        runOnView { view ->
            view.showOrder(order)
            // A verified order with an email open for registration shows the return option. A
            // verified order without one shows sign-in, and an unverified order hides the auth
            // layout.
            if (isVerified) {
                if (order.emailAvailableForRegistration) {
                    view.showReturnOption()
                } else {
                    view.showSignInOption()
                }
            } else {
                view.hideAuthLayout()
            }
        }
    }

    fun mapToProduct(item: OrderItemUIModel): PdpUIModel {
        return productMapper.toPdpModelFromOrder(item)
    }

    fun openWebPage(
        title: String,
        url: String,
    ) {
        postEvent(OpenPageEvent(title, url))
    }

    /**
     * A stateless singleton, so the same instance is reused for every successful cancellation.
     */
    private object OrderCancelledAction : ViewAction<OrderDetailsView> {
        override fun perform(view: OrderDetailsView) {
            view.hideLoading()
            view.showOrderCancelledDialog()
        }
    }
}
