/*
 * Shows one sale-only checkbox with a pluralised item count, and reports each check change to a
 * SaleListener found after injection. The starting state comes from the arguments bundle written
 * by newInstance and is read in onCreate. updateSale can replace that state later. Both paths end
 * in refreshViews. The checked listener is attached only after the first refresh.
 */
package com.daltara.nisnass.plp.filters.sale

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.SaleUIModel

class SaleFilterFragment : BaseMvpFragment<SaleFilterView, SaleFilterPresenter>(),
    SaleFilterView, FilterChangeListener, CompoundButton.OnCheckedChangeListener {

    private val layoutRoot by bindView<ConstraintLayout>(R.id.itemFilterSaleLinearLayoutRoot)
    private val checkBoxSale by bindView<CheckBox>(R.id.itemFilterSaleCheckBox)
    private val textViewCount by bindView<TextView>(R.id.itemFilterSaleTextViewCount)

    /**
     * Set in onInjectionComplete and may stay null, in which case check changes are reported to no
     * one.
     */
    private var listener: SaleListener? = null
    private var saleModel: SaleUIModel? = null
    private var isSaleOnly = false

    private fun updateCountText() {
        // A missing model counts as 0. The count both picks the plural form and fills its
        // placeholder, so in English a count of 1 gives the singular string and 0 or 5 the plural
        // one.
        val count = saleModel?.count ?: 0
        textViewCount.text = resources.getQuantityString(R.plurals.filter_item_count, count, count)
    }

    override fun onInjectionComplete() {
        listener = findListener(SaleListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_sale_filter)
    }

    override fun onFiltersReset() {
        // Unchecks without notifying the listener
        checkBoxSale.apply {
            this.setOnCheckedChangeListener(null)
            isChecked = false
            // Re-attaching lets later user taps be reported again.
            this.setOnCheckedChangeListener(this@SaleFilterFragment)
        }
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        listener?.onSaleChanged(isChecked)
    }

    private fun refreshViews() {
        checkBoxSale.isChecked = isSaleOnly
        updateCountText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            isSaleOnly = getBoolean(SALE_ONLY)
            saleModel = this.getParcelable(SALE_MODEL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshViews()

        // A tap anywhere in the row toggles the box and goes through onCheckedChanged exactly like
        // a direct tap on the checkbox.
        layoutRoot.setOnClickListener {
            checkBoxSale.toggle()
        }

        // Attached after refreshViews, so setting the starting state from the arguments is not
        // reported as a user change.
        checkBoxSale.setOnCheckedChangeListener(this)
    }

    companion object {
        private const val SALE_ONLY = "SALE_ONLY"
        private const val SALE_MODEL = "SALE_MODEL"
        fun newInstance(
            isSaleOnly: Boolean,
            model: SaleUIModel?
        ): SaleFilterFragment {
            return SaleFilterFragment().apply {
                // Kept as arguments so that onCreate can read them back, also when the system
                // recreates the fragment.
                this.arguments = bundleOf(SALE_ONLY to isSaleOnly, SALE_MODEL to model)
            }
        }
    }

    /**
     * Once the view exists this refresh runs with the checked listener attached, so a changed
     * checked value is passed on to onSaleChanged.
     */
    fun updateSale(isSaleOnly: Boolean, model: SaleUIModel?) {
        this.isSaleOnly = isSaleOnly
        this.saleModel = model

        refreshViews()
    }
}
