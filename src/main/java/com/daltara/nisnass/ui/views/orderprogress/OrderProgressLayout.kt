/*
 * Shows one order progress step as a row: an icon chosen from the step's state and icon type, a
 * title, an optional description and date, and connector views above and below. bindStep fills in
 * the content. The container then calls hideViewUp, hideViewDown and highlightViewUp based on the
 * row's position.
 */
package com.daltara.nisnass.ui.views.orderprogress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepIcon
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressState
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel
import com.daltara.nisnass.ui.views.NisnassImageView

@SuppressLint("ViewConstructor")
class OrderProgressLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * This init block comes before the bound properties, so the layout's children are inflated
     * into this view before those property initializers run.
     */
    init {
        inflate(context, R.layout.layout_order_progress, this)
    }

    private val imageViewIcon: NisnassImageView by bindView(R.id.layoutOrderProgressIcon)

    private val textViewTitle: TextView by bindView(R.id.layoutOrderProgressTextViewTitle)

    private val textViewDescription: TextView by bindView(R.id.layoutTrackOrderProgressDescription)

    private val textViewDate: TextView by bindView(R.id.layoutOrderProgressTextViewDate)

    private val viewUp: View by bindView(R.id.layoutOrderProgressViewUp)

    private val viewDown: View by bindView(R.id.layoutOrderProgressViewDown)

    fun bindStep(progressStepUiModel: ProgressStepUiModel) {
        updateIcon(progressStepUiModel.icon, progressStepUiModel.state)
        textViewTitle.text = progressStepUiModel.title
        textViewDescription.text = progressStepUiModel.description
        textViewDate.text = progressStepUiModel.date

        // A blank date or description is set to gone. Nothing in bindStep makes these views
        // visible again, so each row is bound only once, which fits the container creating fresh
        // rows.
        when {
            progressStepUiModel.date.isBlank() -> {
                textViewDate.gone()
            }
        }

        when {
            progressStepUiModel.description.isBlank() -> {
                textViewDescription.gone()
            }
        }
    }

    /**
     * Recolours only the up connector's background; the down connector keeps whatever background
     * it already has.
     */
    fun highlightViewUp() {
        viewUp.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.white_four
            )
        )
    }

    /**
     * Used for the first row, which has no step above it.
     */
    fun hideViewUp() {
        viewUp.hide()
    }

    /**
     * Used for the last row, which has no step below it.
     */
    fun hideViewDown() {
        viewDown.hide()
    }

    /**
     * A COMPLETE step shows the success drawable whatever its icon is. PENDING and PROCESSING
     * choose a drawable per icon, and PACKAGE uses the same drawable in both. An UNKNOWN state or
     * icon passes resource 0.
     */
    private fun updateIcon(icon: ProgressStepIcon, state: ProgressState) {
        when (state) {
            ProgressState.COMPLETE -> {
                imageViewIcon.setImageResource(R.drawable.ic_order_progress_success)
            }
            ProgressState.PENDING -> {
                when (icon) {
                    ProgressStepIcon.SMILEY -> imageViewIcon.setImageResource(R.drawable.ic_order_smiley_passive)
                    ProgressStepIcon.SHIPPED -> imageViewIcon.setImageResource(R.drawable.ic_progress_shipped_passive)
                    ProgressStepIcon.PACKAGE -> imageViewIcon.setImageResource(R.drawable.ic_progres_processing)
                    ProgressStepIcon.UNKNOWN -> imageViewIcon.setImageResource(0)
                }
            }
            ProgressState.PROCESSING -> {
                when (icon) {
                    ProgressStepIcon.SMILEY -> imageViewIcon.setImageResource(R.drawable.ic_order_smiley)
                    ProgressStepIcon.SHIPPED -> imageViewIcon.setImageResource(R.drawable.ic_shipped_icon)
                    ProgressStepIcon.PACKAGE -> imageViewIcon.setImageResource(R.drawable.ic_progres_processing)
                    ProgressStepIcon.UNKNOWN -> imageViewIcon.setImageResource(0)
                }
            }
            ProgressState.UNKNOWN -> {
                imageViewIcon.setImageResource(0)
            }
        }
    }

}
