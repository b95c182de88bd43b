/*
 * Gson model of a Lottie animation entry: a nested MobileJsonFile plus optional playback flags,
 * width and height.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_type" is read into type, and a missing width or height stays null rather than
 * zero.
 */
data class Lottie(

	@field:SerializedName("mobileJsonFile")
	val mobileJsonFile: MobileJsonFile? = null,

	@field:SerializedName("loop")
	val loop: Boolean? = null,

	@field:SerializedName("autoReverse")
	val autoReverse: Boolean? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("_type")
	val type: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("autoPlay")
	val autoPlay: Boolean? = null,

	@field:SerializedName("width")
	val width: Int? = null,

	@field:SerializedName("height")
	val height: Int? = null
)
