/*
 * Shows a promo banner component in the list. bind maps the DTO into a single hero banner model
 * and passes it to the slider view. It also passes the analytics logger and the component's
 * analytics content, and registers the holder to receive the slider's events. Banner selections
 * and actions come back through the two listener interfaces and go to the optional
 * ComponentActionListener. When that listener is null, they are dropped.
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

class PromoBannerViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val componentListener: ComponentActionListener?
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater, parent, R.layout.item_promo_banner_layout
), HeroBannerSelectionListener, OnActionListener {

    private val heroBannerSliderView by bindView<HeroBannerSliderView>(R.id.heroBannerSliderView)
    override fun bind(component: UIComponentDTO) {
        // The holder is set as the slider's callback property and is also passed as the second
        // bind argument. Both happen on every bind.
        heroBannerSliderView.callback = this
        heroBannerSliderView.bind(
            componentMapper.toSingleHeroBannerModel(component), this, firebaseEventsManager,
            component.analyticsContentModel, adapterPosition != 0
        )
    }

    override fun onBannerSelected(category: String?, banner: String?) {
        componentListener?.onBannerClick(category, banner)
    }


    override fun onAction(id: String) {
        // Empty ids are not forwarded, so the listener only receives non-empty ids.
        if (id.isNotEmpty()){
            componentListener?.onItemIdSelected(id)
        }
    }
}
