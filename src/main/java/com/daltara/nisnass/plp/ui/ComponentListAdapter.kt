/*
 * Shows one scrolling list made of two parts: home components kept by the base adapter, followed
 * by product tiles owned by a separate ProductTileAdapter. Rows below the component count are
 * component rows, and every later row is handed to the tile adapter after subtracting that count.
 * Changes in the tile adapter are relayed through a data observer with the same offset. Assigning
 * a new component list diffs it against the current one and sends fine-grained updates. View
 * holder creation goes through a factory that is also given a lambda building tile holders.
 */
package com.daltara.nisnass.plp.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.list.ComponentDiffCallback
import com.daltara.nisnass.component.componentfragment.list.ComponentViewHolderFactory
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.producttile.ProductTileAdapter
import com.daltara.nisnass.plp.producttile.ProductTileBaseViewHolder
import com.daltara.nisnass.ui.views.HomeSectionType
import com.daltara.nisnass.wishlist.WishlistManager
import app.analytics2.AnalyticsLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ComponentListAdapter(
    context: Context,
    private val productTileAdapter: ProductTileAdapter,
    firebaseEventsManager: AnalyticsLogger,
    componentMapper: ComponentUiMapper,
    wishlistManager: WishlistManager,
    componentListener: ComponentActionListener?,
    useGridLayout: Boolean
) : BaseAdapter<UIComponentDTO, BaseViewHolder<*>>(context, emptyList()) {

    private val componentAdapter: ComponentViewHolderFactory
    /**
     * Each assignment runs ObservableItemsProperty.afterChange, which swaps the base adapter's
     * list and dispatches a diff; the size of this list is the offset used for all tile positions.
     */
    private var homeComponentDTOS: List<UIComponentDTO> by ObservableItemsProperty(emptyList(), this)
    private var clickListener: ComponentActionListener?

    // Product tiles follow the home components, so their positions are shifted
    private fun toTileIndex(position: Int): Int = position - homeComponentDTOS.size

    init {
        clickListener = componentListener
        componentAdapter = ComponentViewHolderFactory(
            layoutInflater,
            componentMapper,
            firebaseEventsManager,
            clickListener,
            wishlistManager,
            false,
            useGridLayout
        )
        // Tile positions are shifted by the component count before being forwarded; with 3
        // components, a tile inserted at 0 is reported as an insert at row 3.
        productTileAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart + homeComponentDTOS.size, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart + homeComponentDTOS.size, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Moves are not offset and forwarded; they trigger a full refresh instead.
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart + homeComponentDTOS.size, itemCount)
            }
        })
    }

    /**
     * Total rows are the base adapter's count plus every tile.
     */
    override fun getItemCount(): Int = super.getItemCount() + productTileAdapter.itemCount

    override fun getItemViewType(position: Int): Int {
        // With 2 components, row 1 uses the type of component 1, while row 5 asks the tile adapter
        // about tile 3.
        return if (!homeComponentDTOS.isNullOrEmpty() && position < homeComponentDTOS.size) {
            HomeSectionType.fromIndex(homeComponentDTOS[position].type).ordinal
        } else {
            productTileAdapter.getItemViewType(toTileIndex(position))
        }
    }

    fun setClickListener(listener: ComponentActionListener?) {
        clickListener = listener
    }

    /**
     * Component rows always report 2; tile rows defer to the tile adapter with the shifted index.
     */
    fun getTileViewType(position: Int): Int {
        return if (position < homeComponentDTOS.size) 2
        else productTileAdapter.getTileViewType(toTileIndex(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return componentAdapter.createViewHolder(parent, viewType) {
            productTileAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The holder's class, not the position range, decides the route, so a tile holder is bound
     * with the position minus the component count.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is ProductTileBaseViewHolder) {
            val tileIndex: Int = toTileIndex(position)
            val tileHolder: ProductTileBaseViewHolder = holder
            productTileAdapter.onBindViewHolder(tileHolder, tileIndex)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * A null list is ignored and keeps the current components; any non-null list triggers a diff,
     * even if it is equal.
     */
    fun updateHomeComponentDTOS(homeComponentDTOS: List<UIComponentDTO>?) {
        if (homeComponentDTOS != null) {
            this.homeComponentDTOS = homeComponentDTOS
        }
    }


    companion object

    private class ObservableItemsProperty(
        initialValue: List<UIComponentDTO>,
        private val adapter: ComponentListAdapter,
    ) : ObservableProperty<List<UIComponentDTO>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<UIComponentDTO>,
            newValue: List<UIComponentDTO>,

            ) {
            // The diff starts from the list the base adapter holds, not from oldValue.
            val listObjects: List<UIComponentDTO> =
                adapter.listObjects
            val result =
                DiffUtil.calculateDiff(
                    ComponentDiffCallback(
                        listObjects, newValue
                    )
                )
            // The data is replaced before updates are dispatched, so counts queried during the
            // notifications already reflect the new list.
            adapter.listObjects = newValue
            result.dispatchUpdatesTo(adapter)
        }
    }
}
