/*
 * Renders one UI component as a banner slider row. bind maps the component to slider items through
 * componentMapper and shows them with the analytics logger and the component's analytics content.
 * The view reports a selected action string through a lambda, and the holder forwards it to the
 * optional listener as a tag selection.
 */
package com.daltara.nisnass.component.componentfragment.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.bannerslider.BannerSliderView

class BannerSliderViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val listener: ComponentActionListener?,
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_banner_slider_layout) {
    private val bannerSliderView: BannerSliderView by bindView(R.id.bannerSliderView)

    override fun bind(component: UIComponentDTO) {
        // The lambda is handed over again on each bind. With a null listener the action string is
        // dropped.
        bannerSliderView.showBanners(componentMapper.toBannerSliderItems(component), firebaseEventsManager, component.analyticsContentModel) { action: String ->
            listener?.onTagSelected(action)
        }
    }
}
