/*
 * Loads the return form for an order and submits the chosen items through OrderReturnInteractor,
 * relaying results to the view. Each flow goes to call, whose callback wraps the view work in an
 * action given to runOnView. Loading ends in showOrder, and a submission ends in a posted
 * ReturnStatus event followed by onReturnSucceeded.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.orderdetails.returnorder.factory.OrderReturnInteractor
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderRequestUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.BasePresenter

class ReturnOrderPresenter(
        orderReturnInteractor: OrderReturnInteractor
) : BasePresenter<ReturnOrderView>() {

    private val orderReturnInteractor: OrderReturnInteractor

    init {
        this.orderReturnInteractor = orderReturnInteractor
    }

    fun loadOrder(orderId: String) {
        val pendingFlow = orderReturnInteractor.fetchOrderReturnForm(orderId)
        call(pendingFlow) {
            runOnView(ReturnOrderLoadedAction(it))
        }

    }

    /**
     * The id is sent as a string and the note is taken from the model; an empty map sends nothing
     * and runs no view action.
     */
    fun submitReturn(id: Int, model: ReturnOrderUIModel, map: Map<Int, ReturnOrderRequestUIModel>) {
        if (map.isNotEmpty()) {
            val pendingFlow = orderReturnInteractor.submitReturnItems(
                    model.note,
                    id.toString(),
                    map,
                    model
            )
            call(pendingFlow) {
                runOnView(object : ViewAction<ReturnOrderView> {
                    override fun perform(view: ReturnOrderView) {
                        view.hideLoading()
                        // The event is posted before the view is told the return succeeded.
                        postEvent(ReturnStatus(it))
                        view.onReturnSucceeded()
                    }
                })
            }
        }
    }

    /**
     * Ends the loading state, then hands the loaded model to showOrder.
     */
    private class ReturnOrderLoadedAction(
            val returnOrder: ReturnOrderUIModel
    ) : ViewAction<ReturnOrderView> {
        override fun perform(view: ReturnOrderView) {
            view.hideLoading()
            view.showOrder(returnOrder)
        }
    }
}
