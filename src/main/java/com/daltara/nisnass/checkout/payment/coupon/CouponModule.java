/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.daltara.nisnass.checkout.payment.coupon;

public final class CouponModule {
}
