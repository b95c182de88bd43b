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
        if (!presenter.weldeVexManager.isEnabled()) {
            return
        }
        val products = presenter.weldeVexRepository.getRecommendedProducts(weldeVexWidgetId, PageKind.Cart)
        if (products.isNotEmpty()) {
            presenter.weldeVexManager.trackRecommendedItems(weldeVexWidgetId, products.map { it.skuId })
        }
        withContext(Dispatchers.Main) {
            presenter.postEvent(ViewAction<CartView> { view ->
                view.showRecommendedProducts(
                    presenter.buildDisplayViewModel(
                        weldeVexWidgetId,
                        presenter.productModelMapper.map(products)
                    ),
                    true
                )
            })
        }
    }
}
