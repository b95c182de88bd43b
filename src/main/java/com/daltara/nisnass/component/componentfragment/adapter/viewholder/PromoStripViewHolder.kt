/*
 * Shows a promo strip component. bind first registers the holder as the strip's callback. It then
 * passes the strip view the mapped promo strip model, the analytics logger and the component's
 * analytics content. Promo clicks and copied codes come back through PromoStripCallback and go to
 * the optional ComponentActionListener. When that listener is null, they go nowhere.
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
import com.daltara.nisnass.ui.views.promostrip.PromoStripCallback
import com.daltara.nisnass.ui.views.promostrip.PromoStripView

class PromoStripViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val componentListener: ComponentActionListener?
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater, parent, R.layout.item_promo_strip_layout
) , PromoStripCallback{

    private val promoStripView by bindView<PromoStripView>(R.id.promoStripView)
    override fun bind(component: UIComponentDTO) {
        promoStripView.callback = this
        promoStripView.bind(componentMapper.toPromoStripModel(component),firebaseEventsManager,component.analyticsContentModel)
    }

    override fun onPromoClicked(action: String, appNavigationLink: String) {
        // The action and navigation link are passed on unchanged to the listener's
        // nullable-parameter onStripAction.
        componentListener?.onStripAction(action, appNavigationLink)
    }

    override fun onCodeCopied(id: String) {
        // A copied code with an empty id is dropped, so only non-empty ids reach onItemIdSelected.
        if (id.isNotEmpty()){
            componentListener?.onItemIdSelected(id)
        }

    }
}
