/*
 * Grid cell that inflates item_instagram_feed_view_grid and, on bind, passes the item string as a
 * URL to the inherited image loader, which fills the cell's single image view.
 */
package com.daltara.nisnass.ui.views.instagramfeedview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindItemView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView

class InstagramFeedGridViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<String>(layoutInflater, parent, R.layout.item_instagram_feed_view_grid) {

    private val imageView: NisnassImageView by bindItemView(R.id.instagramFeedGridItemImageView)


    public override fun bind(url: String) {
        imageLoader.load(url, imageView)
    }
}
