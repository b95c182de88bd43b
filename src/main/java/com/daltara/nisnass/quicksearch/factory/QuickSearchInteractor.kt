/*
 * Runs a quick search as a background task that logs the query, calls the search API with an
 * optional category and maps the response into SearchResults, returned as a Deferred.
 */
package com.daltara.nisnass.quicksearch.factory

import app.dy.WeldeVexManager
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.asyncTask
import com.daltara.nisnass.quicksearch.mapper.QuickSearchMapper
import com.daltara.nisnass.quicksearch.model.result.SearchResults
import kotlinx.coroutines.Deferred

class QuickSearchInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: QuickSearchMapper,
    private val dyManager: WeldeVexManager
) : CoroutineScopeHolder() {

    fun getQuickSearchAsync(query: String, categoryId: String?): Deferred<SearchResults> {
        return asyncTask {
            // Logging comes before the request, so the query is logged even when the request later
            // fails.
            dyManager.logSearch(query)
            // A null category is sent as an empty string, so the API always receives a value.
            val categoryIdParam = categoryId ?: ""
            val response = nisnassAPI.quickSearchAsync(query, categoryIdParam).await()
            mapper.mapResponse(response)
        }
    }
}
