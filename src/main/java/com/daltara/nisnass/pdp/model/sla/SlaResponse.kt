/*
 * Gson-mapped response that extends BaseResponse and carries the SLA payload in a nullable
 * slaData.
 */
package com.daltara.nisnass.pdp.model.sla

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class SlaResponse(
    @SerializedName("slaData")
    val slaData: SlaData? = null
) : BaseResponse()
