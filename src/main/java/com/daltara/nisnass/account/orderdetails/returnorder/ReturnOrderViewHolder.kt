/*
 * Shows one returnable order item in the return list and wires up its return form. The constructor
 * collects non-empty condition and reason labels from the shared ReturnOrderUIModel into adapters
 * that are reused across binds, and decides whether the separator hides. Each bind creates a
 * ReturnOrderFormController for the item's index, fills the product views, and gives the spinners
 * their adapters, including a quantity list built from the item's counts. Validation and value
 * changes flow from that controller to the two listeners passed in here.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.daltara.android.common.ui.typography.ChooseArrayAdapter
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassSpinner
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.android.common.utils.StringUtils

class ReturnOrderViewHolder(layoutInflater: LayoutInflater,
                            parent: ViewGroup,
                            private val model: ReturnOrderUIModel,
                            quantityMode: Int,
                            private val validationListener: ValidationListener,
                            private val onUIValuesChangedListener: OnValuesChangedListener
) :
        BaseViewHolder<OrderItemUIModel>(layoutInflater, parent, R.layout.item_return_order) {

    private val imageViewProduct: NisnassImageView by bindView(R.id.itemReturnOrderImageViewProduct)
    private val textViewTitle: NisnassTextView by bindView(R.id.itemReturnOrderTextViewTitle)
    private val textViewDescription: NisnassTextView by bindView(R.id.itemReturnOrderTextViewDescription)
    private val priceView: PriceView by bindView(R.id.itemReturnOrderPriceViewPrice)
    private val spinnerQuantity: NisnassSpinner by bindView(R.id.itemReturnOrderSpinnerQuantity)
    private val spinnerCondition: NisnassSpinner by bindView(R.id.itemReturnOrderSpinnerCondition)
    private val spinnerReason: NisnassSpinner by bindView(R.id.itemReturnOrderSpinnerReason)
    private val editTextComments: NisnassEditText by bindView(R.id.itemReturnOrderEditTextComments)
    private val viewSeperator: View by bindView(R.id.itemReturnOrderSeperator)

    /**
     * Labels are collected once per holder. Blank labels are skipped so the spinners show no empty
     * rows.
     */
    private val conditionLabels: MutableList<String> = ArrayList()
    private val reasonLabels = ArrayList<String>()
    private val conditionAdapter: ChooseArrayAdapter
    private val reasonAdapter: ChooseArrayAdapter
    /**
     * True only when quantityMode is exactly 1. Any other value keeps the separator visible.
     */
    private val isSingleQuantity: Boolean

    init {
        model.condition?.options?.forEach{option ->
            if (StringUtils.isNotEmpty(option.label))
                conditionLabels.add(option.label)
        }
        model.reason?.options?.forEach { option ->
            if(StringUtils.isNotEmpty(option.label))
                reasonLabels.add(option.label)
        }

        conditionAdapter = ChooseArrayAdapter(context, R.layout.item_spinner,  conditionLabels)
        reasonAdapter = ChooseArrayAdapter(context, R.layout.item_spinner, reasonLabels)
        isSingleQuantity = if(quantityMode == 1) true else false

    }

    override fun bind(item: OrderItemUIModel) {
        // The controller isn't stored; the listeners it sets on the views keep it reachable. The
        // index comes from indexOf, so it is the first equal item in model.orderItems, or -1 if
        // none matches.
        ReturnOrderFormController(
                item,
                model.orderItems.indexOf(item),
                spinnerQuantity,
                spinnerCondition,
                spinnerReason,
                editTextComments,
                validationListener,
                onUIValuesChangedListener
        )
        if(isSingleQuantity){
            viewSeperator.hide()
        }
        imageLoader.load(item.status, imageViewProduct)
        textViewTitle.text = item.currency
        textViewDescription.text = item.sku
        priceView.setPriceAmount(item.price)
        
        // Offer every quantity from 0 up to the remaining count
        val quantityItems = ArrayList<String>()
        // For example, qtyCanceled 3 and qtyReturned 1 give 2, so the spinner offers 0, 1 and 2.
        val numQuantities = item.qtyCanceled - item.qtyReturned
        // A negative count leaves the list empty instead of offering any quantity.
        if(numQuantities >= 0){
            for(i in 0..numQuantities){
                quantityItems.add(i.toString())
            }
        }
        // A new quantity adapter is built on each bind because its range depends on the item.
        val quantityAdapter = ArrayAdapter(spinnerQuantity.context, R.layout.item_spinner, quantityItems)

        spinnerQuantity.adapter = quantityAdapter
        spinnerCondition.adapter = conditionAdapter
        spinnerReason.adapter = reasonAdapter

        // Both spinners are made clickable again on each bind after their adapters are set.
        spinnerCondition.isClickable = true
        spinnerReason.isClickable = true
    }
}
