/*
 * Adapts ContentfulTabbarView to a RecyclerView item bound from a UIComponentDTO. A tab selection
 * becomes a form submission on the ComponentActionListener, carrying the tab's category URL and
 * navigation link.
 */
package com.daltara.nisnass.ui.views.contentfultabbar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel

class ContentfulTabbarViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val listener: ComponentActionListener?
) :
    BaseViewHolder<UIComponentDTO>(layoutInflater, parent, R.layout.item_contentful_tabbar),
    TabSelectionListener {

    private val contentfulTabbarView by bindView<ContentfulTabbarView>(R.id.itemContentfulTabbarView)

    override fun bind(dto: UIComponentDTO?) {
        // Only DTOs whose tabUIModels pass CollectionUtils.hasItems are bound; otherwise the view
        // keeps whatever it showed before.
        if (CollectionUtils.hasItems(dto?.tabUIModels)) {
            contentfulTabbarView.bindTabs(dto?.tabUIModels ?: emptyList(), componentMapper)
            contentfulTabbarView.onTabSelectionListener = this
        }
    }

    /**
     * Returns Unit when no listener is set, so the selection is dropped.
     */
    override fun onTabSelected(categoryUrl: String, appNavigationLink: String) =
        listener?.onFormSubmit(categoryUrl, appNavigationLink) ?: Unit

    /**
     * Delegates to setPreselectedTab, which does not report the selection back through
     * onTabSelected.
     */
    fun setSelectedTab(tabUIModel: NisnassTabUIModel) = contentfulTabbarView.setPreselectedTab(tabUIModel)
}
