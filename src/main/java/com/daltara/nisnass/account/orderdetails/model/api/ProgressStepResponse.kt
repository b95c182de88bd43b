package com.daltara.nisnass.account.orderdetails.model.api

import com.google.gson.annotations.SerializedName

/**
 * One step of an order's progress: placed, shipped, delivered...
 */
data class ProgressStepResponse(

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("date")
        val date: String? = null,

        @SerializedName("state")
        val state: String? = null
)
