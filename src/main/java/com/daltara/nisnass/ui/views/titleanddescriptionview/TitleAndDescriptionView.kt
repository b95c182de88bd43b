/*
 * An expandable LinearLayout row that inflates a heading (title, subtitle, chevron) above a body
 * section, fills both from a UI model, and animates the body open or closed when the heading is
 * tapped. The first non-null model registers a one-shot layout listener that measures the body and
 * applies expandInitially. expand and collapse then animate the body's layout height between zero
 * and that measured height, with durations scaled to the distance in dp. A private AnimationState,
 * updated from inside each animation frame, turns repeated calls in the same direction into
 * no-ops. Tap callbacks pass the model to the expand listener and the link string to the link
 * listener.
 */
package com.daltara.nisnass.ui.views.titleanddescriptionview

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.isVisible
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.AnimatedArrowView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.android.common.utils.StringUtils

class TitleAndDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {


    private var model: TitleAndDescriptionUIModel? = null
    private var expandListener: ((TitleAndDescriptionUIModel) -> Unit)? = null
    private var linkClickListener: ((String) -> Unit)? = null

    /**
     * Body height in pixels, captured in setupInitialExpansion. It stays 0 until the first layout
     * pass after a model is set, so earlier toggles animate over 0 px with a zero duration.
     */
    private var bodyHeight: Int = 0
    /**
     * Starts as IDLE, so neither guard in expand or collapse blocks the first call.
     */
    private var state: AnimationState = AnimationState.IDLE

    private val rootLinearLayout: LinearLayout by bindView(R.id.pdpDescriptionItemHeadingLinearLayout)
    private val chevronImageView: AnimatedArrowView by bindView(R.id.pdpDescriptionItemChevron)
    private val titleTextView: NisnassTextView by bindView(R.id.pdpDescriptionItemTitleTextView)
    private val subTitleTextView: NisnassTextView by bindView(R.id.pdpDescriptionItemSubTitleTextView)
    private val bodyTextView: NisnassTextView by bindView(R.id.pdpDescriptionItemBodyTextView)
    private val bodyLinearLayout: LinearLayout by bindView(R.id.pdpDescriptionItemBodyLinearLayout)
    private val textViewLink: NisnassTextView by bindView(R.id.pdpDescriptionItemLinkTextView)

    init {
        // Attaching to this view must happen before the listeners below, because each bindView
        // lookup resolves against the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_pdp_description_item_view, this, true)

        rootLinearLayout.setOnClickListener { toggle() }
        titleTextView.setOnClickListener { toggle() }
        subTitleTextView.setOnClickListener { toggle() }
        chevronImageView.setOnClickListener { toggle() }

        textViewLink.setOnClickListener { notifyLinkClicked() }
    }

    var titleAndDescriptionUIModel: TitleAndDescriptionUIModel?
        get() = model
        set(value) {
            value?.let {
                // The link is hidden first and shown only for a non-empty, non-blank link, so a
                // model without a link clears the link of the previous model.
                textViewLink.hide()

                if (StringUtils.isNotEmpty(it.link) && !it.link.isBlank()) {
                    textViewLink.text = StringUtils.toDisplayText(it.linkText)
                    textViewLink.show()
                }

                titleTextView.text = it.title
                bodyTextView.setFormattedTextOrVisibility(it.body)
                subTitleTextView.setFormattedTextOrVisibility(it.subtitle)

                // model still holds the previous value here because it is assigned below. Setup
                // therefore runs only when going from null to non-null, including after the model
                // has been reset to null.
                if (model == null) {
                    setupInitialExpansion()
                }
            }
            model = value
        }

    fun setExpandListener(func: ((TitleAndDescriptionUIModel) -> Unit)) {
        this.expandListener = func
    }

    fun setLinkClickListener(func: ((String) -> Unit)) {
        this.linkClickListener = func
    }

    private fun notifyLinkClicked() {
        // Without a model, the link listener receives an empty string.
        val value = model?.link ?: ""
        linkClickListener?.invoke(value)
    }

    private fun toggle() {

        // The direction comes from body visibility, not from state, so a body that is visible or
        // still expanding gets collapsed. The listener then fires after the animation starts but
        // before any frame has updated state.
        if (!bodyLinearLayout.isVisible())
            expand()
        else
            collapse()

        model?.let {
            expandListener?.invoke(it)
        }
    }

    /*
        Need to measure the layout of the body before starting the animation so we know how much to change the
        height of the layout.
    */
    private fun setupInitialExpansion() {
        bodyLinearLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the measurement and initial expand or collapse
                // happen once per registration.
                bodyLinearLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                bodyHeight = bodyLinearLayout.measuredHeight

                // The default false collapses, true expands and null does nothing. The value is
                // cleared afterwards, so it only affects this first layout.
                if (expandInitially == false) {
                    collapse()
                } else if (expandInitially == true) {
                    expand()
                }
                expandInitially = null
            }
        })
    }

    /**
     * Must be set before the first layout pass after the first model assignment to have any
     * effect.
     */
    var expandInitially: Boolean? = false

    private fun expand() {
        if (state == AnimationState.EXPANDING || state == AnimationState.EXPANDED) {
            return
        }

        bodyLinearLayout.clearAnimation()

        // Shrinking to 1 px before showing keeps the body from appearing at full height before the
        // first animation frame.
        bodyLinearLayout.layoutParams.height = 1
        bodyLinearLayout.show()

        val anim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // For example, with bodyHeight 300 and interpolatedTime 0.5 the height is 150. On
                // the last frame it becomes WRAP_CONTENT, so later content changes are not clipped
                // to the measured height.
                bodyLinearLayout.layoutParams.height = if (interpolatedTime == 1f) {
                    state = AnimationState.EXPANDED
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    state = AnimationState.EXPANDING
                    (bodyHeight * interpolatedTime).toInt()
                }
                bodyLinearLayout.requestLayout()
            }

            // Returning true tells the framework that this animation changes the layout bounds.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        val animationDuration = computeAnimationDuration(bodyLinearLayout, bodyHeight)
        anim.duration = animationDuration.toLong()

        animateBackgroundColor(animationDuration, ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white))

        chevronImageView.animateToFinal()
        bodyLinearLayout.startAnimation(anim)
    }

    private fun animateBackgroundColor(animationDuration: Int, fromColor: Int, toColor: Int) {
        ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            duration = animationDuration.toLong()
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator ->
                val animatedValue: Int = animator.animatedValue as Int
                // The heading and the body always share the animated colour, so they read as one
                // block.
                rootLinearLayout.setBackgroundColor(animatedValue)
                bodyLinearLayout.setBackgroundColor(animatedValue)
            })
            start()
        }
    }

    private fun collapse() {
        if (state == AnimationState.COLLAPSING || state == AnimationState.COLLAPSED) {
            return
        }

        bodyLinearLayout.clearAnimation()

        val anim = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame hides the body rather than setting its height to 0. toggle reads
                // this visibility, and expand resets the leftover height to 1 px.
                if (interpolatedTime == 1f) {
                    state = AnimationState.COLLAPSED
                    bodyLinearLayout.hide()
                } else {
                    state = AnimationState.COLLAPSING
                    // For example, bodyHeight 300 and interpolatedTime 0.25 give 300 - 75 = 225
                    // px.
                    bodyLinearLayout.layoutParams.height = bodyHeight - (bodyHeight * interpolatedTime).toInt()
                    bodyLinearLayout.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        val animationDuration = computeAnimationDuration(bodyLinearLayout, bodyHeight)
        anim.duration = animationDuration.toLong()

        animateBackgroundColor(animationDuration, ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white))

        chevronImageView.animateToInitial()

        bodyLinearLayout.startAnimation(anim)
    }

    /**
     * Computes the duration of the animation from the distance converted to density-independent pixels.
     * @param v Main view being animated.
     * @param distance Distance which would be crossed by the animation of the main view.
     */
    private fun computeAnimationDuration(v: View, distance: Int): Int {
        // For example, 300 px at density 2.0 gives 150 dp, so the duration is 150 ms. toInt
        // truncates any fractional part.
        val factor = distance / v.context.resources.displayMetrics.density
        return factor.toInt() * 1
    }

    /**
     * IDLE holds only until the first animation frame; after that, each frame sets one of the
     * other four states.
     */
    private enum class AnimationState {
        IDLE,
        EXPANDING,
        EXPANDED,
        COLLAPSING,
        COLLAPSED
    }

}
