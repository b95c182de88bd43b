/*
 * Declares what a host of PdpCarousels must handle: a tapped product tile with its widget id, and
 * a load-more request whose listener is given back for the loaded products.
 */
package com.daltara.nisnass.pdp.pdpviews.pdpcarousels

import android.view.View

import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter

interface PdpCarouselsCallback {
    fun onProductTileClicked(view: View, viewModel: ProductTileModel, weldeVexWidgetId: String)
    fun onCarouselItemsLoaded(
        itemViewModels: List<ProductTileModel>,
        lastVisibleItemViewModelPosition: Int,
        productsLoadedCallback: ProductDisplayAdapter.ItemsUpdateListener
    )
}
