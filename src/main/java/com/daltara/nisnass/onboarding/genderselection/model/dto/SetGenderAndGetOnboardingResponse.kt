/*
 * Gson target for the gender response. Every field defaults to null, so missing keys stay null
 * until the interactor substitutes empty values.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class SetGenderAndGetOnboardingResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("routeType") val routeType: String? = null,
    @SerializedName("questions") val questions: List<QuestionDto>? = null
) : BaseResponse()
