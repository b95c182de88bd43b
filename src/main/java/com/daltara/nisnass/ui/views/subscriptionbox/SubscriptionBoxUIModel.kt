/*
 * Holds the title, subtitle and promotion name for SubscriptionBoxView; each defaults to an empty
 * string.
 */
package com.daltara.nisnass.ui.views.subscriptionbox

data class SubscriptionBoxUIModel(
    val title: String = "",
    val subtitle: String = "",
    val promotionName: String = ""
)
