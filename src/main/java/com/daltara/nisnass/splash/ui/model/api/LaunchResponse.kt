/*
 * Gson model of the launch call's answer: a launch id, a feature flag, a contact number, wishlist
 * items and the base URLs for the site and product images.
 */
package com.daltara.nisnass.splash.ui.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class LaunchResponse(
    @SerializedName("launchId") val launchId: String? = null,
    @SerializedName("urls") val urls: LaunchUrls = LaunchUrls(),
    @SerializedName("nfcEnabled") val nfcEnabled: Boolean = false,
    @SerializedName("whatsappNumber") val whatsappNumber: String? = null,
    @SerializedName("wishlistItems") val wishlistItems: List<PdpUIModel> = emptyList()
) : BaseResponse()

/**
 * Each URL defaults to an empty string.
 */
data class LaunchUrls(
    @SerializedName("baseUrl") val baseUrl: String = "",
    @SerializedName("hostUrl") val hostUrl: String = "",
    @SerializedName("productLargeUrl") val productLargeUrl: String = "",
    @SerializedName("productThumbnailUrl") val productThumbnailUrl: String = "",
    @SerializedName("productXLargeUrl") val productXLargeUrl: String = "",
    @SerializedName("swatchUrl") val swatchUrl: String = ""
)
