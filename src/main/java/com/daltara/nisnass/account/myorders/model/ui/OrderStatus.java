/*
 * Fixed set of order states. Enum.valueOf and name() use these lower-case constant names as they
 * are, so a lookup by text only matches exactly the same spelling and case.
 */
package com.daltara.nisnass.account.myorders.model.ui;

public enum OrderStatus {

    invalid,
    cancelled,
    closed,
    cod_cancelled,
    complete,
    distributed,
    fraud,
    holded,
    payment_received,
    payment_review,
    paypal_canceled_reversal,
    paypal_reversed,
    pending,
    pending_exchange,
    pending_payment,
    pending_paypal,
    pending_pci_pal,
    pending_verification,
    processing,
    processing_cancelled,
    ready_for_collection,
    rma_approved,
    rma_authorized,
    rma_received,
    rma_returned,
    shipping_dispatched,
    shipping_manifested,
    sourcing_failure,
    suspended;
}
