package com.daltara.nisnass.checkout;

/**
 * Declares a final class that has no fields or methods.
 */
public final class CheckoutHelper {
}
