/*
 * Runs as a suspend block in a coroutine scope and fills the screen's carousels with recommended
 * products. For each carousel with a component ID, it asks the presenter's worker for products for
 * this page and both SKUs. It then replaces that carousel's tiles in place and reports the shown
 * SKUs. Finally it passes itself to CheckRecommendedProductsContinuation on the main dispatcher.
 */
package com.daltara.nisnass.pdp.ui

import app.dy.PageKind
import com.daltara.nisnass.pdp.ui.PdpUIPresenter.CheckRecommendedProductsContinuation
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendedProductsFetcher(
    internal val presenter: PdpUIPresenter,
    internal val carousels: List<ProductDisplayViewModel>,
    private val selectedSku: String,
    private val parentSku: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the presenter's manager flag is off, this returns at once: no carousel changes and
        // the main-dispatcher continuation never runs.
        if (!presenter.dyManager.useWeldeVexRecommendedProducts) return
        // Carousels with an empty componentID are skipped, and the rest are fetched one after
        // another in list order.
        carousels.filter { it.componentID.isNotEmpty() }.forEach { carouselModel ->
            val products = presenter.weldeVexWorker.checkRecommendedProducts(
                weldeVexWidgetId = carouselModel.componentID,
                page = PageKind.Pdp,
                selectedSku = selectedSku,
                parentSku = parentSku
            )
            // An empty result keeps that carousel's current listObjects and sends no tracking
            // call.
            if (products.isNotEmpty()) {
                carouselModel.listObjects = presenter.productModelMapper.createProductTiles(products)
                // Tracking is keyed by the carousel's weldeVexWidgetId, together with the fetched
                // SKUs.
                presenter.dyManager.trackRecommendedItemsVisibleToUser(

                    carouselModel.weldeVexWidgetId, products.map { it.sku }
                )
            }
        }
        // Finish on the main dispatcher
        withContext(Dispatchers.Main, CheckRecommendedProductsContinuation(this))
    }
}
