/*
 * Stateless factory reached through one static instance, yet each get() returns a new
 * AmberUiMapper, so callers never share a mapper through it.
 */
package com.daltara.nisnass.checkout.amber.ui;

import dagger.internal.Factory;

public final class CheckoutStateFactory implements Factory<AmberUiMapper> {
    private static final CheckoutStateFactory INSTANCE = new CheckoutStateFactory();

    public static CheckoutStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AmberUiMapper get() {
        return new AmberUiMapper();
    }
}
