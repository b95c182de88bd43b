/*
 * Dagger factory for DiscountPercentPresenter that takes no providers: get() and the static
 * newInstance() both construct a new presenter on each call, so no instance is shared.
 */
package com.daltara.nisnass.plp.filters.discountpercent;

import dagger.internal.Factory;

/**
 * Provider class for {@link DiscountPercentPresenter}.
 *
 */
public final class DiscountPercentFilterProvider
        implements Factory<DiscountPercentPresenter> {

    public static DiscountPercentPresenter newInstance() {
        return new DiscountPercentPresenter();
    }

    @Override
    public DiscountPercentPresenter get() {
        return new DiscountPercentPresenter();
    }
}
