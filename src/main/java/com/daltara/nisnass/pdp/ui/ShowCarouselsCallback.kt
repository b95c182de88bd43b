/*
 * Hides the view's loading state, then hands the product tiles to the adapter listener. The view
 * itself never receives the list; only the listener gets it.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

internal class ShowCarouselsCallback(
    private val listener: ProductDisplayAdapter.ItemsUpdateListener,
    private val carousels: List<ProductTileModel>

) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) {
        view.hideLoading()
        listener.onItemsUpdated(carousels)
    }
}
