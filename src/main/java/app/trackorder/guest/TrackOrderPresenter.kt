/*
 * Carries the guest screen's actions: home posts an event that clears the back stack, sign-in
 * opens the auth screen, and trackOrder fetches order details by number and mail. When that fetch
 * returns, an OrderSelection event carrying the result is posted through runOnView.
 */
package app.trackorder.guest

import app.di.network.OrderDetailsInteractor
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.myorders.OrderSelection
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.home.HomeClearBackStackEvent

class TrackOrderPresenter(
    private val orderDetailsInteractor: OrderDetailsInteractor
) : BasePresenter<TrackOrderView>() {

    fun navigateToHome() {
        postEvent(HomeClearBackStackEvent())
    }

    fun navigateToSignIn() {
        navigator.openAuth(0, true).navigate()
    }

    fun trackOrder(mail: String, orderNumber: String) {
        // The interactor takes the order number first and the mail second, the reverse of
        // trackOrder's own parameter order.
        orderDetailsInteractor.getOrderDetailsAsync(orderNumber, mail).call { response: OrderUIModel ->
            runOnView(object : ViewAction<TrackOrderView> {
                override fun perform(it: TrackOrderView) {
                    // The view passed in is not touched; only the response is sent on as an event.
                    postEvent(OrderSelection(response))
                }
            })
        }
    }
}
