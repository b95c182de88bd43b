package com.daltara.nisnass.pdp.ui

import app.dy.PageKind
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendedProductsFetcher(
    private val presenter: PdpUIPresenter,
    private val carousels: List<ProductDisplayViewModel>,
    private val selectedSku: String,
    private val parentSku: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!presenter.weldeVexManager.useWeldeVexRecommendedProducts2) return
        carousels.filter { it.componentId.isNotEmpty() }.forEach { carouselModel ->
            val products = presenter.recommendationRepository.checkRecommendedProducts(
                componentId = carouselModel.componentId,
                pageKind = PageKind.Pdp,
                selectedSkuId = selectedSku,
                cartSkuId = parentSku
            )
            if (products.isNotEmpty()) {
                carouselModel.products = presenter.productModelMapper.mapProducts(products)
                presenter.weldeVexManager.trackRecommendedItemsVisible(
                    carouselModel.weldeVexWidgetId, products.map { it.sku }
                )
            }
        }
        // Finish on the main dispatcher
        withContext(Dispatchers.Main, CheckRecommendedProductsContinuation(this))
    }
}
