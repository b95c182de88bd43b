/*
 * Renders one UI component as a grid. bind passes the grid view a subtitle, the items mapped by
 * componentMapper, the analytics data and the component's layout settings: column count, gap,
 * horizontal margin, slider mode and timer. It then sets this holder as the grid callback. Item
 * taps and link taps come back through that callback and are forwarded to the optional listener.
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
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridView

class GridViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val firebaseEventsManager: AnalyticsLogger,
    private val showLabel: Boolean,
    private val listener: ComponentActionListener?
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_grid_layout), NisnassGridView.GridViewCallback {
    private val gridView: NisnassGridView by bindView(R.id.gridView)

    override fun bind(component: UIComponentDTO) {
        // The title is shown only when the holder was created with showLabel true. Otherwise the
        // subtitle is empty whatever the component's title is.
        val subtitle = if (showLabel) component.title else ""
        gridView.bind(subtitle, componentMapper.toNisnassGridItems(component), firebaseEventsManager, component.analyticsContentModel, component.columnCount, component.gap, component.horizontalMargin, component.isSlider, component.timerModel)
        // The callback is assigned after the grid is bound, so taps from the newly bound items
        // reach this holder.
        gridView.callback = this
    }

    override fun onItemClick(viewModel: NisnassGridItemViewModel) {
        listener?.onGridItemSelected(viewModel)
    }

    /**
     * The action and the navigation link are both passed on unchanged.
     */
    override fun onLinkClick(action: String, appNavigationLink: String) {
        listener?.onActionNavigate(action, appNavigationLink)
    }
}
