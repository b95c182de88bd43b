/*
 * Callback that receives the shipping method a user picks from a shipment row's spinner.
 */
package com.daltara.nisnass.ui.views.customradiolayout.shipment;

import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel;

public interface OnShipmentSelectedListener {

  void onShipmentSelected(ShippingMethodItemUIModel row);
}
