package com.daltara.nisnass.account.myorders.api;

/**
 * Loyalty block of an order; none of its fields are mapped.
 */
public class LoyaltyInfo {
}
