/*
 * Watches the quantity, condition and reason spinners and the comment field of one returnable
 * order item, and turns their values into a return request. Each change first updates that
 * spinner's selected flag. notifyValidation then reports whether all three spinners hold a real
 * choice, and updateRequest rebuilds this item's request and passes the request map on. The three
 * flags and the map are the state shared by all four listeners. The constructor attaches the
 * listeners, so creating the controller is enough to wire the form.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import android.text.Editable
import android.view.View
import android.widget.AdapterView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderRequestUIModel
import com.daltara.nisnass.core.SimpleTextWatcher
import com.daltara.nisnass.ui.views.NisnassEditText
import com.daltara.nisnass.ui.views.NisnassSpinner

class ReturnOrderFormController(private val orderItem: OrderItemUIModel,
                                index: Int,
                                quantitySpinner: NisnassSpinner,
                                conditionSpinner: NisnassSpinner,
                                reasonSpinner: NisnassSpinner,
                                commentEditText: NisnassEditText,
                                validationListener: ValidationListener,
                                onUIValuesChangedListener: OnValuesChangedListener) {

    /**
     * Set by the spinner listeners. All three must be true for the form to count as valid.
     */
    private var quantitySelected = false
    private var conditionSelected = false
    private var reasonSelected = false
    /**
     * Requests keyed by item index. Every call uses this controller's own index, so the map holds
     * at most one entry.
     */
    private val requests =  HashMap<Int, ReturnOrderRequestUIModel>()

    init {
        quantitySpinner.onItemSelectedListener = object: EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Quantity items are numeric strings, so zero means nothing to return. A
                // non-numeric item would make toInt throw NumberFormatException.
                quantitySelected = parent.selectedItem.toString().toInt() > 0
                notifyValidation(validationListener, index, quantitySpinner, conditionSpinner, reasonSpinner, commentEditText, onUIValuesChangedListener)
            }
        }

        conditionSpinner.onItemSelectedListener = object : EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // A condition counts as chosen once the selection differs from the localised
                // choose placeholder.
                conditionSelected = parent.selectedItem.toString() != parent.context.resources.getString(R.string.choose)
                notifyValidation(validationListener, index, quantitySpinner, conditionSpinner, reasonSpinner, commentEditText, onUIValuesChangedListener)
            }
        }

        reasonSpinner.onItemSelectedListener = object: EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The reason uses the same placeholder check as the condition.
                reasonSelected = parent.selectedItem.toString() != parent.context.resources.getString(R.string.choose)
                notifyValidation(validationListener, index, quantitySpinner, conditionSpinner, reasonSpinner, commentEditText, onUIValuesChangedListener)
            }
        }

        // Comment edits don't change validity, but they still re-run notifyValidation so the
        // request picks up the new text.
        commentEditText.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                notifyValidation(validationListener, index, quantitySpinner, conditionSpinner, reasonSpinner, commentEditText, onUIValuesChangedListener)
            }
        })
    }

    /**
     * Validation is reported before the request is rebuilt, so listeners see the valid flag first
     * and the values second.
     */
    private fun notifyValidation(validationListener: ValidationListener,
                                 positionId: Int,
                                 quantitySpinner: NisnassSpinner,
                                 conditionSpinner: NisnassSpinner,
                                 reasonSpinner: NisnassSpinner,
                                 commentEditText: NisnassEditText,
                                 onValuesChangedListener: OnValuesChangedListener) {
        validationListener.onValidationChanged(quantitySelected && conditionSelected && reasonSelected, positionId)
        updateRequest(positionId, quantitySpinner, conditionSpinner, reasonSpinner, commentEditText, onValuesChangedListener)
    }

    private fun updateRequest(positionId: Int,
                              quantitySpinner: NisnassSpinner,
                              conditionSpinner: NisnassSpinner,
                              reasonSpinner: NisnassSpinner,
                              commentEditText: NisnassEditText,
                              listener: OnValuesChangedListener) {

        // Dropping the old entry first means a quantity of zero leaves no request for this index.
        if (requests.containsKey(positionId)) {
            requests.remove(positionId)
        }

        // Selected items are compared to this placeholder text; the unchosen state is not detected
        // by position.
        val chooseString = conditionSpinner.context.resources.getString(R.string.choose)

        // -1 marks a spinner still showing the "choose" entry
        val selectedCondition = if (conditionSpinner.selectedItem != chooseString)
            conditionSpinner.selectedItemPosition
        else
            -1

        val selectedReason = if (reasonSpinner.selectedItem != chooseString)
            reasonSpinner.selectedItemPosition
        else
            -1

        // For example, selecting 2 builds and stores a request, while selecting 0 skips the block
        // and leaves the map without this index.
        val selectedQuantity = quantitySpinner.selectedItem.toString().toInt()
        if (selectedQuantity > 0) {

            val requestModelBuilder = ReturnOrderRequestUIModel.ReturnOrderRequestUIModelBuilder()
            requestModelBuilder.withComment(commentEditText.text.toString())
            requestModelBuilder.withQuantity(selectedCondition)
            requestModelBuilder.withOrderItemId(selectedReason)
            requestModelBuilder.withEntityId(selectedQuantity)
            requestModelBuilder.withOrderId(orderItem.qtyShipped)
            requestModelBuilder.withCustomerId(orderItem.qtyOrdered)

            val requestModel = requestModelBuilder.build()
            requests[positionId] = requestModel
        }
        // The listener gets the controller's own map and is called even when no request was
        // stored.
        listener.onValuesChanged(requests)
    }

    /**
     * Base class for the spinner listeners, so each one only overrides onItemSelected. Clearing a
     * selection does nothing.
     */
    private abstract class EmptyItemSelectedListener: AdapterView.OnItemSelectedListener{
        override fun onNothingSelected(parent: AdapterView<*>) {
            //Do nothing
        }
    }
}
