/*
 * Holds either an int value or an availability flag, depending on which constructor built it. The
 * field not set keeps its default of 0 or false.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api.typeadapter;

public class ShippingAvailability {

    private int value;

    private boolean available;

    public ShippingAvailability(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isAvailable() {
        return available;
    }

    public ShippingAvailability(boolean available) {
        this.available = available;
    }
}
