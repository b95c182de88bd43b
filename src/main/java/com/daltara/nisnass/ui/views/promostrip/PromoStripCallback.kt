/*
 * Declares the two events a promo strip reports to the screen that hosts it.
 */
package com.daltara.nisnass.ui.views.promostrip

interface PromoStripCallback {
    fun onPromoClicked(action: String, deepLink: String)

    fun onCodeCopied(promoCode: String)
}
