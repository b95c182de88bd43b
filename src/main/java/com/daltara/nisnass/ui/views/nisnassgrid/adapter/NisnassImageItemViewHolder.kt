/*
 * Grid holder for a static image item with a caption and a sub view. The base bind styles the text
 * and sub view first. This holder then sizes the image from the model's aspect ratio through the
 * height function supplied by its creator, loads the image, and routes image taps through
 * notifyItemClicked.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemSubView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

class NisnassImageItemViewHolder(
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
    R.layout.layout_image_item_view,
) {

    private val imageView: NisnassImageView by ViewBinder.bind(this, R.id.fourGridItemImageView)
    override val desTextView: NisnassTextView by ViewBinder.bind(this, R.id.fourGridItemTextView)
    override val gridItemSubView: NisnassGridItemSubView by ViewBinder.bind(this, R.id.gridItemSubView)

    override fun bind(model: NisnassGridItemViewModel) {
        super.bind(model)

        // Only the height changes; assigning layoutParams back makes the view lay itself out
        // again. How a ratio maps to pixels is decided by the caller's
        // calculateItemHeightWithRatio.
        imageView.layoutParams = imageView.layoutParams.also {
            it.height = calculateItemHeightWithRatio.invoke(model.aspectRatio)
        }

        if (model.dropShadow.isNotEmpty()) {
            val defaultTextColor = ContextCompat.getColor(context, R.color.black)
            desTextView.setShadowLayer(18f, 0f, 6f, ResourceUtils.parseColorOrDefault(model.dropShadow, defaultTextColor))
        }
        this.imageLoader.load(model.imageUrl, imageView)
        imageView.setOnClickListener {
            // Reads boundModel at tap time, so a recycled holder reports the model it was last
            // bound to.
            notifyItemClicked()
        }
    }
}
