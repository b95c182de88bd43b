/*
 * Enumerates order total kinds, plus a none constant.
 */
package com.daltara.nisnass.account.orderdetails.model.ui;

public enum OrderTotalType {
    subtotal,
    shipping,
    amberloyalty,
    discount,
    frontEndCODFee,
    storeCredit,
    none
}
