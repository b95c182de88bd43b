/*
 * Builds a vertical stack of cart segment rows plus a total row. bindSegments clears all children
 * and adds one SegmentItemLayout per model in list order, each with the same vertical padding. It
 * then adds a TotalAmountLayout at the end, or at index 0 when asked. Each call rebuilds
 * everything, so it can run again with new data.
 */
package com.daltara.nisnass.ui.views.segment

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.SegmentUiModel
import com.daltara.nisnass.cart.TotalAmountUiModel

class SegmentContainerLayout : LinearLayout {

    /**
     * Pixel padding for the top and bottom of each segment row and the top of the total row. Both
     * constructors load it.
     */
    private var itemPadding: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        itemPadding = resources.getDimensionPixelSize(R.dimen.segment_container_item_padding)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
        itemPadding = resources.getDimensionPixelSize(R.dimen.segment_container_item_padding)
    }

    fun bindSegments(
        segmentUiModelList: List<SegmentUiModel>,
        totalAmountUiModel: TotalAmountUiModel,
        extraInformation: String,
        addTotalAmountAtTop: Boolean,
        onRemoveClickListener:  OnRemoveClickListener?
    ) {
        // Clears earlier rows so repeated binds do not stack duplicates.
        removeAllViews()

        for (model in segmentUiModelList) {
            val itemLayout = SegmentItemLayout(context)

            itemLayout.setSegmentItem(model)

            // Only a segment whose code is exactly "shipping" gets the extra text, and only when
            // that text is not empty.
            if (model.code == "shipping" && extraInformation.isNotEmpty()) {
                itemLayout.setExtraInformation(extraInformation)
            }

            // The remove link is wired only on the "amberloyalty" segment and only when a listener
            // is passed.
            if (onRemoveClickListener != null && model.code == "amberloyalty") {
                itemLayout.setOnRemoveClickListener(RemoveClickListener(onRemoveClickListener))
            }

            itemLayout.setPadding(0, itemPadding, 0, itemPadding)

            addView(itemLayout)
        }

        val totalLayout = TotalAmountLayout(context)

        totalLayout.setTotalAmount(totalAmountUiModel)
        // Only the top padding changes; start, end and bottom keep the total layout's own values.
        totalLayout.setPaddingRelative(totalLayout.paddingStart, itemPadding, totalLayout.paddingEnd,
            totalLayout.paddingBottom)

        if (addTotalAmountAtTop) {
            addView(totalLayout, 0)
        } else {
            addView(totalLayout)
        }
    }

    private class RemoveClickListener(val listener: OnRemoveClickListener) : View.OnClickListener {

        override fun onClick(v: View) {
            listener.onRemoveClick()
        }
    }
}
