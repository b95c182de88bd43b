/*
 * Shows a cart total by inflating view_total_amount into itself and setting the price view from
 * the model's total. The VAT line appears only when vatInfo has text.
 */
package com.daltara.nisnass.ui.views.segment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.TotalAmountUiModel
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.PriceView

class TotalAmountLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : NisnassLinearLayout(context, attrs, defStyle) {

    private val textViewName by bindView<TextView>(R.id.viewTotalAmountTextViewName)
    private val textViewValue by bindView<PriceView>(R.id.viewTotalAmountTextViewValue)
    private val textViewVatInfo by bindView<TextView>(R.id.viewTotalAmountTextViewVatInfo)

    init {
        LinearLayout.inflate(context, R.layout.view_total_amount, this)
    }

    fun setTotalAmount(totalAmountUiModel: TotalAmountUiModel) {
        // The name label is not set here; it keeps whatever view_total_amount gives it.
        textViewValue.updatePrices(totalAmountUiModel.totalAmount)

        // An empty vatInfo hides the line. Otherwise the text is set before showing it, so a
        // reused instance switches correctly either way.
        if (totalAmountUiModel.vatInfo.isEmpty()) {
            ViewUtils.hide(textViewVatInfo)
        } else {
            textViewVatInfo.text = totalAmountUiModel.vatInfo
            ViewUtils.show(textViewVatInfo)
        }
    }
}
