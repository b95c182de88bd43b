/*
 * Lists orders in a RecyclerView, with one MyOrdersViewHolder per row, and gives each holder the
 * listener that receives row taps.
 */
package com.daltara.nisnass.account.myorders

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BaseAdapter

class MyOrdersAdapter(context: Context, listObjects: List<OrderUIModel>, private val ordersClickListener: OrdersClickListener) : BaseAdapter<OrderUIModel, MyOrdersViewHolder>(context, listObjects) {

    /**
     * Swaps in the new list through the base adapter's setItems, then redraws every row, because
     * no narrower change is reported.
     */
    fun replaceOrders(orders: MutableList<OrderUIModel>) {
        setItems(orders)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrdersViewHolder {
        return MyOrdersViewHolder(layoutInflater, parent, ordersClickListener)
    }
}
