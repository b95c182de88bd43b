/*
 * Turns an app path into a UI model. It asks the backend which page the path routes to, then hands
 * the typed part of the reply to the mapper for that page type. The work runs in
 * CoroutineUtils.async with this holder as scope, so callers await the returned Deferred and must
 * cast its Any result by page type.
 */
package app.deeplink.data

import com.daltara.nisnass.brands.presenter.BrandsPresenter
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.CoroutineUtils
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.plp.interactor.PlpRepository
import com.daltara.nisnass.shop.mapper.ShopUIMapper
import kotlinx.coroutines.Deferred
import okhttp3.HttpUrl

class DeepLinkInteractor(private val nisnassAPI: NisnassApiService,
                         private val productInteractor: PlpRepository,
                         private val productModelMapper: PdpModelMapper,
                         private val brandsMapper: BrandsPresenter,
                         private val shopMapper: ShopUIMapper,
                         private val httpUrl: HttpUrl): CoroutineScopeHolder() {

    fun resolveDeepLink(path: String): Deferred<Any> {
        // The URL is the base URL text, then "app", then the path as given, with no separator
        // added: base "B/" and path "/p" give "B/app/p".
        val url = "$httpUrl" + "app" + path
        return CoroutineUtils.async(this) {
            val pageRoute = nisnassAPI.deepLinkAsync(url).await()
            // Unknown route types fall through and yield the raw route string itself.
            when (pageRoute.route) {
                PageType.SIS.typeValue -> { DeepLinkUiModel(PageType.SIS,
                    path
                ) }
                PageType.PLP.typeValue -> { productInteractor.toPlpUiModel(pageRoute.filterConfig, pageRoute.filterConfig?.categoryUrl,
                    1
                ) }
                PageType.PDP.typeValue -> { productModelMapper.toPdpUIModel(pageRoute.sortConfig) }
                PageType.BRANDS.typeValue -> { brandsMapper.toBrandsUIModel(pageRoute.brandData) }
                PageType.CATEGORY.typeValue -> { shopMapper.toUiModel(pageRoute.shopData) }
                else -> pageRoute.route
            }
        }
    }

}
