/*
 * Suspend function that fetches recommended products for one widget on the cart page and shows
 * them on the cart view. It returns early unless the presenter's dy manager enables these
 * recommendations. It reports the SKUs of any results as visible to the user, then moves to the
 * main dispatcher to map the products to tiles, build the display model and push it to the view.
 */
package com.daltara.nisnass.cart

import app.dy.PageKind
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckRecommendedProductsCoroutine(
    private val presenter: CartPresenter,
    private val weldeVexWidgetId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!presenter.dyManager.useWeldeVexRecommendedProducts) {
            return
        }
        val products = presenter.weldeVexWorker.checkRecommendedProducts(weldeVexWidgetId, PageKind.Cart)
        // Tracking is skipped for an empty result, but the view still receives a display model
        // built from zero tiles.
        if (products.isNotEmpty()) {
            presenter.dyManager.trackRecommendedItemsVisibleToUser(weldeVexWidgetId, products.map { it.sku })
        }
        // View work runs on the main thread; the fetch above runs in whatever context invoked this
        // function.
        withContext(Dispatchers.Main) {
            presenter.runOnView(ViewAction<CartView> { view ->
                view.showRecommendedProducts(
                    presenter.buildDisplayViewModel(
                        weldeVexWidgetId,
                        presenter.productModelMapper.createProductTiles(products)
                    ),
                    true
                )
            })
        }
    }
}
