/*
 * Gson model of a link. Its only field is the fallback media file, which is null when the JSON
 * lacks it.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

data class LinkApiModel(

	@field:SerializedName("fallback")
	val fallback: MediaFile? = null
)
