/*
 * Dagger factory for BrandFilterPresenter: get() and the static newInstance() both build a new
 * presenter on every call and inject nothing.
 */
package com.daltara.nisnass.plp.filters.brand;

import dagger.internal.Factory;

/**
 * Provider class for {@link BrandFilterPresenter}.
 *
 */
public final class BrandFilterProvider implements Factory<BrandFilterPresenter> {

    public static BrandFilterPresenter newInstance() {
        return new BrandFilterPresenter();
    }

    @Override
    public BrandFilterPresenter get() {
        return new BrandFilterPresenter();
    }
}
