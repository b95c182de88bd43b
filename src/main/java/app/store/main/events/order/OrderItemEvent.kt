package app.store.main.events.order

import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel

/**
 * Posted when the price match of an ordered item is asked for.
 */
class OrderItemEvent {

    private var item: OrderItemUIModel? = null

    fun setItem(item: OrderItemUIModel) {
        this.item = item
    }
}
