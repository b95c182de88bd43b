/*
 * Gson model of a file reference nested in Lottie, holding its name, URL, content type and a
 * nested MediaDetails.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

data class MobileJsonFile(

	@field:SerializedName("fileName")
	val fileName: String? = null,

	@field:SerializedName("_type")
	val type: String? = null,

	@field:SerializedName("details")
	val details: MediaDetails? = null,

	@field:SerializedName("contentType")
	val contentType: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
