/*
 * Lists the two shipment carrier values, DHL and OTHER.
 */
package com.daltara.nisnass.account.myorders.model.ui

enum class ShipmentCarrier {

    DHL, OTHER

}
