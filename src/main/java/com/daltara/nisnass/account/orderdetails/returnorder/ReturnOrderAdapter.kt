/*
 * Lists the returnable order items as rows and turns each row's validation reports into the
 * enabled state of the return button. Each row gets its own validation listener from
 * onCreateViewHolder, which stores the report by row id in checkedItems and pushes the combined
 * result to buttonValidationListener. The constructor reports false first, so the button starts
 * disabled.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.BaseAdapter
import java.util.ArrayList
import java.util.HashMap

class ReturnOrderAdapter(
        context: Context,
        private val model: ReturnOrderUIModel,
        items: ArrayList<OrderItemUIModel>,
        private val buttonValidationListener: ReturnCheckedListener,
        private val onUIValuesChangedListener: OnValuesChangedListener
) : BaseAdapter<OrderItemUIModel, ReturnOrderViewHolder>(context, items) {

    init {
        // The return button starts disabled until the rows report their validation
        buttonValidationListener.onCheckedChanged(false)
    }

    /**
     * Latest validity per row id; a repeated report for the same id replaces the earlier one.
     */
    private val checkedItems: MutableMap<Int, Boolean> = HashMap()

    /**
     * True only when every stored row is valid, e.g. row 0 valid and row 1 invalid give false, and
     * once row 1 reports valid it turns true. An empty map would give true, but a report is always
     * stored before this is read.
     */
    private val allChecked: Boolean
        get() = checkedItems.values.all { it }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnOrderViewHolder =
            ReturnOrderViewHolder(
                    layoutInflater,
                    parent,
                    model,
                    itemCount,
                    validationListener = object : ValidationListener {
                        override fun onValidationChanged(isValid: Boolean, id: Int) {
                            if (checkedItems.containsKey(id)) {
                                checkedItems.remove(id)
                            }
                            checkedItems[id] = isValid
                            buttonValidationListener.onCheckedChanged(allChecked)
                        }
                    },
                    onUIValuesChangedListener
            )
}
