/*
 * Gson model of a product as the API returns it, extending BaseResponse with catalogue details,
 * prices kept as strings, stock flags, media, badges, regions and analytics. relatedProductsLookup
 * and carousels hold further products, so one response can carry a nested graph of items. Two
 * fields are parsed by custom Gson adapters instead of reflection. sizeCodeId takes its starting
 * value from colorId during construction.
 */
package com.daltara.nisnass.plp.listing.dto

import com.daltara.nisnass.component.componentfragment.models.api.PromotionBanner
import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.home.HitListCopyAttributeAdapter
import com.daltara.nisnass.pdp.BadgeTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import java.util.Date

class Product : BaseResponse() {

    @SerializedName("sizesInStock")
    var sizesInStock: List<String>? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    @SerializedName("sizeGuideUrl")
    var sizeGuideUrl: String? = null

    /**
     * The map values are full Product objects, so related items can nest as deep as the JSON goes.
     */
    @SerializedName("relatedProductsLookup")
    var relatedProductsLookup: HashMap<String, Product>? = null

    @SerializedName("carousels")
    var carousels: List<ProductItem>? = null

    /**
     * HitListCopyAttributeAdapter parses this list instead of Gson's default reflection, so the
     * JSON shapes it accepts are defined in that adapter.
     */
    @JsonAdapter(HitListCopyAttributeAdapter::class)
    @SerializedName("copyAttributes")
    var copyAttributes: List<CopyAttribute>? = null

    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("parentSku")
    var parentSku: String? = null

    @SerializedName("staticInfo")
    var staticInfo: String? = null

    @SerializedName("amberPointsPerItem")
    var amberPointsPerItem: String? = null

    @SerializedName("configurableAttributes")
    var configurableAttributes: List<FilterOptionGroup>? = null

    @SerializedName("designerCategoryUrl")
    var designerCategoryUrl: String? = null

    @SerializedName("priceMatchUrl")
    var priceMatchUrl: String? = null

    @SerializedName("siblings")
    var siblings: List<String>? = null

    @SerializedName("deepLink")
    var deepLink: String? = null

    @SerializedName("stockTriggerText")
    var stockTriggerText: String? = null

    @SerializedName("deepLinkFacebook")
    var deepLinkFacebook: String? = null

    @SerializedName("pdpPromotionBanner")
    var pdpPromotionBanner: PromotionBanner? = null

    @SerializedName("regions")
    var regions: List<Region>? = null

    @SerializedName("regionsLabel")
    var regionsLabel: String? = null

    @SerializedName("regionValueForNoCityPicker")
    var regionValueForNoCityPicker: String? = null

    @SerializedName("shippingInfoDetailsUrl")
    var shippingInfoDetailsUrl: String? = null

    @SerializedName("analytics")
    var analytics: Analytics? = null

    @SerializedName("styleColorId")
    var styleColorId: String? = null

    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("isSizeless")
    var isSizeless: Boolean? = null

    /**
     * The JSON key is "productID". The type is a non-null Int, so it stays 0 when the key is
     * missing.
     */
    @SerializedName("productID")
    var productId: Int = 0

    @SerializedName("productInfoFields")
    var productInfoFields: List<ProductInfo>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("designerCategoryName")
    var designerCategoryName: String? = null

    @SerializedName("designer")
    var designer: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("vatInfo")
    var vatInfo: String? = null

    /**
     * Parsed by the date handling of the Gson instance in use, so the accepted format depends on
     * how that Gson is configured.
     */
    @SerializedName("createdAt")
    var createdAt: Date? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("discounted")
    var discounted: String? = null

    @SerializedName("countryOfOrigin")
    var countryOfOrigin: String? = null

    @SerializedName("colorHex")
    var colorHex: String? = null

    /**
     * Starts as BigInteger.ZERO rather than null, so a missing key leaves it at zero.
     */
    @SerializedName("colorId")
    var colorId: BigInteger? = BigInteger.ZERO

    @SerializedName("color")
    var color: String? = null

    @SerializedName("swatchImage")
    var swatchImage: String? = null

    @SerializedName("motherReference")
    var motherReference: String? = null

    /**
     * price, specialPrice and minPrice are strings, so any numeric parsing or formatting is left
     * to callers.
     */
    @SerializedName("price")
    var price: String? = null

    @SerializedName("specialPrice")
    var specialPrice: String? = null

    @SerializedName("minPrice")
    var minPrice: String? = null

    /**
     * Both stock flags default to false when the JSON omits them.
     */
    @SerializedName("isInStock")
    var isInStock: Boolean = false

    @SerializedName("isInHomeDeliveryStock")
    var isInHomeDeliveryStock: Boolean = false

    @SerializedName("media")
    var media: List<MediaItem>? = null

    /**
     * BadgeTypeAdapter parses this list in place of Gson's default reflection.
     */
    @JsonAdapter(BadgeTypeAdapter::class)
    @SerializedName("badges")
    var badges: ArrayList<ProductBadge>? = null

    @SerializedName("availableColors")
    var availableColors: List<String>? = null

    @SerializedName("sizeCode")
    var sizeCode: String? = null

    /**
     * Set from colorId at construction, when colorId is still BigInteger.ZERO, so it starts at
     * zero and does not follow later changes to colorId. It must stay declared after colorId;
     * otherwise it would read a null field.
     */
    @SerializedName("sizeCodeId")
    var sizeCodeId: BigInteger? = colorId
}
