/*
 * Renders one UI component as a hero banner slider. bind maps the component through
 * componentMapper and hands the model to the view together with this holder as selection listener,
 * the analytics data, and whether the row sits somewhere other than adapter position 0. The holder
 * is also the view's action callback. Banner selections and non-empty action ids go to the
 * optional listener, and refresh asks the view to play its current item.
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
import com.daltara.nisnass.ui.views.herobannerslider.HeroBannerSelectionListener
import com.daltara.nisnass.ui.views.herobannerslider.HeroBannerSliderView
import com.daltara.nisnass.ui.views.herobannerslider.OnActionListener

class HeroBannerSliderViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val listener: ComponentActionListener?,
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_hero_banner_slider_layout),
    HeroBannerSelectionListener,
    OnActionListener {

    private val heroBannerSliderView: HeroBannerSliderView by bindView(R.id.heroBannerSliderView)

    override fun bind(component: UIComponentDTO) {
        // True for every row except the one at adapter position 0. For example, position 3 gives
        // true.
        val isNotFirstItem = adapterPosition != 0
        heroBannerSliderView.callback = this
        heroBannerSliderView.bind(
            componentMapper.toHeroBannerSliderModel(component), this,
            firebaseEventsManager,
            component.analyticsContentModel,
            isNotFirstItem
        )
    }

    override fun onBannerSelected(imageUrl: String?, action: String?) {
        listener?.onBannerClick(imageUrl, action)
    }

    /**
     * This is not called from bind. It only asks the view to play its current item again.
     */
    fun refresh() {
        heroBannerSliderView.playCurrentItem()
    }

    override fun onAction(id: String) {
        // Empty ids are dropped here, so the listener only ever receives non-empty ids.
        if (id.isNotEmpty()) {
            listener?.onItemIdSelected(id)
        }
    }
}
