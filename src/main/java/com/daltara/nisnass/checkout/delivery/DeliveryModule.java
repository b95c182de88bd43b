/*
 * Declares an empty final class with no members or behaviour.
 */
package com.daltara.nisnass.checkout.delivery;

public final class DeliveryModule {
}
