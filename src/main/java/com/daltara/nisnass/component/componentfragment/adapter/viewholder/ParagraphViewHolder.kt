/*
 * Renders one UI component as a paragraph. bind maps it through componentMapper into a paragraph
 * model and passes that model to the view.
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
import com.daltara.nisnass.ui.views.paragraphview.ParagraphView

class ParagraphViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    firebaseEventsManager: AnalyticsLogger,
    listener: ComponentActionListener?,
) : BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_paragraph_view) {
    private val paragraphView: ParagraphView by bindView(R.id.paragraphView)

    override fun bind(dto: UIComponentDTO?) {
        // A null component is skipped, so a recycled row keeps the paragraph from its last
        // non-null bind.
        dto?.let {
            val model = componentMapper.toParagraphModel(it)
            paragraphView.setData(model)
        }
    }
}
