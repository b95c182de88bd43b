/*
 * One cart segment row that inflates item_segment_view into itself and shows the segment's name
 * and price. Extra information and the remove link appear only when their setters are called.
 * Nothing here hides them again, so a reused instance keeps them visible.
 */
package com.daltara.nisnass.ui.views.segment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.SegmentUiModel
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView

class SegmentItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NisnassLinearLayout(context, attrs, defStyle) {

    private val textViewName by bindView<NisnassTextView>(R.id.itemSegmentViewTextViewName)
    private val textViewValue by bindView<PriceView>(R.id.itemSegmentViewTextViewValue)
    private val textViewExtraInformation by bindView<NisnassTextView>(R.id.itemSegmentViewTextViewExtraInfo)
    private val textViewRemove by bindView<TextView>(R.id.viewTotalAmountTextViewRemove)

    init {
        // The layout is inflated into this view itself, so the bound views are its own children.
        LinearLayout.inflate(context, R.layout.item_segment_view, this)
        orientation = VERTICAL
    }

    fun setExtraInformation(extraInformation: String) {
        // The raw text is placed into the extra_information_holder format string before the view
        // is shown.
        textViewExtraInformation.text = resources.getString(R.string.extra_information_holder, extraInformation)
        ViewUtils.show(textViewExtraInformation)
    }

    fun setOnRemoveClickListener( listener: OnClickListener?) {
        // A null listener leaves the link as it was; it does not hide it.
        if(listener != null){
            ViewUtils.show(textViewRemove)
            textViewRemove.setOnClickListener(listener)
        }

    }

    fun setSegmentItem(segmentUiModel: SegmentUiModel) {
        textViewName.text = segmentUiModel.name
        textViewValue.updatePrices(segmentUiModel.value)
    }


}
