/*
 * Grid holder that plays a Lottie animation from a URL and falls back to a static image. After the
 * base bind styles the text and sub view, a non-null model.lottie sizes the animation view,
 * registers error and success callbacks, shows the animation view, hides the image and starts
 * playback. When model.lottie is null, only the base binding runs, and both media views keep
 * whatever visibility an earlier bind left.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassLottieView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemSubView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

class NisnassLottieItemViewHolder(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup,
    private val calculateItemHeightWithRatio: (Float) -> Int,
    hideWhenEmpty: Boolean,
    subViewExpanded: Boolean,
) : BaseGridItemViewHolder(
    hideWhenEmpty = hideWhenEmpty,
    subViewExpanded = subViewExpanded,
    layoutInflater,
    viewGroup,
    R.layout.layout_lottie_item_view,
) {

    override val desTextView: NisnassTextView by ViewBinder.bind(this, R.id.fourGridItemTextView)
    private val lottieView: NisnassLottieView by ViewBinder.bind(this, R.id.gridItemLottieView)
    private val imageView: NisnassImageView by ViewBinder.bind(this, R.id.gridItemImageView)
    override val gridItemSubView: NisnassGridItemSubView by ViewBinder.bind(this, R.id.gridItemSubView)

    override fun bind(model: NisnassGridItemViewModel) {
        super.bind(model)
        // The animation height uses animation.ratio, while the fallback image uses
        // model.aspectRatio, so the two can end up with different heights.
        model.lottie?.let { animation ->
            lottieView.layoutParams = lottieView.layoutParams.also {
                it.height = calculateItemHeightWithRatio(animation.ratio)
            }
            // If the animation fails, fall back to the static image when there is one
            lottieView.setErrorFunc {
                // With an empty imageUrl nothing replaces the animation; the lottie view is still
                // removed, leaving only the text and the sub view.
                if (model.imageUrl.isNotEmpty()) {
                    imageView.layoutParams = imageView.layoutParams.also {
                        it.height = calculateItemHeightWithRatio.invoke(model.aspectRatio)
                    }
                    this.imageLoader.load(model.imageUrl, imageView)
                    imageView.setOnClickListener { notifyItemClicked() }
                    ViewUtils.setVisible(imageView)
                }
                ViewUtils.setGone(lottieView)
            }
            // Success only hides the fallback image; the lottie view keeps the visibility set
            // below.
            lottieView.setSuccessFunc { ViewUtils.setGone(imageView) }
            // Reset on every bind because a recycled holder may still show the fallback image, or
            // a gone lottie view, from an earlier error.
            ViewUtils.setGone(imageView)
            ViewUtils.setVisible(lottieView)

            lottieView.playFromUrl(animation.loop, animation.autoReverse, animation.autoPlay, animation.url)

            // Animation taps go through notifyItemClicked, the same path as taps on the fallback
            // image.
            lottieView.setOnClickListener { notifyItemClicked() }
        }
    }
}
