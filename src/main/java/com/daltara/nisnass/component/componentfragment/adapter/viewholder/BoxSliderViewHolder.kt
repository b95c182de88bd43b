/*
 * Renders one UI component as a labelled box slider with a call-to-action. bind sets the title and
 * CTA, then builds a fresh BoxSliderAdapter from the mapped items, gives it the analytics logger
 * and content, and attaches it to the view. The holder acts as both the item select listener and
 * the item click listener, and forwards selections as tracking events and clicks as filter choices
 * to the optional listener.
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
import com.daltara.nisnass.ui.views.boxslider.BoxSliderAdapter
import com.daltara.nisnass.ui.views.boxslider.BoxSliderView
import com.daltara.nisnass.ui.views.boxslider.OnBoxItemClickListener
import com.daltara.nisnass.ui.views.boxslider.OnBoxItemSelectListener

class BoxSliderViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val listener: ComponentActionListener?,
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_box_slider_layout),
    OnBoxItemSelectListener,
    OnBoxItemClickListener {
    private val boxSliderView: BoxSliderView by bindView(R.id.boxSliderView)

    override fun bind(component: UIComponentDTO) {
        boxSliderView.setLabel(component.title)
        boxSliderView.showCta(component.ctaButton, component.categoryUrl)
        boxSliderView.setCTAClickListener(this)
        // A new adapter is built on every bind, so a recycled row never keeps the items of the
        // component it showed before.
        val boxSliderAdapter = BoxSliderAdapter(itemView.context, componentMapper.toBoxSliderItems(component), this)
        boxSliderAdapter.setAnalytics(firebaseEventsManager, component.analyticsContentModel)
        boxSliderView.setAdapter(boxSliderAdapter)
    }

    override fun onSelect(selected: String?) {
        listener?.onTrackEvent(selected)
    }

    /**
     * The item id and its position are forwarded unchanged, including a null id. Nothing is sent
     * when there is no listener.
     */
    override fun onItemClick(itemId: String?, position: Int) {
        listener?.onFilterSelected(itemId, position)
    }
}
