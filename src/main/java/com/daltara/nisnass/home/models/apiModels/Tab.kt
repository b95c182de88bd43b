/*
 * Gson model of one tab: title styling, colours, a selection flag and optional navigation targets.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * The property borderColor is filled from the JSON key "mobileBorderColor", not "borderColor";
 * isSelected and isBold are nullable, so a missing key gives null rather than false.
 */
data class Tab(

	@field:SerializedName("backgroundColor")
	val backgroundColor: String? = null,

	@field:SerializedName("textSize")
	val textSize: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("textColor")
	val textColor: String? = null,

	@field:SerializedName("isBold")
	val isBold: Boolean? = null,

	@field:SerializedName("mobileBorderColor")
	val borderColor: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("isSelected")
	val isSelected: Boolean? = null,

	@field:SerializedName("categoryUrl")
	val categoryUrl: String? = null,

	@field:SerializedName("appNavigationLink")
	val appNavigationLink: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
