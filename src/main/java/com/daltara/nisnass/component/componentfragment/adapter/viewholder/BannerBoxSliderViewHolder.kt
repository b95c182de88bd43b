/*
 * Renders one UI component as a banner box slider row. bind converts the component with
 * componentMapper, passes the result to the slider view with the analytics logger and the
 * component's analytics content, and then registers this holder as the view's callback. Banner
 * taps return through onBannerClick and go to the optional listener as link clicks.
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
import com.daltara.nisnass.ui.views.bannerboxslider.BannerBoxSliderCallback
import com.daltara.nisnass.ui.views.bannerboxslider.BannerBoxSliderView

class BannerBoxSliderViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val listener: ComponentActionListener?,
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_banner_box_slider_layout),
    BannerBoxSliderCallback {
    private val bannerBoxSliderView: BannerBoxSliderView by bindView(R.id.bannerBoxSliderView)

    override fun bind(component: UIComponentDTO) {
        bannerBoxSliderView.bind(componentMapper.toBannerBoxSliderModel(component), firebaseEventsManager, component.analyticsContentModel)
        // Registers this holder so that taps on the banners bound just above reach onBannerClick.
        bannerBoxSliderView.setCallback(this)
    }

    /**
     * The link may be null and is passed through unchanged. Without a listener the tap is ignored.
     */
    override fun onBannerClick(link: String?) {
        listener?.onLinkClick(link)
    }
}
