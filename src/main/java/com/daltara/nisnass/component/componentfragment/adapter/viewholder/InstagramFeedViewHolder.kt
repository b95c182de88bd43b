/*
 * Renders one UI component as a feed view. bind maps the component through componentMapper into a
 * feed model and hands it to the view. This holder takes no listener and no analytics logger.
 */
package com.daltara.nisnass.component.componentfragment.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.instagramfeedview.InstagramFeedView

class InstagramFeedViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater, parent, R.layout.item_instagram_feed_view
) {
    private val instagramFeedView: InstagramFeedView by bindView(R.id.instagramFeedView)

    override fun bind(dto: UIComponentDTO?) {
        // A null component is skipped, so the view keeps whatever data it was last given.
        dto?.let {
            val model = componentMapper.toInstagramFeedModel(it)
            instagramFeedView.setData(model)
        }
    }
}
