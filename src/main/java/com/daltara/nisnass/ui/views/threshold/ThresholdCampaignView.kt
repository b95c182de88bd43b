/*
 * Expandable threshold campaign block. The constructors make a tap on the heading row call
 * toggleExpansion, which turns the arrow and toggles the expandable layout. bindCampaign fills the
 * heading, description, subtotal and success image, then rebuilds one row per item through
 * ThresholdItemsViewHolder. Rows forward claim clicks through the onClaimClicked field. That field
 * is read when a click happens, so setOnClaimClickedListener can be called before or after
 * bindCampaign and still reaches rows already built.
 */
package com.daltara.nisnass.ui.views.threshold

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.utils.toSpanned
import app.ViewIds
import com.daltara.android.common.ui.ATDExpandableLayout
import com.daltara.android.common.ui.typography.SpanType
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.TextSpanModel
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.ThresholdItemUIModel
import com.daltara.nisnass.core.AmountFormatter
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.ui.views.AnimatedArrowView
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassLinearLayout
import com.daltara.nisnass.ui.views.NisnassShowMoreTextView
import com.daltara.nisnass.ui.views.NisnassTextView

class ThresholdCampaignView : NisnassConstraintLayout {

    /**
     * Null until setOnClaimClickedListener runs. Claims clicked before then are dropped by the
     * safe call in each row's lambda.
     */
    private var onClaimClicked: ((String, String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_threshold_campain_view, this)
        // The heading is looked up only after inflate, because it exists only once the layout is
        // inflated. All three constructors wire it the same way.
        findViewById<NisnassLinearLayout>(ViewIds.thresholdHeadingLayout)
            .setOnClickListener { toggleExpansion() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_threshold_campain_view, this)
        findViewById<NisnassLinearLayout>(ViewIds.thresholdHeadingLayout)
            .setOnClickListener { toggleExpansion() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_threshold_campain_view, this)
        findViewById<NisnassLinearLayout>(ViewIds.thresholdHeadingLayout)
            .setOnClickListener { toggleExpansion() }
    }

    fun bindCampaign(amount: Double,
                     tabName: String,
                     title: String,
                     description: String,
                     items: ArrayList<ThresholdItemUIModel>
    ) {
        // An empty title or description hides the description block. The description text and line
        // count below are still applied either way.
        if (title.isEmpty() || description.isEmpty()) {
            findViewById<NisnassLinearLayout>(ViewIds.thresholdDescriptionLinearLayout).hide()
        }

        findViewById<NisnassShowMoreTextView>(ViewIds.thresholdDescriptionTextView).text =
            description.toSpanned()

        // The number of lines shown comes from an integer resource rather than a literal, so it
        // can vary by resource qualifier.
        val showingLine =
            context.resources.getInteger(R.integer.threshold_campaign_min_lines)
        findViewById<NisnassShowMoreTextView>(ViewIds.thresholdDescriptionTextView)
            .setShowingLine(showingLine)

        findViewById<NisnassTextView>(ViewIds.thresholdHeadingTitleTextView).text =
            resources.getString(R.string.bold_text, tabName).toSpanned()

        val titleSpans = listOf(
            TextSpanModel(
                ContextCompat.getColor(context, R.color.greenish_teal),
                SpanType.Strong
            ),
            TextSpanModel(
                ContextCompat.getColor(context, R.color.black),
                SpanType.Bold
            )
        )
        // Two span models, teal Strong and then black Bold, are passed to applyTagSpans for the
        // heading subtitle.
        val spannedTitle = SpannableHelper.applyTagSpans(title, titleSpans)
        findViewById<NisnassTextView>(ViewIds.thresholdHeadingSubtitleTextView).text =
            spannedTitle

        // The subtotal line formats amount with AmountFormatter (second argument false). It then
        // inserts that value and the currency from CurrencyStore into threshold_subtotal_status.
        findViewById<NisnassTextView>(ViewIds.thresholdTitleTextView).text =
            context.getString(R.string.threshold_subtotal_status,
                AmountFormatter.format(amount, false),
                CurrencyStore.getSelectedCurrency(context)
            ).toSpanned()

        // The success image shows when at least one item is applied. An empty list hides it,
        // because any returns false for no elements.
        findViewById<NisnassImageView>(ViewIds.thresholdImageViewSuccess).visibility =
            if (items.any { it.isApplied }) View.VISIBLE else View.GONE

        // Old rows are removed first, so calling bindCampaign again rebuilds the list instead of
        // appending to it.
        findViewById<LinearLayout>(ViewIds.thresholdItemsContainerLinearLayout).removeAllViews()
        // Each row is created against the container, bound to its model, and its itemView is added
        // to the container. The first and last checks compare the captured index with 0 and
        // items.size - 1. With three items, row 0 is first and row 2 is last; with a single item,
        // that row is both.
        items.forEachIndexed {
            index, model ->

            findViewById<LinearLayout>(ViewIds.thresholdItemsContainerLinearLayout).addView(
                ThresholdItemsViewHolder(
                    layoutInflater = LayoutInflater.from(context),
                    parent = findViewById(ViewIds.thresholdItemsContainerLinearLayout),
                    onClaimClicked = { code, offerType -> onClaimClicked?.invoke(code, offerType) },
                    isFirstItem = { index == 0 },
                    isLastItem = { index == items.size - 1 }
                ).apply { bind(model) }.itemView
            )
        }
    }

    fun setOnClaimClickedListener(onClaimClicked: (String, String) -> Unit) {
        this.onClaimClicked = onClaimClicked
    }

    // Turns the arrow to match the state the layout is about to switch to.
    private fun toggleExpansion() {
        if (findViewById<ATDExpandableLayout>(ViewIds.thresholdExpandableLayout).isExpanded())
            findViewById<AnimatedArrowView>(ViewIds.thresholdArrowView).animateToInitial()
        else
            findViewById<AnimatedArrowView>(ViewIds.thresholdArrowView).animateToFinal()

        // toggle must run after the arrow call. If it ran first, isExpanded would report the new
        // state and the arrow would turn the wrong way.
        findViewById<ATDExpandableLayout>(ViewIds.thresholdExpandableLayout).toggle()
    }
}
