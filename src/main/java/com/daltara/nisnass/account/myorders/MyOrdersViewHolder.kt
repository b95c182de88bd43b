/*
 * Binds one order row: the id, the long-form date and the status name as text, with the status
 * text colored by the parsed status. The order is kept in the root view's tag, so a tap hands that
 * exact order to the click listener.
 */
package com.daltara.nisnass.account.myorders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.OrderStatus
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.core.util.DateUtils
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView

class MyOrdersViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val ordersClickListener: OrdersClickListener
) : BaseViewHolder<OrderUIModel>(layoutInflater, parent, R.layout.item_my_orders) {

    private val linearLayoutRoot: NisnassLinearLayout by bindView(R.id.itemMyOrdersLinearLayoutRoot)

    private val textViewOrderId: NisnassTextView by bindView(R.id.itemMyOrdersTextViewOrderId)

    private val textViewDate: NisnassTextView by bindView(R.id.itemMyOrdersTextViewDate)

    private val textViewStatus: NisnassTextView by bindView(R.id.itemMyOrdersTextViewStatus)

    private fun bindRootClick() {
        linearLayoutRoot.setOnClickListener { onRootClick() }
    }

    override fun bind(item: OrderUIModel) {
        bindRootClick()
        textViewOrderId.text = item.orderId
        textViewDate.text = DateUtils.formatLongDate(item.date)
        textViewStatus.text = item.statusName
        // onRootClick reads this tag back, so it must be set here before any tap.
        linearLayoutRoot.tag = item

        // The status must match an enum constant name exactly. An empty, null or unknown value
        // stays invalid, because valueOf throws on a name that does not match and the exception is
        // discarded.
        var status = OrderStatus.invalid
        try {
            status = if (!TextUtils.isEmpty(item.status)) OrderStatus.valueOf(item.status!!) else OrderStatus.invalid
        } catch (e: Exception) {
        }
        // Only cancelled (pale_red) and complete (greenish_teal) get their own colors. Every other
        // status, including invalid, is black.
        when (status) {
            OrderStatus.cancelled -> textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.pale_red))
            OrderStatus.complete -> textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.greenish_teal))
            else -> textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * The cast expects bind to have already stored an OrderUIModel in the tag.
     */
    fun onRootClick() {
        ordersClickListener.onOrderClick(linearLayoutRoot.tag as OrderUIModel)
    }
}
