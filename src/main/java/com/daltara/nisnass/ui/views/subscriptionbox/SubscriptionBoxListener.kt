/*
 * Callback that receives a validated email and its promotion name from SubscriptionBoxView.
 */
package com.daltara.nisnass.ui.views.subscriptionbox

interface SubscriptionBoxListener {

    fun onSubscribe(email: String, promotionName: String)
}
