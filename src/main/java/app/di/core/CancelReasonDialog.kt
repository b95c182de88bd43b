/*
 * Shows the cancellation reasons passed in the "REASONS" argument as one radio button each, and
 * hands the code of the checked reason to a CancelReasonCallback. The list is read back from the
 * arguments in onCreate and the buttons are built in onViewCreated. The listener is looked up once
 * attaching completes. The dismiss button just closes the dialog, while confirm reports and closes
 * only after a reason has been checked.
 */
package app.di.core

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import app.ViewIds
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.OrderCancelReasonUIModel
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.callback.NavigationBuilder as AutoLayoutNavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.ui.views.NisnassButton

/**
 * Present available reasons to cancel order and notify listener if
 * user selected a reason and confirmed.
 */
class CancelReasonDialog : AddToBagPresenter<CancelReasonView, CancelReasonPresenter>(), CancelReasonView {

    private var reasons: ArrayList<OrderCancelReasonUIModel>? = null

    /**
     * Code of the most recently checked reason. It stays null until the user checks one, which
     * keeps confirm from doing anything.
     */
    private var selectedReason: String? = null

    /**
     * May stay null if no CancelReasonCallback is found. Confirming then closes the dialog without
     * reporting anything.
     */
    private var listener: CancelReasonCallback? = null

    companion object {

        /**
         * Create an instance of this dialog and set the "REASONS" argument for [reasons].
         */
        fun newInstance(reasons: ArrayList<OrderCancelReasonUIModel>?) =
            CancelReasonDialog().apply {
                // A null list is stored as null, so onCreate reads back null and no reason buttons
                // are added.
                arguments = bundleOf("REASONS" to reasons)
            }
    }

    private val buttonCancelOrder: NisnassButton by bindView(R.id.fragmentCancelReasonButtonCancelOrder)

    private val radioGroupReasons: RadioGroup by bindView(R.id.fragmentCancelReasonRadioGroupReasons)

    override fun onAttachComplete() {
        listener = findListener(CancelReasonCallback::class.java)
    }

    override fun createNavigationBuilder(): Navigation<*> {
        return AutoLayoutNavigationBuilder.create(R.layout.layout_cancel_reason_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // restore arguments
        reasons = arguments?.getParcelableArrayList("REASONS")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs from onViewCreated, so the view that bindListeners reads with view!! already
        // exists.
        bindListeners()
        reasons?.forEach { model ->
            val radioButton = RadioButton(context).apply {
                setBackgroundResource(R.color.white_two)
                TextViewCompat.setTextAppearance(this, R.style.NisnassTextAppearance_Bold_Small)
                text = model.label
                // The RadioGroup unchecks the previous button when another is checked. The
                // unchecked branch therefore only restores the background, and the newly checked
                // button overwrites selectedReason.
                setOnCheckedChangeListener { radioChild, isChecked ->
                    if (isChecked) {
                        selectedReason = model.code
                        // Once any reason is checked, confirm stays enabled, because unchecking
                        // never disables it again.
                        buttonCancelOrder.isEnabled = true
                        radioChild.setBackgroundResource(R.color.white)
                    } else {
                        radioChild.setBackgroundResource(R.color.white_two)
                    }
                }
            }
            radioGroupReasons.addView(
                radioButton,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.fragment_cancel_reason_reason_height),
                ),
            )
        }
    }

    private fun confirmReason() {
        val reason = selectedReason
        // With no reason checked, pressing confirm leaves the dialog open and notifies nobody.
        if (reason != null) {
            listener?.onReasonSelected(reason)
            dismissDialog()
        }
    }

    private fun bindListeners() {
        view!!.findViewById<NisnassButton>(ViewIds.fragmentCancelReasonButtonCancel).setOnClickListener {
            dismissDialog()
        }
        buttonCancelOrder.setOnClickListener {
            confirmReason()
        }
    }
}
