/*
 * Backs a RecyclerView with a list of UI components, turning each component's type index into a
 * view type and delegating holder creation to a factory built from the constructor's
 * collaborators. The current list lives in `components`, and every reassignment diffs it against
 * the previous list and dispatches the changes. Payload binds skip the full bind and push a
 * selected tab or a product list into matching holders. `removeComponent` works on a copy and
 * reassigns, so removals go through the same diff path.
 */
package com.daltara.nisnass.component.componentfragment.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.analytics2.AnalyticsLogger
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.EmptyViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.HeroBannerSliderViewHolder
import com.daltara.nisnass.component.componentfragment.adapter.viewholder.ProductDisplayContainerViewHolder
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.ui.views.HomeSectionType
import com.daltara.nisnass.ui.views.contentfultabbar.ContentfulTabbarViewHolder
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel
import com.daltara.nisnass.wishlist.WishlistManager
import kotlin.properties.Delegates

class ComponentAdapter(
    context: Context,
    firebaseEventsManager: AnalyticsLogger,
    componentMapper: ComponentUiMapper,
    useGridLayout: Boolean,
    var listener: ComponentActionListener?,
    wishlistManager: WishlistManager,
    productDisplayEnabled: Boolean
) : BaseAdapter<UIComponentDTO, BaseViewHolder<*>>(context, emptyList()) {

    /**
     * The factory receives the listener value at construction, so assigning `listener` later does
     * not change the reference the factory was given.
     */
    private val viewHolderFactory = ComponentViewHolderFactory(
        layoutInflater,
        componentMapper,
        firebaseEventsManager,
        listener,
        wishlistManager,
        useGridLayout,
        productDisplayEnabled
    )

    // Every reassignment dispatches the diff between the old and the new list
    var components: List<UIComponentDTO> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        val diffCallback = ComponentDiffCallback(oldItems, newItems)

        // The diff is computed from the old and new lists before the adapter's items are replaced,
        // so the callback compares both snapshots.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The items are replaced before the updates are dispatched, so the adapter already reports
        // the new list when RecyclerView applies them.
        this.setItems(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        return with(components[position]) {
            // `components` already holds the new list here, because the observable callback runs
            // after the value changes; the ordinal depends on the declaration order of
            // `HomeSectionType`.
            HomeSectionType.fromIndex(type).ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The lambda supplies an `EmptyViewHolder` as the fallback holder for the factory.
        return viewHolderFactory.createViewHolder(parent, viewType) {
            EmptyViewHolder(layoutInflater, parent)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // With no payload, the full bind runs and its Unit result becomes `payload`, which matches
        // neither branch below.
        val payload = payloads.firstOrNull() ?: onBindViewHolder(holder, position)
        when (payload) {
            is NisnassTabUIModel -> {
                // A tab payload affects only tab bar holders, and other holders ignore it.
                if (holder is ContentfulTabbarViewHolder) {
                    holder.run {
                        setSelectedTab(payload as NisnassTabUIModel)
                    }
                }
            }
            is ArrayList<*> -> {
                (holder as? ProductDisplayContainerViewHolder)?.apply {
                    // Any `ArrayList` payload is handed to a product display holder as products,
                    // and other holder types ignore it.
                    setRecommendedProducts(payload as ArrayList<ProductDTO>)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        if (holder is HeroBannerSliderViewHolder) {
            // A banner slider is refreshed each time its view leaves the window.
            holder.refresh()
        }
    }

    fun removeComponent(id: String) {
        val list = components.toMutableList()

        // Only the first component with a matching id is removed, and with no match nothing is
        // reassigned and no diff runs.
        list.indexOfFirst { it.componentId == id }.takeIf { it != -1 }?.let {
            list.removeAt(it)

            // Reassigning the property triggers the diff and dispatch in the observable above.
            components = list
        }
    }
}
