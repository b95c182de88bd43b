/*
 * Binds one box slider item in a RecyclerView: it loads the item image, shows or hides the title,
 * and reports a tap on the container to an optional OnBoxItemClickListener, along with the
 * holder's adapter position.
 */
package com.daltara.nisnass.ui.views.boxslider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class BoxSliderItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, private val listener: OnBoxItemClickListener?) :
    BaseViewHolder<BoxSliderItem>(
        layoutInflater, parent,
        R.layout.list_item_brands_you_love
    ) {

    private val imageView by bindView<NisnassImageView>(R.id.boxSliderItemImageView)
    private val textViewFooter by bindView<NisnassTextView>(R.id.boxSliderItemTextView)
    private val containerLayout by bindView<LinearLayout>(R.id.boxSliderItemContainer)

    override fun bind(model: BoxSliderItem) {
        imageLoader.load(model.imageUrl, imageView)
        // This is set again on every bind, so a recycled holder replaces its earlier click
        // listener instead of adding a second one.
        containerLayout.setOnClickListener {
            onItemClicked()
        }

        textViewFooter.setTextOrVisibility(model.title)
    }

    /**
     * Nothing happens when no listener was given; the link and adapterPosition are read when the
     * tap happens, not at bind time.
     */
    private fun onItemClicked() = listener?.onItemClick(listObject.link, adapterPosition)
}
