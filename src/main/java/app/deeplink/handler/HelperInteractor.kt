package app.deeplink.handler

import app.deeplink.data.DeepLinkInteractor
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Resolves an in-app action (the path of a category, brand, sale, shop or brands page) into the page it leads to.
 */
class HelperInteractor(private val deepLinkInteractor: DeepLinkInteractor) : CoroutineScopeHolder() {

    /**
     * The listing [action] leads to. An empty listing, a shop page or another page is handed to [observer] instead,
     * and the result is then cancelled.
     */
    fun loadPlp(action: String, observer: BaseActionHandler): Deferred<PlpUiModel> {
        return async {
            val page = deepLinkInteractor.resolveDeepLink(if (action.startsWith("/")) action else "/$action").await()
            if (page is PlpUiModel && page.productTileModelList.isNotEmpty()) return@async page
            withContext(Dispatchers.Main) {
                when (page) {
                    is PlpUiModel -> observer.dispatchPlpLoaded(page)
                    is ShopUIModel -> observer.dispatchShopAction(action, page)
                    else -> observer.dispatchActionLink(action)
                }
            }
            throw CancellationException("$action does not lead to a listing")
        }
    }
}
