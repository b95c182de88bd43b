/*
 * Renders one UI component as a product display. bind maps the component through componentMapper
 * and hands the model to the view, along with this holder as click listener, the analytics logger,
 * the wishlist manager and the wishlist flag. Product taps and load-more requests come back
 * through ProductDisplayAdapter.ProductClickListener and go to the optional listener.
 * setRecommendedProducts lets the owner push product DTOs, converted to tiles, into the view.
 */
package com.daltara.nisnass.component.componentfragment.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView
import com.daltara.nisnass.wishlist.WishlistManager
import java.util.ArrayList

class ProductDisplayContainerViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val firebaseEventsManager: AnalyticsLogger,
    private val componentMapper: ComponentUiMapper,
    private val listener: ComponentActionListener?,
    private val wishlistManager: WishlistManager,
    private val wishlistEnabled: Boolean,
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater,
    parent,
    R.layout.item_product_display_view_layout
), ProductDisplayAdapter.ProductClickListener {

    private val productDisplayView: ProductDisplayView by bindView(R.id.productDisplayView)

    override fun bind(component: UIComponentDTO) {
        productDisplayView.bindViewModel(
            componentMapper.toProductDisplayModel(component),
            this,
            firebaseEventsManager,
            wishlistManager,
            wishlistEnabled
        )
    }

    override fun onItemClick(
        view: View,
        productDisplayItemViewModel: ProductTileModel,
        weldeVexWidgetId: String,
    ) {
        // The tapped view, the tile model and the widget id are passed on unchanged. With no
        // listener the tap is lost.
        listener?.onProductClick(view, productDisplayItemViewModel, weldeVexWidgetId)
    }

    override fun onLoadMore(
        itemViewModels: MutableList<ProductTileModel>,
        loadedProductsCount: Int,
        callable: ProductDisplayAdapter.ItemsUpdateListener,
    ) {
        // The listener receives the adapter's item list, the loaded count and callable, so it can
        // report new items back. With a null listener nothing is forwarded and callable is never
        // invoked from here.
        listener?.onProductsDisplayed(itemViewModels, loadedProductsCount, callable)
    }

    fun setRecommendedProducts(recommendedProducts: ArrayList<ProductDTO>) {
        // Converts the DTOs to tiles through componentMapper and updates the view's products
        // without rebinding the component model.
        productDisplayView.updateProducts(componentMapper.toProductTiles(recommendedProducts))
    }
}
