package com.daltara.nisnass.checkout.amber.ui;

import g.b.c;

public final class CheckoutStateFactory implements c<AmberUiMapper> {
    private static final CheckoutStateFactory INSTANCE = new CheckoutStateFactory();

    public static CheckoutStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AmberUiMapper get() {
        return new AmberUiMapper();
    }
}
