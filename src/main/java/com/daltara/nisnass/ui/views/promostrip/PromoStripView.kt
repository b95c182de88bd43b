/*
 * Renders a promotional strip from a PromoStripModel and reports taps and timer completion to an
 * optional PromoStripCallback. Each constructor inflates layout_promo_strip into the view and
 * makes the whole strip clickable. bind then stores the model and analytics context, fills texts,
 * colors and the image or Lottie animation, and picks one of two countdown timers. The strip click
 * and onTimerFinished read the stored model and analytics objects, so those handlers do nothing
 * useful until bind has run. An impression event is logged on each bind and a click event on each
 * strip tap, but only when both the logger and the content are given.
 */
package com.daltara.nisnass.ui.views.promostrip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalClickEvent
import app.analytics2.logPromotionalImpressionEvent
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.NisnassLottieView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.countdowntimer.CountDownTimerListener
import com.daltara.nisnass.ui.views.countdowntimer.CountdownTimerView

class PromoStripView : RelativeLayout, CountDownTimerListener {
    /**
     * Routes a tap anywhere on the strip to onStripClicked, and each constructor installs it.
     */
    private inner class StripClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onStripClicked()
        }
    }

    private val imageView: ImageView by bindView(R.id.promoStripImageView)
    private val textViewHeading: NisnassTextView by bindView(R.id.promoStripTextViewHeading)
    private val textViewCode: NisnassTextView by bindView(R.id.promoStripTextViewCode)
    private val textViewFooter: NisnassTextView by bindView(R.id.promoStripTextViewFooter)
    private val textViewTitle: NisnassTextView by bindView(R.id.promoStripHeadingTitle)
    private val countdownTimerViewTop: CountdownTimerView by bindView(R.id.promoStripCountdownTimerTop)
    private val countdownTimerViewBottom: CountdownTimerView by bindView(R.id.promoStripCountdownTimerBottom)
    private val promoStripConstraintLayout: ConstraintLayout by bindView(R.id.promoStripConstraintLayout)
    private val lottieAnimationView: NisnassLottieView by bindView(R.id.promoStripLottiAnimationView)

    private val imageLoader: ImageLoader2 = ImageLoader2(context)
    var callback: PromoStripCallback? = null
    /**
     * Set by bind and read by the click and timer handlers, so it stays null until bind has run.
     */
    private var promoModel: PromoStripModel? = null
    private var trackingScreen: AnalyticsLogger? = null
    private var analyticsContent: AnalyticsContentModel? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_promo_strip, this)
        setOnClickListener(StripClickListener())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_promo_strip, this)
        setOnClickListener(StripClickListener())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_promo_strip, this)
        setOnClickListener(StripClickListener())
    }

    /**
     * Can be called again with a new model, which overwrites the stored model and analytics
     * context. The margins, scale type and code alignment set here are only ever applied and never
     * reset, so a rebound view keeps them.
     */
    fun bind(data: PromoStripModel, trackingScreen: AnalyticsLogger?, analyticsContent: AnalyticsContentModel?) {
        this.trackingScreen = trackingScreen
        this.analyticsContent = analyticsContent
        promoModel = data
        textViewTitle.setTextOrVisibility(data.title)
        // With an empty heading the image is scaled to fit entirely inside its bounds.
        if (data.offerHeading.isEmpty()) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        loadImage(data.imageUrl)
        // Without a title, the strip itself gets a medium top margin and a small bottom margin.
        if (data.title.isEmpty()) {
            val smallMargin = context.resources.getDimensionPixelOffset(R.dimen.component_margin_small)
            val mediumMargin = context.resources.getDimensionPixelOffset(R.dimen.component_margin_medium)
            ViewUtils.setMargins(this, 0, mediumMargin, 0, smallMargin)
        }
        val lottieModel = data.lottieModel
        // With a Lottie model the animation is shown, and its own click listener calls the
        // callback directly without logging a click event.
        if (lottieModel != null) {
            ViewUtils.visible(lottieAnimationView)
            // Falls back to the static image and hides the animation view.
            lottieAnimationView.setErrorFunc {
                if (data.imageUrl.isNotEmpty()) {
                    loadImage(data.imageUrl)
                    ViewUtils.visible(imageView)
                }
                ViewUtils.gone(lottieAnimationView)
            }
            lottieAnimationView.playFromUrl(lottieModel.loop, lottieModel.autoReverse, lottieModel.autoPlay, lottieModel.url)
            lottieAnimationView.setOnClickListener { callback?.onPromoClicked(data.action, data.appNavigationLink) }
        }
        textViewHeading.text = data.offerHeading
        // INVISIBLE rather than GONE keeps the heading's space in the layout.
        textViewHeading.visibility = if (data.offerHeading.isEmpty()) View.INVISIBLE else View.VISIBLE
        // -0x1 is 0xFFFFFFFF, which is opaque white, and it is used whenever the color string
        // cannot be parsed.
        textViewHeading.setTextColor(resolveColor(data.offerHeadingColor, -0x1))
        if (data.offerHeading.isEmpty()) {
            alignCodeToStart()
        }
        // The two characters backslash and n in the text become <br/>, so the formatted text shows
        // a line break.
        textViewCode.setFormattedTextOrVisibility(data.supportingLine.replace("\\n", "<br/>"))
        textViewCode.setTextColor(resolveColor(data.supportingLineColor, -0x1))
        // Without a background string the code view keeps its current background instead of
        // turning white.
        if (data.supportingLineBackground.isNotEmpty()) {
            textViewCode.setBackgroundColor(resolveColor(data.supportingLineBackground, -0x1))
        }
        textViewFooter.setFormattedTextOrVisibility(data.footer)
        textViewFooter.setTextColor(resolveColor(data.footerColor, -0x1))
        if (data.dropShadow.isNotEmpty()) {
            // Zero offsets with radius 18 spread the shadow evenly around the glyphs, like a glow.
            textViewHeading.setShadowLayer(18.0f, 0.0f, 0.0f, resolveColor(data.dropShadow, -0x1))
            textViewCode.setShadowLayer(18.0f, 0.0f, 0.0f, resolveColor(data.dropShadow, -0x1))
        }
        // Hides both timers when there is no timer model or it is marked hidden, and the block
        // after this one still runs in both cases.
        if (data.timerModel != null) {
            val timerModel = data.timerModel
            if (timerModel?.isHidden == true) {
                countdownTimerViewBottom.visibility = View.GONE
                countdownTimerViewTop.visibility = View.GONE
            }
        } else {
            countdownTimerViewBottom.visibility = View.GONE
            countdownTimerViewTop.visibility = View.GONE
        }
        // Only the chosen timer gets this view as its listener and the model. For example, a null
        // timer model takes the else branch, so the bottom timer receives setData(null) after
        // being hidden.
        if (data.timerModel?.isOnTop == true) {
            countdownTimerViewBottom.visibility = View.GONE
            countdownTimerViewTop.countDownTimerListener = this
            countdownTimerViewTop.setData(data.timerModel)
        } else {
            countdownTimerViewTop.visibility = View.GONE
            countdownTimerViewBottom.countDownTimerListener = this
            countdownTimerViewBottom.setData(data.timerModel)
        }
        // Logged on every bind, so rebinding the same view logs another impression.
        if (trackingScreen != null && analyticsContent != null) {
            trackingScreen.logPromotionalImpressionEvent(analyticsContent)
        }
    }

    /**
     * Reports the bound model's id through onCodeCopied, or an empty string if nothing has been
     * bound.
     */
    override fun onTimerFinished() {
        callback?.onCodeCopied(promoModel?.id.orEmpty())
    }

    private fun alignCodeToStart() {
        // Cloning copies the current constraints, so applying the set changes only the code view's
        // start edge.
        val constraintSet = ConstraintSet()
        constraintSet.clone(promoStripConstraintLayout)
        constraintSet.connect(R.id.promoStripTextViewCode, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.applyTo(promoStripConstraintLayout)
    }

    private fun onStripClicked() {
        // The callback fires only when both the callback and the model exist, while the click
        // event below is logged whether or not a callback is set.
        callback?.let { promoModel?.let { promoStripModel -> it.onPromoClicked(promoStripModel.action, promoStripModel.appNavigationLink) } }
        // Local copies let the nullable properties be smart-cast for the null check and the call.
        val trackingScreen = trackingScreen
        val analyticsContent = analyticsContent
        if (trackingScreen != null && analyticsContent != null) {
            trackingScreen.logPromotionalClickEvent(analyticsContent)
        }
    }

    private fun loadImage(url: String) {
        imageLoader.load(url, imageView)
    }

    @ColorInt
    private fun resolveColor(color: String, @ColorInt defaultColor: Int): Int {
        return ResourceUtils.parseColorOrDefault(color, defaultColor)
    }
}
