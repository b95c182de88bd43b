/*
 * Fetches a shop page for a category URL and maps it to a ShopUIModel.
 */
package com.daltara.nisnass.shop.repository

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.shop.mapper.ShopUIMapper
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import kotlinx.coroutines.Deferred

class ShopRepository(private val nisnassAPI: NisnassApiService, private val shopUIMapper: ShopUIMapper) : CoroutineScopeHolder() {

    /**
     * Both the call and the mapping run inside the returned Deferred, and the URL is passed on
     * even when null.
     */
    fun getShopAsync(categoryUrl: String?): Deferred<ShopUIModel> {
        return async {
            shopUIMapper.toUiModel(nisnassAPI.getShopAsync(categoryUrl).await())
        }
    }
}
