/*
 * Stacks one OrderProgressLayout row per progress step in a vertical column. Each populateSteps
 * call rebuilds the whole list, and each row's connector lines are adjusted by its position and
 * state.
 */
package com.daltara.nisnass.ui.views.orderprogress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressState

@SuppressLint("ViewConstructor")
class OrderProgressContainerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun populateSteps(stepList: List<ProgressStepUiModel>) {
        // Clears the earlier rows so that a repeated call replaces the steps instead of adding to
        // them.
        removeAllViews()
        stepList.forEachIndexed { index, progressStepUiModel ->
            val orderProgressLayout = OrderProgressLayout(context)
            orderProgressLayout.bindStep(progressStepUiModel)
            // Branches are tested in order, so a list with one step takes only the index 0 branch:
            // its up line is hidden but its down line stays.
            when (index) {
                0 -> orderProgressLayout.hideViewUp()
                stepList.size - 1 -> {
                    orderProgressLayout.hideViewDown()
                    if (progressStepUiModel.state == ProgressState.PENDING) {
                        orderProgressLayout.highlightViewUp()
                    }
                }
                else -> {
                    // A pending step after the first one gets its up line highlighted.
                    if (progressStepUiModel.state == ProgressState.PENDING) {
                        orderProgressLayout.highlightViewUp()
                    }
                }
            }
            addView(orderProgressLayout)
        }
    }
}
