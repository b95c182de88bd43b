/*
 * Declares an empty interface with no methods to implement.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

public interface AddressInputMarker {
}
