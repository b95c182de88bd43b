/*
 * Grid holder for a fixed image-and-caption item on layout_four_grid_item_view, with hideWhenEmpty
 * and subViewExpanded both true. Its bind replaces the base bind rather than extending it.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemSubView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

class NisnassGridItemView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup
) : BaseGridItemViewHolder(
    hideWhenEmpty = true,
    subViewExpanded = true,
    layoutInflater,
    viewGroup,
    R.layout.layout_four_grid_item_view
) {

    private val imageView: NisnassImageView by ViewBinder.bind(this, R.id.fourGridItemImageView)
    override val desTextView: NisnassTextView by ViewBinder.bind(this, R.id.fourGridItemTextView)
    /**
     * This layout has no sub view, and returning null makes the base holder skip every sub view
     * step.
     */
    override val gridItemSubView: NisnassGridItemSubView?
        get() = null

    /**
     * super.bind is not called, so the base colour, size, shadow and visibility rules are not
     * applied here, and boundModel has to be set by hand.
     */
    override fun bind(model: NisnassGridItemViewModel) {
        boundModel = model

        this.imageLoader.load(model.imageUrl, imageView)

        desTextView.setTextOrVisibility(model.text)
        imageView.setOnClickListener {
            // Passes the model captured at bind time instead of going through notifyItemClicked.
            clickListener?.onItemClicked(adapterPosition, model)
        }
    }
}
