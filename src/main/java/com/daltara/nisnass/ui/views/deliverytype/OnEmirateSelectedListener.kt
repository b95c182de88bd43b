/*
 * Single-method callback receiving a selected emirate, passed as city.
 */
package com.daltara.nisnass.ui.views.deliverytype

interface OnEmirateSelectedListener {
    fun onEmirateSelected(city: String)
}
