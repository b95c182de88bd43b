/*
 * Gson model of a campaign countdown block: start, end and live dates, pre-campaign and campaign
 * texts with their colours, timer colours, a position and a hidden flag.
 */
package com.daltara.nisnass.home.models.apiModels

import com.google.gson.annotations.SerializedName

/**
 * Every date is kept as a raw string and nothing here parses it; "_type" is read into type, and
 * any missing key leaves its property null.
 */
data class Timer(

	@field:SerializedName("timerBorderColor")
	val timerBorderColor: String? = null,

	@field:SerializedName("campaignEndDate")
	val campaignEndDate: String? = null,

	@field:SerializedName("backgroundColor")
	val backgroundColor: String? = null,

	@field:SerializedName("campaignSubtext")
	val campaignSubtext: String? = null,

	@field:SerializedName("timerColor")
	val timerColor: String? = null,

	@field:SerializedName("preCampaignText")
	val preCampaignText: String? = null,

	@field:SerializedName("_type")
	val type: String? = null,

	@field:SerializedName("campaignTextColor")
	val campaignTextColor: String? = null,

	@field:SerializedName("preCampaignSubtext")
	val preCampaignSubtext: String? = null,

	@field:SerializedName("componentLiveDate")
	val componentLiveDate: String? = null,

	@field:SerializedName("campaignSubtextColor")
	val campaignSubtextColor: String? = null,

	@field:SerializedName("campaignPosition")
	val campaignPosition: String? = null,

	@field:SerializedName("campaignText")
	val campaignText: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("isHidden")
	val isHidden: Boolean? = null,

	@field:SerializedName("campaignStartDate")
	val campaignStartDate: String? = null
) {
	/**
	 * The empty companion object provides Timer.Companion as a receiver for extension functions.
	 */
	companion object
}
