/*
 * Fetches brands for a category over the network and maps the response to a BrandsUIModel inside
 * one async block. The caller therefore awaits only the finished UI model.
 */
package com.daltara.nisnass.brands.factory

import com.daltara.nisnass.brands.presenter.BrandsPresenter as BrandsMapper
import com.daltara.nisnass.brands.response.BrandsResponse as BrandsDTO
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.async
import kotlinx.coroutines.Deferred

class BrandsInteractor(private val nisnassAPI: NisnassApiService, private val brandsMapper: BrandsMapper) : CoroutineScopeHolder() {

    fun loadBrands(categoryUrl: String?): Deferred<BrandsUIModel> {
        return async {
            // A null category url is sent as an empty string.
            val brandsDTO: BrandsDTO = nisnassAPI.getBrandsAsync(categoryUrl ?: "").await()
            brandsMapper.toBrandsUIModel(brandsDTO)
        }
    }
}
