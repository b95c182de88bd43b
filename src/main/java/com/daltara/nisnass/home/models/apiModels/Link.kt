/*
 * Gson model of a styled link; its title, targets and colours are all optional strings.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON leaves that property null.
 */
data class Link(

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("categoryUrl")
	val categoryUrl: String? = null,

	@field:SerializedName("textColor")
	val textColor: String? = null,

	@field:SerializedName("backgroundColor")
	val backgroundColor: String? = null,

	@field:SerializedName("borderColor")
	val borderColor: String? = null,

	@field:SerializedName("appNavigationLink")
	val appNavigationLink: String? = null
)
