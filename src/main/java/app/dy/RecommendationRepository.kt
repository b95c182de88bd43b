package app.dy

import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.plp.interactor.PlpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendationRepository(
    private val productInteractor: PlpRepository,
    private val dyManager: WeldeVexManager) {

    /**
     * To connect Dynamic Yield service and retrieve ProductCodes, then load the in-stock products for them.
     * Falls back to [failBackProducts] when the widget id is empty or fewer than five products are available.
     */

    suspend fun checkRecommendedProducts(
        weldeVexWidgetId: String,
        page: PageKind,
        failBackProducts : ArrayList<ProductDTO> = arrayListOf(),
        selectedSku : String = "" ,
        parentSku : String = "" ,
    ) : ArrayList<ProductDTO> {

        return withContext(Dispatchers.IO) {
            if(weldeVexWidgetId.isEmpty()) return@withContext failBackProducts
            val productsCodes =
                dyManager.fetchRecommendedProducts(
                    weldeVexWidgetId,
                    page,
                   selectedSku,
                    parentSku
                )
            // Fewer than five codes is too few to show, so the fallback list is returned
            // unchanged.
            if (productsCodes.size < 5) return@withContext failBackProducts

            val remoteProducts = getComponentProducts(productsCodes)
            // return in stock elements
            val filteredProduct = remoteProducts.filter {
                it.isInStock
            }
            // The same threshold is checked again, because dropping out-of-stock items can bring
            // the list below five.
            if (filteredProduct.size < 5) return@withContext failBackProducts
            // save to cache
            ProductCache.cacheProducts(weldeVexWidgetId, page, filteredProduct)
            return@withContext ArrayList(filteredProduct)
        }

    }

    /**
     * Any exception from the lookup or the await gives an empty list, which the caller's size
     * check turns into the fallback.
     */
    internal suspend fun getComponentProducts(skuList: List<String>): ArrayList<ProductDTO> {
        return withContext(Dispatchers.IO) {
            try {
                val response = productInteractor.findProductsBySkus(skuList)
                response.await()

            } catch (e: Exception) {
                arrayListOf()
            }
        }
    }
}
