/*
 * Fetches an order's details or submits a cancellation through NisnassApiService, and passes each
 * raw response to OrderDetailsMapper. Each call runs on a coroutine started by runAsync from the
 * CoroutineScopeHolder base and returns a Deferred, which the caller must await. Mapping starts
 * only after the API call's own Deferred has completed.
 */
package app.di.network

import android.net.Uri
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.orderdetails.model.api.CancelOrderRequest
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class OrderDetailsInteractor(
    private val nisnassAPI: NisnassApiService,
    private val orderDetailsMapper: OrderDetailsMapper,
) : CoroutineScopeHolder() {

    fun getOrderDetailsAsync(orderId: String): Deferred<OrderUIModel> {
        return runAsync {
            orderDetailsMapper.toOrderDetailsUIModel(
                nisnassAPI.getOrderDetailsAsync(orderId).await(),
            )
        }
    }

    /**
     * This overload escapes the mail value with Uri.encode before it reaches the API, so
     * characters such as @ or + are percent-escaped.
     */
    fun getOrderDetailsAsync(orderId: String, mail: String): Deferred<OrderUIModel> {
        return runAsync {
            orderDetailsMapper.toOrderDetailsUIModel(
                nisnassAPI.getOrderDetailsAsync(
                    orderId,
                    Uri.encode(mail),
                ).await(),
            )
        }
    }

    /**
     * The Deferred is typed Any, but its value is the Boolean that isCancelSuccessful reads from
     * the response.
     */
    fun cancelOrderAsync(orderId: Int, incrementId: String, reasonCode: String): Deferred<Any> {
        return runAsync {
            orderDetailsMapper.isCancelSuccessful(
                nisnassAPI.cancelOrderAsync(
                    CancelOrderRequest(
                        orderId,
                        incrementId,
                        reasonCode,
                    ),
                ).await(),
            )
        }
    }
}
