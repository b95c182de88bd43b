/*
 * Hands out BagBadgeCounter objects for Dagger. It needs no dependencies, so a single static
 * factory instance serves all callers while get() still returns a new counter each time.
 */
package com.daltara.nisnass.cart;

import dagger.internal.Factory;

public final class CartViewStateFactory implements Factory<BagBadgeCounter> {
    private static final CartViewStateFactory INSTANCE = new CartViewStateFactory();

    public static CartViewStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BagBadgeCounter get() {
        return new BagBadgeCounter();
    }
}
