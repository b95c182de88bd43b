package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel

internal class ShowCarouselsCallback(
    private val listener: ProductDisplayAdapter.ItemsUpdateListener,
    private val carousels: List<ProductDisplayViewModel>
) : BasePresenter.ViewAction<PdpUIView> {
    override fun run(view: PdpUIView) {
        view.hideLoading()
        listener.onItemsUpdated(carousels)
    }
}
