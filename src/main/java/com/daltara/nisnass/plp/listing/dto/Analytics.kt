/*
 * Gson data class of product descriptors for analytics; each is a nullable string that stays null
 * when its key is missing from the JSON.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

data class Analytics (

	@SerializedName("division") var division : String? = null,
	@SerializedName("productClass") var productClass : String? = null,
	@SerializedName("color") var color : String? = null,
	@SerializedName("subClass") var subClass : String? = null,
	@SerializedName("name") var name : String? = null,
	@SerializedName("season") var season : String? = null,
	@SerializedName("designer") var designer : String? = null,
	@SerializedName("department") var department : String? = null,
	@SerializedName("class") var className : String? = null,
	@SerializedName("brand") var brand : String? = null,
	@SerializedName("group") var group : String? = null
)
