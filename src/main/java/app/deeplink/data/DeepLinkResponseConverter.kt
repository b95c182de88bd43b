/*
 * Reads the reply body as one JSON object and takes its routeType string. It then deserializes
 * that whole object with Gson into the DTO matching the route and stores it in the PageRoute field
 * the interactor reads for that page type.
 */
package app.deeplink.data

import com.daltara.nisnass.brands.response.BrandsResponse
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.plp.listing.dto.ProductListingResponse
import com.daltara.nisnass.shop.mapper.api.ShopResponseDTO
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Converter

class DeepLinkResponseConverter(private val gson: Gson) : Converter<ResponseBody, PageRoute> {

    override fun convert(value: ResponseBody): PageRoute {
        val jsonElement = JsonParser().parse(value.charStream())
        val jsonObject = jsonElement.asJsonObject

        val route = jsonObject["routeType"].asString
        // SIS and PLP share the product-listing shape and both fill filterConfig. Any other route
        // type gets a PageRoute with only the route set.
        return if (route == PageType.SIS.typeValue || route == PageType.PLP.typeValue) {
            val filterConfig = gson.fromJson(jsonObject, ProductListingResponse::class.java)
            PageRoute(route = route, filterConfig = filterConfig)
        } else if (route == PageType.PDP.typeValue) {
            val sortConfig = gson.fromJson(jsonObject, Product::class.java)
            PageRoute(route = route, sortConfig = sortConfig)
        } else if (route == PageType.BRANDS.typeValue) {
            val brands = gson.fromJson(jsonObject, BrandsResponse::class.java)
            PageRoute(route = route, brandData = brands)
        } else if (route == PageType.CATEGORY.typeValue) {
            val shop = gson.fromJson(jsonObject, ShopResponseDTO::class.java)
            PageRoute(route = route, shopData = shop)
        } else {
            PageRoute(route = route)
        }
    }

}
