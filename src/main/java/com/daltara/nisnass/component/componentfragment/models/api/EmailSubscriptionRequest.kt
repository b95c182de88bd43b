/*
 * Request body carrying an email address and a list of departments, serialized by Gson under the
 * keys email and departments.
 */
package com.daltara.nisnass.component.componentfragment.models.api

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class EmailSubscriptionRequest(
    @SerializedName("email")
    private val email: String,
    @SerializedName("departments")
    private val departments: List<String>
) : BaseRequest()
