/*
 * Shows a full-screen dialog where the user picks items of one order to return and submits them.
 * newInstance puts the order and entity ids in the arguments, onCreate reads them back,
 * onViewCreated asks the presenter to load the order, and showOrder builds the adapter with two
 * listeners. Row values flow into mapUIValues through onUIValuesChangedListener, and the return
 * button runs submitReturn, which may ask for confirmation before passing the entity id, the order
 * and mapUIValues to the presenter. On success a snackbar is shown and the parent callback, if
 * present, is told.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderRequestUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.dialogs.ActionListener
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment
import com.daltara.nisnass.ui.views.NisnassButton
import java.util.ArrayList
import java.util.HashMap
import kotlin.properties.Delegates

class ReturnOrderFragment : BaseDialogFragment<ReturnOrderView, ReturnOrderPresenter>(), ReturnOrderView {

    companion object {
        /**
         * The argument keys must match the ones read in onCreate.
         */
        fun newInstance(orderId: String, entityId: Int): ReturnOrderFragment =
            ReturnOrderFragment().apply {
                arguments = bundleOf(
                    "ORDER_ID" to orderId,
                    "ENTITY_ID" to entityId
                )
            }
    }

    /**
     * Positive action of the confirmation dialog; it keeps the order and field map captured when
     * the dialog was built and submits them once confirmed.
     */
    private class ReturnConfirmListener(
        private val order: ReturnOrderUIModel,
        private val fields: Map<Int, ReturnOrderRequestUIModel>,
        private val fragment: ReturnOrderFragment
    ) : ActionListener {
        override fun onAction() {
            fragment.submitRequest(order, fields)
        }
    }

    private var parentCallback: ReturnOrderCallback? = null

    //region Views
    private val recyclerViewItems: RecyclerView by bindView(R.id.fragmentReturnOrderRecyclerViewItems)
    private val buttonReturn: NisnassButton by bindView(R.id.fragmentReturnOrderButtonReturn)
    //endregion

    //region Properties
    private var orderId: String? = null
    /**
     * Stays 0 when the arguments carry no ENTITY_ID, and is sent to the presenter as the
     * submission id.
     */
    private var entityId: Int = 0
    /**
     * Delegates.notNull throws if this is read before showOrder assigns it.
     */
    private var returnOrderRecyclerAdapter: ReturnOrderAdapter by Delegates.notNull()
    /**
     * Row values accepted for submission, keyed by row; replaced with an empty map on every
     * onViewCreated, and reading it before then throws.
     */
    private var mapUIValues: MutableMap<Int, ReturnOrderRequestUIModel> by Delegates.notNull()
    /**
     * Set by showOrder; submitReturn does nothing while it is null.
     */
    var order: ReturnOrderUIModel? = null
    //endregion

    //region Listeners
    private val buttonValidationListener = object : ReturnCheckedListener {
        // The adapter drives this both ways, and its init calls it with false.
        override fun onCheckedChanged(checked: Boolean) {
            buttonReturn.isEnabled = checked
        }
    }

    private val onUIValuesChangedListener = object : OnValuesChangedListener {
        // Merges row reports into mapUIValues and only ever enables the button, leaving disabling
        // to buttonValidationListener; an empty map changes nothing.
        override fun onValuesChanged(map: Map<Int, ReturnOrderRequestUIModel>) {
            if (!map.isEmpty()) {

                //check if a row has entityId > 0
                var entityIsValid = false

                //check if no row has quantity < 0
                var returnIsValid = true

                //check if no row has orderItemId < 0
                var reasonIsValid = true

                // The flags accumulate across keys in the map's iteration order: after a row with
                // a positive entityId the first stays true, and after a row with a negative
                // quantity or orderItemId the others stay false. Each key is removed from
                // mapUIValues and put back only if all flags hold at that point, e.g. key 1
                // (entityId 5, quantity 1, orderItemId 3) is kept, while a later key 2 with
                // quantity -1 is dropped, as is every key after it.
                val mapKeyIterator = map.keys.iterator()
                while (mapKeyIterator.hasNext()) {
                    val key: Int = mapKeyIterator.next()
                    val values = map[key]

                    if (mapUIValues.containsKey(key))
                        mapUIValues.remove(key)
                    if (values != null && values.entityId > 0) {
                        entityIsValid = true
                    }

                    if (values != null && values.quantity < 0) {
                        returnIsValid = false
                    }

                    if (values != null && values.orderItemId < 0) {
                        reasonIsValid = false
                    }


                    if (entityIsValid && returnIsValid && reasonIsValid) {
                        if (values != null) {
                            mapUIValues.put(key, values)
                        }
                        buttonReturn.isEnabled = true
                    }
                }
            }
        }
    }
    //endregion

    //region BaseView & DialogBase methods
    override fun isFullScreen(): Boolean = true

    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_order_return).apply {
            enableToolbar()
        }.setTitleRes(R.string.fragment_order_return_title).setNavigationType(2)
    }

    override fun onAttachComplete() {
        parentCallback = findListener(ReturnOrderCallback::class.java)
    }

    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys keep the defaults: a null orderId, which skips loading, and 0 for entityId.
        arguments?.apply {
            if (containsKey("ORDER_ID")) {
                orderId = getString("ORDER_ID")
            }
            if (containsKey("ENTITY_ID")) {
                entityId = getInt("ENTITY_ID")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Reset before the order loads so row reports land in a fresh map.
        mapUIValues = HashMap()
        recyclerViewItems.layoutManager = LinearLayoutManager(context)
        // Without an order id nothing is loaded and the list stays empty.
        orderId?.let {
            presenter.loadOrder(it)
        }
    }
    //endregion

    //region Private methods
    private fun bindClickListeners() {
        buttonReturn.setOnClickListener {
            submitReturn()
        }
    }

    /**
     * fields is the same map object as mapUIValues, so changes made while the confirmation dialog
     * is open are what gets submitted.
     */
    private fun submitReturn() {
        val orderItem = order
        val fields = mapUIValues
        if (orderItem == null) return
        val needsConfirmation = when {
            // With no accepted rows the request goes straight on, and the presenter then sends
            // nothing.
            fields.isEmpty() -> false
            // Fewer accepted rows than order items asks for confirmation, e.g. 2 accepted of 3
            // items.
            fields.size < orderItem.orderItems.size -> true
            else -> orderItem.orderItems.any { item ->
                val fieldForSku = fields.filterValues { it.customerId == item.qtyOrdered }
                // Otherwise confirmation is needed when, for any item, the last field whose
                // customerId equals that item's qtyOrdered has an entityId below the item's
                // taxAmount.
                fieldForSku.values.last().entityId < item.taxAmount
            }
        }
        if (needsConfirmation) {
            // The positive button submits through ReturnConfirmListener; no negative listener is
            // set here.
            AlertDialogFragment.newInstance().apply {
                setTitle(this@ReturnOrderFragment.getString(R.string.fragment_order_detail_button_return_order))
                setMessage(this@ReturnOrderFragment.getString(R.string.fragment_order_return_order_confirm_message))
                setPositiveText(this@ReturnOrderFragment.getString(R.string.confirm))
                setNegativeText(this@ReturnOrderFragment.getString(R.string.cancel))
                setPositiveListener(ReturnConfirmListener(orderItem, fields, this@ReturnOrderFragment))
                showDialog(this@ReturnOrderFragment.childFragmentManager)
            }
        } else {
            submitRequest(orderItem, fields)
        }
    }

    private fun submitRequest(order: ReturnOrderUIModel, fields: Map<Int, ReturnOrderRequestUIModel>) {
        presenter.submitReturn(entityId, order, fields)
    }
    //endregion

    //region ReturnOrderView
    override fun showOrder(response: ReturnOrderUIModel) {
        // Kept so submitReturn works with the full order, including items left out of the list
        // below.
        this.order = response

        // Only items whose canceled qty is greater than their returned qty are listed
        val returnableOrderItems = response.orderItems.filter {
            it.qtyCanceled > it.qtyReturned
        }

        // A new adapter for each loaded order; its init disables the return button at once.
        returnOrderRecyclerAdapter = ReturnOrderAdapter(
            requireContext(),
            response,
            ArrayList(returnableOrderItems),
            buttonValidationListener,
            onUIValuesChangedListener
        )
        recyclerViewItems.adapter = returnOrderRecyclerAdapter
    }

    override fun onReturnSucceeded() {
        // The lambda given to showSnackbar closes this dialog, while the parent callback is called
        // right away.
        showSnackbar(getString(R.string.fragment_order_return_success)) { dismissDialog() }
        parentCallback?.onReturnRequested()
    }
//endregion
}
