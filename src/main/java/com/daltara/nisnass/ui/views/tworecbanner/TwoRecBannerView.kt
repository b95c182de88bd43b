/*
 * Shows a heading above two recommendation tiles, each with an image, a formatted headline and an
 * optional row of CTA buttons, and reports taps to a TwoRecBannerListener. setData stores each
 * tile's CTA string, loads its image and logs an impression. An image tap forwards the stored CTA
 * and logs a click, while a button tap forwards that button's action and link. Analytics use the
 * logger and content given to setAnalyticsTracking, so that call must come before setData or the
 * impressions are skipped. Tile 0 is the left side and tile 1 is the right.
 */
package com.daltara.nisnass.ui.views.tworecbanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalClickEvent
import app.analytics2.logPromotionalImpressionEvent
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.ctabuttons.CtaButtonListener
import com.daltara.nisnass.ui.views.ctabuttons.CtaButtonsLayout

class TwoRecBannerView : LinearLayout, CtaButtonListener {

    private val headingTextView: NisnassTextView by bindView(R.id.twoRecBannerHeadingTextView)
    private val leftImageView: NisnassImageView by bindView(R.id.twoRecBannerLeftImageView)
    private val rightImageView: NisnassImageView by bindView(R.id.twoRecBannerRightImageView)
    private val leftTextView: NisnassTextView by bindView(R.id.twoRecBannerLeftTextView)
    private val rightTextView: NisnassTextView by bindView(R.id.twoRecBannerRightTextView)
    private val leftCtaButtonsLayout: CtaButtonsLayout by bindView(R.id.twoRecBannerLeftCtaButtons)
    private val rightCtaButtonsLayout: CtaButtonsLayout by bindView(R.id.twoRecBannerRightCtaButtons)

    private val imageLoader: ImageLoader2 = ImageLoader2(context)

    /**
     * Receives both kinds of tap; while it is null, taps notify nobody but may still be logged.
     */
    var twoRecBannerListener: TwoRecBannerListener? = null

    /**
     * Each CTA is stored by setData and stays null until then, so an image tap before binding
     * reaches no listener.
     */
    private var leftCta: String? = null
    private var rightCta: String? = null

    /**
     * Both must be set through setAnalyticsTracking before any promotional event can be logged.
     */
    private var eventsManager: AnalyticsLogger? = null
    private var analyticsContent: AnalyticsContentModel? = null

    /**
     * Each constructor inflates the banner layout into this view, stacks it vertically and wires
     * both image taps, so all three must be changed together.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_two_rec_banner_view, this)
        orientation = VERTICAL
        leftImageView.setOnClickListener(LeftImageClickListener(this))
        rightImageView.setOnClickListener(RightImageClickListener(this))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_two_rec_banner_view, this)
        orientation = VERTICAL
        leftImageView.setOnClickListener(LeftImageClickListener(this))
        rightImageView.setOnClickListener(RightImageClickListener(this))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_two_rec_banner_view, this)
        orientation = VERTICAL
        leftImageView.setOnClickListener(LeftImageClickListener(this))
        rightImageView.setOnClickListener(RightImageClickListener(this))
    }

    fun setData(data: TwoRecBannerViewModel) {
        headingTextView.setTextOrVisibility(data.label)
        bindLeftRecommendation(data.leftImageUrl, data.leftCTA)
        bindRightRecommendation(data.rightImageUrl, data.rightCTA)
        // Newlines become <br/> tags so that line breaks are carried as markup into the formatted
        // text setter.
        leftTextView.setFormattedTextOrVisibility(data.leftHeadline.replace("\n","<br/>"))
        rightTextView.setFormattedTextOrVisibility(data.rightHeadline.replace("\n","<br/>"))
        // all is true for an empty list, so a side with no buttons, or only blank-text ones, has
        // its row hidden; otherwise this view becomes the row's listener.
        if (data.leftCtaButtons.all { it.buttonText.isEmpty() }) {
            leftCtaButtonsLayout.visibility = View.GONE
        } else {
            leftCtaButtonsLayout.setData(data.leftCtaButtons)
            leftCtaButtonsLayout.setListener(this)
        }
        if (data.rightCtaButtons.all { it.buttonText.isEmpty() }) {
            rightCtaButtonsLayout.visibility = View.GONE
        } else {
            rightCtaButtonsLayout.setData(data.rightCtaButtons)
            rightCtaButtonsLayout.setListener(this)
        }
    }

    /**
     * Both button rows share this handler, so the listener gets the button's action and link but
     * not which side was tapped.
     */
    override fun onCtaClicked(ctaButtonUIModel: CtaButtonUIModel) {
        twoRecBannerListener?.onCtaButtonClicked(
            ctaButtonUIModel.action,
            ctaButtonUIModel.appNavigationLink
        )
    }

    /**
     * Only stores the references and logs nothing; impressions skipped by an earlier setData are
     * not sent again.
     */
    fun setAnalyticsTracking(
        firebaseEventsManager: AnalyticsLogger,
        analyticsContentModel: AnalyticsContentModel
    ) {
        eventsManager = firebaseEventsManager
        analyticsContent = analyticsContentModel
    }

    /**
     * Holds the banner so that a tap can reach its private handler for that side; the left
     * listener below does the same for tile 0.
     */
    private class RightImageClickListener(
        private val view: TwoRecBannerView
    ) : OnClickListener {
        override fun onClick(v: View) {
            view.onRightClick()
        }
    }

    private class LeftImageClickListener(
        private val view: TwoRecBannerView
    ) : OnClickListener {
        override fun onClick(v: View) {
            view.onLeftClick()
        }
    }

    /**
     * Notifies with the left CTA only if one was bound, then tries to log a click for tile 0 in
     * either case.
     */
    private fun onLeftClick() {
        leftCta?.let { twoRecBannerListener?.onRecommendationClicked(it) }
        sendPromotionEvent(false, 0)
    }

    private fun onRightClick() {
        rightCta?.let { twoRecBannerListener?.onRecommendationClicked(it) }
        sendPromotionEvent(false, 1)
    }

    private fun bindLeftRecommendation(imageUrl: String, cta: String) {
        leftCta = cta
        imageLoader.load(imageUrl, leftImageView)
        sendPromotionEvent(true, 0)
    }

    private fun bindRightRecommendation(imageUrl: String, cta: String) {
        rightCta = cta
        imageLoader.load(imageUrl, rightImageView)
        sendPromotionEvent(true, 1)
    }

    /**
     * Logs only when the logger and the content are both set and the content has an item at index
     * tile. For example, with one event item, tile 0 logs against item 0 and tile 1 is skipped.
     * isImpression chooses between the impression call and the click call.
     */
    private fun sendPromotionEvent(isImpression: Boolean, tile: Int) {
        eventsManager?.let { eventManager ->
            analyticsContent?.let { analyticsContent ->
                if (analyticsContent.eventItemModels.isNotEmpty() && analyticsContent.eventItemModels.size > tile) {
                    if (isImpression) {
                        eventManager.logPromotionalImpressionEvent(
                            analyticsContent.eventItemModels[tile],
                            analyticsContent
                        )
                    } else {
                        eventManager.logPromotionalClickEvent(
                            analyticsContent.eventItemModels[tile],
                            analyticsContent
                        )
                    }
                }
            }
        }
    }

    companion object

}
