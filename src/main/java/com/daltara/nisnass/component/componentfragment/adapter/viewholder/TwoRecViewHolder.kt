/*
 * Shows a two-recommendation banner. bind maps the DTO into the banner model and gives the view
 * the analytics logger and analytics content. It then registers the holder as the view's listener.
 * The view reports two kinds of click, which go to different ComponentActionListener methods:
 * recommendation clicks to onCtaClick and CTA button clicks to onActionNavigate.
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
import com.daltara.nisnass.ui.views.tworecbanner.TwoRecBannerListener
import com.daltara.nisnass.ui.views.tworecbanner.TwoRecBannerView

class TwoRecViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val componentListener: ComponentActionListener?
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater, parent, R.layout.item_two_rec_layout
) , TwoRecBannerListener {

    private val twoRecBannerView by bindView<TwoRecBannerView>(R.id.twoRecBannerView)
    override fun bind(component: UIComponentDTO) {
        twoRecBannerView.setData(componentMapper.toTwoRecBannerModel(component))
        twoRecBannerView.setAnalyticsTracking(
            firebaseEventsManager,
            component.analyticsContentModel
        )
        // The listener is assigned last, after the data and tracking are set, and again on every
        // bind.
        twoRecBannerView.twoRecBannerListener = this
    }

    override fun onRecommendationClicked(cta: String) {
        // A recommendation click carries only a cta string, which is passed on unchanged. Nothing
        // is forwarded when the listener is null.
        componentListener?.onCtaClick(cta)
    }

    override fun onCtaButtonClicked(action: String, appNavigationLink: String) {
        this.componentListener?.onActionNavigate(action,appNavigationLink)
    }
}
