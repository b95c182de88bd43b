/*
 * Screen operations the order details presenter calls, plus the order currently shown, which is
 * null when none has been loaded.
 */
package app.orderdetails

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BaseView

interface OrderDetailsView : BaseView {

    fun showOrder(viewModel: OrderUIModel)

    fun showSignInOption()

    fun showReturnOption()

    fun hideAuthLayout()

    fun showOrderCancelledDialog()

    val order: OrderUIModel?
}
