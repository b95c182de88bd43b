/*
 * Single-method callback receiving the name of a selected city.
 */
package com.daltara.nisnass.ui.views.deliverytype

interface OnCitySelectedListener {
    fun onCitySelected(city: String)
}
