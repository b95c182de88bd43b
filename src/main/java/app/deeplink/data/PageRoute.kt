/*
 * Bundles a route string with optional listing, product, brand and shop payloads, each defaulting
 * to null so callers pass only what the destination needs.
 */
package app.deeplink.data

import com.daltara.nisnass.brands.response.BrandsResponse
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.plp.listing.dto.ProductListingResponse
import com.daltara.nisnass.shop.mapper.api.ShopResponseDTO

class PageRoute(
    val route: String,
    val filterConfig : ProductListingResponse? = null,
    val sortConfig : Product? = null,
    extra : String = "",
    val brandData : BrandsResponse? = null,
    val shopData : ShopResponseDTO? = null
)
