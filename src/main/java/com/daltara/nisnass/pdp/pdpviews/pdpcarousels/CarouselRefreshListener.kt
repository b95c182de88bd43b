/*
 * Marks a view that PdpCarousels can refresh; refreshAll passes a null client id.
 */
package com.daltara.nisnass.pdp.pdpviews.pdpcarousels

interface CarouselRefreshListener {
    fun onCarouselRefresh(clientId: String?)
}
